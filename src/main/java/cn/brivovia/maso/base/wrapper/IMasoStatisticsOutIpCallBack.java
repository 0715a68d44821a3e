/*
 * Callback receiving the outward IP string once it is fetched.
 */
package cn.brivovia.maso.base.wrapper;

public interface IMasoStatisticsOutIpCallBack {
  void getOutIp(String outIp);
}
