/*
 * Status model pairing a numeric code with its description.
 */
package cn.brivovia.maso.base.model;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef public class NGState {
  public int code; //状态响应码
  public String msg; //状态描述
}
