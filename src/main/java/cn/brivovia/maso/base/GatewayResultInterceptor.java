/*
 * Inspects gateway responses. Code 451 leads to a new vid request, and a 200 from a backup gateway
 * leads to reordering of gateways from the stored config.
 */
package cn.brivovia.maso.base;

import android.os.Looper;
import android.text.TextUtils;

import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.interceptor.Interceptor;

public final class GatewayResultInterceptor implements Interceptor {

	final MagaManager manager;

	public GatewayResultInterceptor(MagaManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleResult(NGRequest request, NGResponse response) {
		if (null != response) {
			new StringBuilder("maso resp:").append(response.code).append(", ").append(response.message);

			if (response.code == 451) {

				final String gateWay = response.gateWay;

				// requestVid blocks on a synchronous call, so on the main thread the work goes to
				// the executor; on other threads it runs inline. A named gateway gets its own vid,
				// otherwise every gateway is refreshed.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					manager.executor.execute(new GatewayRetryTask(this, gateWay));
				} else {
					if (!TextUtils.isEmpty(gateWay)) {
						MagaManager.INSTANCE.requestVid(gateWay);
					} else {
						MagaManager.INSTANCE.refreshVids(true);
					}
				}

			} else if (response.code == 200 && response.isBackupGateWay) {
				manager.executor.execute(new GatewayConfigRefreshTask(this));
			}

		}
	}
}
