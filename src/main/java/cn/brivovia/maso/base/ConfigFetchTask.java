/*
 * Fetches the gateway configuration over the network and applies it to the shared MagaManager
 * state. It also persists the result so applyConfigJson can restore it later.
 */
package cn.brivovia.maso.base;

import android.content.Context;
import android.text.TextUtils;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.GetConfigRequest;
import cn.brivovia.maso.api.model.maga.system.GetConfigResponse;
import cn.brivovia.maso.api.service.maga.SystemApi;
import cn.brivovia.maso.network.net.host.DnsCache;
import cn.brivovia.maso.notify.HostConfig;

import com.alibaba.fastjson.JSON;
import com.briderix.adapter.OkStat;

public final class ConfigFetchTask implements Runnable {

	final MagaManager manager;
	final Context context;

	public ConfigFetchTask(MagaManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void run() {

		if (TextUtils.isEmpty(MagaManager.INSTANCE.vid)) {
			MagaManager.INSTANCE.refreshVids(false);
		}

		MagaManager manager = MagaManager.INSTANCE;
		OkStat.setStatFunc(new MasoDnsStat(manager));

		GetConfigResponse result = null;
		// Tries up to twice per known host: with 3 hosts that is 6 attempts, and with 0 hosts no
		// request is made and nothing below is applied.
		int attempts = HostConfig.HostConfigHolder.getInstance().hostCount * 2;
		for (int i = 0; i < attempts; i++) {
			SystemApi systemApi = SystemApi.INSTANCE;
			GetConfigRequest request = new GetConfigRequest();
			NGExecutorCall<GetConfigResponse> call = (NGExecutorCall) systemApi.systemService.getConfig(request);
			if (call != null) {
				call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
				call.setRequestMode(0);
				result = call.executeSync();
				// Either code ends the loop; otherwise result keeps whatever the last attempt
				// returned, possibly null.
				if (null != result && (result.code == 2000000 || result.code == 200)) {
					break;
				}
			}
		}

		// Only the presence of both lists is checked, not the code, so a final non-success
		// response that carries them is still applied.
		if (null != result && null != result.result && null != result.result.gateways
				&& null != result.result.gatewayOfBackend) {

			manager.updateGateways(result.result, true);

			String jsonStr = JSON.toJSONString(result.result);
			manager.config.configJson = jsonStr;

			DnsCache.getInstance();
			DnsCache.saveString("maso_getway_config", jsonStr);

			// refreshPending chooses between refreshing every gateway's vid and refreshing only
			// those with no cached vid.
			manager.refreshVids(manager.refreshPending);
			if (manager.refreshPending) {
				manager.clearRefreshFlag();
			}
		}
	}

}
