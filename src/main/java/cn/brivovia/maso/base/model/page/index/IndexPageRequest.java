/*
 * Index paging request whose page field starts as an empty NGPage.
 */
package cn.brivovia.maso.base.model.page.index;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGPage;

@ModelRef public class IndexPageRequest {
  public NGPage page = new NGPage();
}
