/*
 * Paging state from a response: current, next and total pages, total items, page size and count of
 * fetched pages.
 */
package cn.brivovia.maso.base.model;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef public class NGPagination {
  /**
   * 当前页数
   */
  public int currPage;
  /**
   * 每页数量
   */
  public int size;
  /**
   * 总页数
   */
  public int totalPage;
  /**
   * 总数量
   */
  public int total;

  /**
   * 下一页的页号
   */
  public int nextPage;
  /**
   * 已经请求的页数
   */
  public int pageCount;
}
