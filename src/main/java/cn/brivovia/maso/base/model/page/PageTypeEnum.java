/*
 * Holds the paging-type names none, cursor and index as string constants rather than as a Java
 * enum.
 */
package cn.brivovia.maso.base.model.page;

import android.text.TextUtils;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef public class PageTypeEnum {
  /**
   * 分页类型：无分页
   */
  public static final String NONE = "none";
  /**
   * 分页类型：Cursor滚动分页
   */
  public static final String CURSOR = "cursor";
  /**
   * 分页类型：Index分页
   */
  public static final String INDEX = "index";

  private String pageType = NONE;

  @Override public String toString() {
    // A null or empty type prints as an empty string.
    return TextUtils.isEmpty(pageType) ? "" : pageType.toString();
  }
}
