/*
 * Contract for fetching the outward IP through a callback and uploading stat strings.
 */
package cn.brivovia.maso.base.wrapper;

import java.util.List;

public interface IMasoStatisticsHelper {
  void getOutIp(IMasoStatisticsOutIpCallBack outIpCallBack);

  void uploadStatistics(List<String> statistics);
}
