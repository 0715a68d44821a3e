/*
 * Executor task that fetches a new vid for the given gateway id, or for every known gateway when
 * the id is empty or null.
 */
package cn.brivovia.maso.base;

import android.text.TextUtils;

final class GatewayRetryTask implements Runnable {

	final GatewayResultInterceptor interceptor;
	final String gatewayId;

	GatewayRetryTask(GatewayResultInterceptor interceptor, String gatewayId) {
		this.interceptor = interceptor;
		this.gatewayId = gatewayId;
	}

	@Override
	public final void run() {
		if (!TextUtils.isEmpty(gatewayId)) {
			MagaManager.INSTANCE.requestVid(gatewayId);
		} else {
			MagaManager.INSTANCE.refreshVids(true);
		}
	}

}
