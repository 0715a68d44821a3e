/*
 * Paging request model carrying the page number and page size.
 */
package cn.brivovia.maso.base.model;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef public class NGPage {
  /**
   * 分页：当前页数
   */
  public int page;
  /**
   * 分页：每页数量
   */
  public int size;
}
