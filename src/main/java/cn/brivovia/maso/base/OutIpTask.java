/*
 * Runnable that asks the info service for this client's outward IP and passes it to the callback.
 * StatisticsHelper queues it on the manager's executor, so the blocking call and the callback both
 * run on the executor's thread, not the caller's.
 */
package cn.brivovia.maso.base;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.InfoResponse;
import cn.brivovia.maso.api.service.maga.InfoApi;
import cn.brivovia.maso.base.wrapper.IMasoStatisticsOutIpCallBack;

final class OutIpTask implements Runnable {

  final StatisticsHelper owner;
  final IMasoStatisticsOutIpCallBack callback;

  OutIpTask(StatisticsHelper owner, IMasoStatisticsOutIpCallBack callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override public final void run() {
    try {
      InfoApi infoApi = InfoApi.INSTANCE;
      NGExecutorCall<InfoResponse> nGetOutIpCall = infoApi.fetchInfo();
      if (null != nGetOutIpCall) {
        nGetOutIpCall.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        nGetOutIpCall.setRequestMode(0);
        InfoResponse res = nGetOutIpCall.executeSync();
        // Only codes 200 and 2000000 count as success; any other code, a null response or an
        // exception thrown by the call leaves the callback uncalled.
        boolean isSuccess =
            null != res && (res.code == 2000000 || res.code == 200);
        if (isSuccess) {
          String yourIp = res.result.yourIp;
          this.callback.getOutIp(yourIp);
        }
      }
    } catch (Exception e) {
      String message = e.getMessage();
      String.valueOf(message);
    }
  }
}
