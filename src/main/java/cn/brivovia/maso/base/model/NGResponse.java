/*
 * Response envelope holding request id, status code, typed result and message, plus flags for
 * cache and gateway origin.
 */
package cn.brivovia.maso.base.model;

import cn.brivovia.maso.annotation.ModelRef;

@ModelRef public class NGResponse<T> {
  public String id;
  public int code;
  public T result;
  public String message;
  /**
   * 是否为从缓存中返回数据
   */
  public boolean isCached;
  /**
   * 响应数据的GateWay
   */
  public String gateWay;
  /**
   * 响应数据是否为备用网关
   */
  public boolean isBackupGateWay;
}
