/*
 * Implements the statistics wrapper by handing each request to the manager's executor as a
 * separate task, so both methods return at once and results arrive only through the task or the IP
 * callback.
 */
package cn.brivovia.maso.base;

import cn.brivovia.maso.base.wrapper.IMasoStatisticsHelper;
import cn.brivovia.maso.base.wrapper.IMasoStatisticsOutIpCallBack;

import java.util.List;

public final class StatisticsHelper implements IMasoStatisticsHelper {

  final MagaManager manager;


  public StatisticsHelper(MagaManager manager) {
    this.manager = manager;
  }

  @Override public final void getOutIp(IMasoStatisticsOutIpCallBack outIpCallBack) {
    manager.executor.execute(new OutIpTask(this, outIpCallBack));
  }

  @Override public final void uploadStatistics(List<String> stats) {
    manager.executor.execute(new UploadTask(this, stats));
  }
}
