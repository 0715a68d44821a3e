/*
 * Index paging response whose page field starts as a fresh NGPagination with all zero values.
 */
package cn.brivovia.maso.base.model.page.index;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGPagination;

@ModelRef public class IndexPageResponse {
  public NGPagination page = new NGPagination();
}
