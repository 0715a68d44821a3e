/*
 * Reapplies the last stored gateway config with speed sorting, so gateway order is recomputed from
 * current host speeds.
 */
package cn.brivovia.maso.base;

import android.text.TextUtils;

import cn.brivovia.maso.api.model.maga.system.GetConfigResponse;

import com.alibaba.fastjson.JSON;

final class GatewayConfigRefreshTask implements Runnable {

	final GatewayResultInterceptor interceptor;

	GatewayConfigRefreshTask(GatewayResultInterceptor interceptor) {
		this.interceptor = interceptor;
	}

	@Override
	public final void run() {

		MagaManager manager = MagaManager.INSTANCE;

		// Does nothing until a config has been fetched or restored; parse errors are caught here.
		if (!TextUtils.isEmpty(manager.config.configJson)) {
			try {
				GetConfigResponse.Result config = JSON.parseObject(manager.config.configJson,
						GetConfigResponse.Result.class);
				synchronized (manager) {
					manager.updateGateways(config, true);
				}

			} catch (Exception e) {
				new StringBuilder("Error ").append(e.toString());

			}

		}

	}

}
