/*
 * Runnable that wraps a list of stat strings in a StatRequest and sends it synchronously on the
 * executor thread that StatisticsHelper supplies.
 */
package cn.brivovia.maso.base;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.StatRequest;
import cn.brivovia.maso.api.model.maga.system.StatResponse;
import cn.brivovia.maso.api.service.maga.StatApi;

import java.util.List;

final class UploadTask implements Runnable {
  final StatisticsHelper owner;
  /**
   * Holds the caller's own list object, so changes made to it before the task runs are seen by the
   * request.
   */
  final List stats;

  UploadTask(StatisticsHelper owner, List stats) {
    this.owner = owner;
    this.stats = stats;
  }

  @Override public final void run() {
    try {
      StatApi statApi = StatApi.INSTANCE;
      StatRequest request = new StatRequest();
      request.data.stats = stats;
      NGExecutorCall<StatResponse> call =
          (NGExecutorCall<StatResponse>) statApi.statService.stat(request);

      if (null != call) {
        call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        call.setRequestMode(0);
        StatResponse res = call.executeSync();
        // Success needs a non-null response with code 200 or 2000000, and nothing is passed back
        // to the caller either way.
        boolean isSuccess = null != res && (200 == res.code || 2000000 == res.code);
        if (isSuccess) {
          boolean debug = MagaManager.INSTANCE.DEBUG;
        }
      }
    } catch (Exception e) {
    }
  }
}
