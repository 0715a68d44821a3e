/*
 * Process-wide SDK state held in an enum singleton: app config, identity values (uid, vid, ast)
 * and gateway routing tables. updateGateways turns a config result into gateway id lists, a
 * per-gateway HttpUrl and, for each backend, a gateway list ordered by host speed. requestVid and
 * refreshVids obtain vids through a blocking connect call and cache them in DnsCache and vidCache.
 * buildHeaders reads these fields to form the x-mg request headers. The vid and gateway tables are
 * written under the instance lock, while buildHeaders and refreshVids read them without it.
 */
package cn.brivovia.maso.base;

import android.content.Context;
import android.text.TextUtils;

import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.ConnectParams;
import cn.brivovia.maso.api.model.maga.system.ConnectRequest;
import cn.brivovia.maso.api.model.maga.system.ConnectResponse;
import cn.brivovia.maso.api.model.maga.system.GetConfigResponse;
import cn.brivovia.maso.api.service.maga.SystemApi;
import cn.brivovia.maso.base.client.MasoClient;
import cn.brivovia.maso.base.wrapper.IMasoLogHelper;
import cn.brivovia.maso.base.wrapper.IMasoStatisticsHelper;
import cn.brivovia.maso.network.datadroid.cache.ICacheDao;
import cn.brivovia.maso.network.net.host.DnsCache;
import cn.brivovia.maso.notify.HostConfig;
import cn.brivovia.maso.notify.HostSpeedTester;
import cn.brivovia.maso.security.ISecurityWSCoder;
import cn.brivovia.maso.security.SecurityHelper;

import com.alibaba.fastjson.JSON;
import com.briderix.okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public enum MagaManager {
	INSTANCE;

	/**
	 * Caller-supplied settings; the constructor seeds both deviceIdSeed and uuid from deviceId.
	 */
	public static final class MagaConfig {
		public static final class ExtInfo {
			public String fr;
			public String network;
			public String initTime;
			public String screen;
			public String imsi;
			public String mac;
			public String model;
			public String brand;
			public String versionCode;
			public String width;
			public String height;
			public String appName;
			public String apiLevel;
			public String ch;
			public String imei;
			public HashMap<String, String> extraParams = new HashMap<>();
			/**
			 * Optional source of per-request client fields, read by fetchDynamicExtJson and
			 * buildClientJson.
			 */
			MagaDynamicExtFetcher dynamicExtFetcher;
		}

		public String build;
		public boolean checkEnabled = true;
		public String sdkChannel;
		public String appkey;
		public String appSecret;
		public String bundleId;
		public String appKeyV2;
		public boolean useLocalCache = false;
		public String deviceIdSeed;
		public String signKey;
		public IMasoLogHelper logHelper;
		public boolean logEnabled;
		public IMasoStatisticsHelper statisticsHelper;
		public boolean statEnabled;
		public int readTimeout;
		public int connectTimeout;
		public int retryCount;
		public ICacheDao cacheDao;
		public ISecurityWSCoder securityCoder;
		public String uuid;
		public String versionName;
		public String channel;
		public String imei;
		public ExtInfo extInfo;
		/**
		 * The last applied config result as JSON, written by ConfigFetchTask and applyConfigJson
		 * and reparsed by GatewayConfigRefreshTask.
		 */
		public String configJson;

		public MagaConfig(String deviceId, String channel, String imei, String versionName, String build, String appkey,
						  String appSecret, String bundleId, String appKeyV2) {
			super();
			this.build = build;
			this.deviceIdSeed = deviceId;
			this.uuid = deviceId;
			this.channel = channel;
			this.imei = imei;
			this.versionName = versionName;
			this.appkey = appkey;
			this.appSecret = appSecret;
			this.bundleId = bundleId;
			this.appKeyV2 = appKeyV2;
		}
	}

	public interface MagaDynamicExtFetcher {
		Map<String, String> fetchDynamicExt();
	}

	public boolean DEBUG = true;

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * Derived from the processor count: with 4 processors the core size is 5 and the maximum is 9.
	 */
	public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	public static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
	public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>();

	public Context mContext;

	public String sdkTag = "";
	public String userAgent = "maso-android-sdk-1.5.7";
	public String agentName = "app";

	// 请求参数
	public String appkey;
	public String appkeyV2;
	/**
	 * "1" makes setUserId encrypt the uid with the appkey and buildHeaders send appkey; "2" sends
	 * appkeyV2; any other value sends no x-mg-appkey header.
	 */
	public String algorithm = "1";
	public String uid = "";
	public String rawUid = "";
	public String appSecret;
	public String ast = "";
	public MagaConfig config;

	public String scheme = "http";

	/**
	 * Latest vid from any gateway; while empty, buildHeaders sends the full client JSON.
	 */
	public String vid = "";

	/**
	 * Rebuilt in config order without duplicates on each updateGateways; refreshVids and
	 * loadVidCache iterate it.
	 */
	public List<String> gatewayIds = new ArrayList<String>();
	/**
	 * Only grows: updateGateways adds domains it has not seen and does not remove any.
	 */
	public List<String> gatewayDomains = new ArrayList<String>();
	public Map<String, String> domainToGatewayId = new HashMap<String, String>();
	/**
	 * Domains in the order used for priorities: the speed tester's host list, or the config order
	 * when that list is empty.
	 */
	public List<String> orderedDomains = new ArrayList<String>();
	// 使用网关的gatewayId来索引
	public Map<String, HttpUrl> gatewayClients = new HashMap<String, HttpUrl>();
	// gatewayId 维度的vidcache
	public Map<String, String> vidCache = new HashMap<String, String>();

	public Interceptor interceptor;
	public List<Interceptor> interceptors;
	public ThreadPoolExecutor executor;
	public ICacheDao cacheDao;
	/**
	 * When set, the next successful ConfigFetchTask forces a vid refresh for all gateways and then
	 * clears it.
	 */
	public boolean refreshPending;

	// backendId --- priority list
	public Map<String, List<cn.brivovia.maso.base.MagaManager.GatewayPriority>> backendGateways = new HashMap<String, List<cn.brivovia.maso.base.MagaManager.GatewayPriority>>();

	public static void addInterceptor(cn.brivovia.maso.interceptor.Interceptor interceptor) {
		MasoClient.INSTANCE.addInterceptor(interceptor);
	}

	/**
	 * Restores the global vid and per-gateway vids from the keys "maso_vid" and "maso_vid_<gwId>",
	 * with a missing entry read as "". The per-gateway part needs gatewayIds filled first, for
	 * example by applyConfigJson; otherwise only vid is restored.
	 */
	public final void loadVidCache() {

		DnsCache.getInstance();
		vid = DnsCache.getString("maso_vid", "");
		new StringBuilder("get vid from cache ").append(vidCache);

		if (null == gatewayIds || gatewayIds.size() == 0) {
			return;
		}

		for (int i = 0, size = gatewayIds.size(); i < size; i++) {
			vidCache.put(gatewayIds.get(i), DnsCache.getString("maso_vid_" + gatewayIds.get(i), ""));
		}
	}

	/**
	 * Builds a connect request from the device and app fields and sends it synchronously,
	 * bypassing the cache, so it must not run on the main thread. Callers pass a gateway id as
	 * apiKey. On success the vid becomes the global vid and that gateway's cached vid.
	 */
	public final void requestVid(String apiKey) {
		// An empty uuid is replaced in the config itself, so later requests and headers also use
		// "-".
		if (TextUtils.isEmpty(config.uuid)) {
			config.uuid = "-";
		}

		SystemApi systemApi = SystemApi.INSTANCE;
		String versionName = config.versionName;
		String uuid = config.uuid;
		String channel = config.channel;
		String imei = config.imei;
		String build = config.build;
		ConnectParams params = new ConnectParams();
		params.apiKey = apiKey;
		ConnectRequest.Data data = (ConnectRequest.Data) params.connectRequest.data;
		data.client.ex.os = "android";
		data.client.ex.ver = versionName;
		data.client.deviceId = uuid;
		data.client.deviceIdType = "utdid";
		data.client.ex.ch = channel;
		data.client.ex.imei = imei;
		data.client.ex.build = build;
		// extInfo fields are copied only when extInfo is set; extraParams are merged after the
		// named fields.
		if (INSTANCE.config.extInfo != null) {
			data.client.ex.apiLevel = INSTANCE.config.extInfo.apiLevel;
			data.client.ex.appName = INSTANCE.config.extInfo.appName;
			data.client.ex.height = INSTANCE.config.extInfo.height;
			data.client.ex.width = INSTANCE.config.extInfo.width;
			data.client.ex.mac = INSTANCE.config.extInfo.mac;
			data.client.ex.model = INSTANCE.config.extInfo.model;
			data.client.ex.brand = INSTANCE.config.extInfo.brand;
			data.client.ex.imsi = INSTANCE.config.extInfo.imsi;
			data.client.ex.versionCode = INSTANCE.config.extInfo.versionCode;
			data.client.ex.fr = INSTANCE.config.extInfo.fr;
			data.client.ex.network = INSTANCE.config.extInfo.network;
			data.client.ex.initTime = INSTANCE.config.extInfo.initTime;
			data.client.ex.screen = INSTANCE.config.extInfo.screen;
			data.client.ex.putAll(INSTANCE.config.extInfo.extraParams);
		}
		data.client.ex.syncData();

		NGExecutorCall<ConnectResponse> call = (NGExecutorCall) systemApi.systemService.connect(params);
		ConnectResponse resp = null;
		if (call != null) {
			call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
			call.setRequestMode(0);
			resp = call.executeSync();
		}
		// A null response, result or vid leaves the current values untouched. The lock keeps vid,
		// both DnsCache keys and vidCache updated together with respect to other synchronized
		// methods.
		if (null != resp && null != resp.result && null != resp.result.vid) {
			synchronized (this) {
				vid = resp.result.vid;
				DnsCache.getInstance();
				DnsCache.saveString("maso_vid", vid);
				DnsCache.saveString("maso_vid_" + apiKey, vid);
				vidCache.put(apiKey, vid);
			}
		}

	}

	/**
	 * Without force, only gateways with an empty cached vid are requested; for example, with ids
	 * [a, b] and a cached for a, only b is requested. With force, every gateway is requested. Each
	 * request blocks in turn.
	 */
	public final void refreshVids(boolean force) {
		if (null == gatewayIds || gatewayIds.size() == 0) {
			return;
		}

		for (int i = 0, size = gatewayIds.size(); i < size; i++) {
			if (!force) {
				String v = vidCache.get(gatewayIds.get(i));
				if (TextUtils.isEmpty(v)) {
					requestVid(gatewayIds.get(i));
				}
				continue;
			}
			requestVid(gatewayIds.get(i));
		}
	}

	/**
	 * A uid of 0 clears uid and rawUid. Otherwise rawUid is the decimal uid, and uid is encrypted
	 * with the appkey under algorithm "1" or sent plain under other algorithms. ast is set in both
	 * cases, with null becoming "".
	 */
	public static void setUserId(long uid, String asToken) {

		if (asToken == null) {
			asToken = "";
		}

		HostConfig.HostConfigHolder.getInstance();

		String finalUid;
		boolean encryptFailed = false;

		if (uid != 0) {
			String ssoUid = String.valueOf(uid);
			INSTANCE.rawUid = ssoUid;
			if (INSTANCE.algorithm.equals("1")) {
				String appkey = INSTANCE.config.appkey;
				finalUid = null;
				if (SecurityHelper.coder != null) {
					finalUid = SecurityHelper.coder.staticEncryptStringEx(appkey, ssoUid);
				}

			} else {
				finalUid = ssoUid;
			}

			// No coder, or a null from it, leaves uid empty and flags the failure in the stat.
			if (finalUid == null) {
				encryptFailed = true;
				finalUid = "";
			}

			INSTANCE.uid = finalUid;
			// Stat values: a is "1" and b is "1" when encryption failed, "0" otherwise; the stat
			// is sent only when host config is enabled.
			if (HostConfig.HostConfigHolder.getInstance().enabled) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("a", "1");
				map.put("b", encryptFailed ? "1" : "0");
				INSTANCE.reportStat("ct_maso_sdk", "act_maso_uid", map);
			}

		} else {
			INSTANCE.uid = "";
			INSTANCE.rawUid = "";
		}

		INSTANCE.ast = asToken == null ? "" : asToken;
	}

	/**
	 * Restores gateways from a stored JSON config without re-sorting, after loading the persisted
	 * speed-test host list. An exception from parsing or applying skips the writes to configJson
	 * and DnsCache.
	 */
	public final void applyConfigJson(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) {
			return;
		}
		try {
			GetConfigResponse.Result result = JSON.parseObject(jsonStr, GetConfigResponse.Result.class);
			HostSpeedTester speedTester = HostSpeedTester.InstanceHolder.getInstance();
			DnsCache.getInstance();
			speedTester.hosts = DnsCache.getStringList("maso_getway_speed_config",
					new ArrayList<String>());
			for (String s : speedTester.hosts) {

			}
			updateGateways(result, false);
			config.configJson = jsonStr;
			DnsCache.getInstance();
			DnsCache.saveString("maso_getway_config", jsonStr);

		} catch (Exception e) {
			new StringBuilder("Error ").append(e.toString());

		}
	}

	/**
	 * Silently skipped when there is no config or logHelper.
	 */
	public final void reportStat(String ev, String eventName, HashMap<String, String> data) {
		if (null != config && null != config.logHelper) {
			config.logHelper.statEv(ev, eventName, data);
		}
	}

	/**
	 * Returns early, keeping the previous tables, when r or either of its lists is null or empty.
	 * Only gatewayIds, orderedDomains and the backend lists present in r are rebuilt.
	 * domainToGatewayId, gatewayClients and gatewayDomains keep entries of gateways absent from r.
	 */
	synchronized void updateGateways(GetConfigResponse.Result r, boolean sortGws) {
		if (null == r || null == r.gateways || null == r.gatewayOfBackend) {
			return;
		}

		int gatewaySize = r.gateways.size();
		int gatewayOfBakendSize = r.gatewayOfBackend.size();

		if (gatewaySize <= 0 || gatewayOfBakendSize <= 0) {
			return;
		}

		List<String> gatewayDomains = new ArrayList<>();
		Map<String, String> gatewayIdToDomain = new HashMap<>();
		gatewayIds.clear();
		for (int i = 0; i < gatewaySize; i++) {

			GetConfigResponse.Gateways gateways = r.gateways.get(i);

			if (!this.gatewayDomains.contains(gateways.domain)) {
				this.gatewayDomains.add(gateways.domain);
			}

			gatewayDomains.add(gateways.domain);
			if (!gatewayIds.contains(gateways.gwId)) {
				gatewayIds.add(gateways.gwId);
			}

			domainToGatewayId.put(gateways.domain, gateways.gwId);
			gatewayIdToDomain.put(gateways.gwId, gateways.domain);

			// "host:8080" becomes host "host" on port 8080, and a domain without a colon gets the
			// scheme's default port. A non-numeric port throws out of this method.
			String[] hd = gateways.domain.split("\\:");
			if (null != hd && hd.length > 1) {
				HttpUrl client = new HttpUrl.Builder().scheme(INSTANCE.scheme).host(hd[0])
						.port(new Integer(hd[1])).build();
				client.gatewayId = gateways.gwId;
				gatewayClients.put(gateways.gwId, client);
			} else {
				HttpUrl client = new HttpUrl.Builder().scheme(INSTANCE.scheme).host(gateways.domain)
						.build();
				client.gatewayId = gateways.gwId;
				gatewayClients.put(gateways.gwId, client);
			}

		}

		// Sorting is only requested when sortGws is true; either way, the order comes from the
		// speed tester's host list.
		if (sortGws) {
			// 网关结果排序
			HostSpeedTester.InstanceHolder.getInstance().sortBySpeed(gatewayDomains);
		}
		orderedDomains.clear();
		orderedDomains.addAll(HostSpeedTester.InstanceHolder.getInstance().getHosts());

		if (orderedDomains.size() == 0) {
			orderedDomains.addAll(gatewayDomains);
		}

		// A gateway's priority is its domain's index in orderedDomains; for example, [d1, d2]
		// mapping to g1 and g2 gives g1 = 0 and g2 = 1. If two domains map to one id, the later
		// index wins.
		Map<String, Integer> hostPriority = new HashMap<>();
		// 优先级越小，优先级越高 （优先级别： 0,1,2,3...）
		for (int i = 0; i < orderedDomains.size(); i++) {

			String domain = orderedDomains.get(i);
			String gwId = domainToGatewayId.get(domain);
			hostPriority.put(gwId, i);
			new StringBuilder("使用的优先级:网关:").append(gwId).append(",host:").append(domain)
					.append(":优先级别:").append(String.valueOf(i));
		}

		// For each backend, ids without a priority get Integer.MAX_VALUE and sort last, and the
		// stable sort keeps server order among ties. For example, [g3, g1, g2] with g1 = 0, g2 = 1
		// and g3 unknown becomes [g1, g2, g3]. Backends with a null or empty list are skipped and
		// keep their previous entry.
		for (int i = 0; i < gatewayOfBakendSize; i++) {

			GetConfigResponse.GatewayOfBackend backendGateways = r.gatewayOfBackend.get(i);
			if (null == backendGateways.gateways) {
				continue;
			}
			int gatewayNum = backendGateways.gateways.size();
			if (gatewayNum <= 0) {
				continue;
			}

			// 服务器返回的gateways路由（优先级从小到大：0, 1, 2, 3 ... ）
			List<GatewayPriority> gPriorities = new ArrayList<>();
			for (int j = 0; j < gatewayNum; j++) {

				String gwId = backendGateways.gateways.get(j);
				Integer p = hostPriority.get(gwId);
				if (p == null) {
					gPriorities.add(new GatewayPriority(backendGateways.gateways.get(j), Integer.MAX_VALUE));
				} else {
					gPriorities.add(new GatewayPriority(backendGateways.gateways.get(j), p));
				}
			}

			Collections.sort(gPriorities);
			this.backendGateways.put(backendGateways.backendId, gPriorities);
		}

	}

	/**
	 * Synchronized so it cannot interleave with updateGateways or the locked part of requestVid.
	 */
	synchronized void clearRefreshFlag() {
		refreshPending = false;
	}

	/**
	 * Orders gateways by ascending priority, where 0 is best. With non-negative priorities, the
	 * subtraction in compareTo stays within int range even against Integer.MAX_VALUE. Comparing
	 * with any other type throws ClassCastException.
	 */
	public static final class GatewayPriority implements Comparable {
		public String gatewayId;
		// 优先级别：0 1  2 3 ...
		private int priority;

		public GatewayPriority(String gwId, int p) {
			this.gatewayId = gwId;
			this.priority = p;
		}

		@Override
		public int compareTo(Object another) {
			GatewayPriority gatewayPriority = (GatewayPriority) another;
			return this.priority - gatewayPriority.priority;
		}

	}

	/**
	 * Returns the MD5 digest as 32 lowercase hex characters. Bytes use the platform default
	 * charset. Any exception, including a null info, yields "".
	 */
	public static String md5(String info) {
		String str = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(info.getBytes());
			byte[] encryption = md.digest();

			StringBuffer buf = new StringBuffer("");

			for (int offset = 0; offset < encryption.length; offset++) {
				int i = encryption[offset];
				// Java bytes are signed, so a byte of -1 becomes 255 and prints as "ff".
				if (i < 0)
					i += 256;
				// Pads single-digit values so each byte yields two characters; 10 prints as "0a".
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}

			// 32位的加密
			str = buf.toString();

		} catch (Exception e) {
		}

		return str;
	}

	/**
	 * 获取动态扩展字段json
	 *
	 * @return x-mg-client的动态扩展json字段
	 */
	public final String fetchDynamicExtJson() {
		Map<String, Object> clientMap = null;
		if (config.extInfo != null && config.extInfo.dynamicExtFetcher != null) {
			Map<String, String> res = config.extInfo.dynamicExtFetcher.fetchDynamicExt();
			// A null or empty result gives "" rather than an empty "ex" object.
			if (res != null && res.size() > 0) {
				clientMap = new HashMap<>();
				clientMap.put("ex", res);
			}
		}
		return clientMap == null ? "" : JSON.toJSONString(clientMap);
	}

	/**
	 * 生成x-mg-client json字符串
	 * @param needDynamicExt 是否需要动态扩展字段
	 * @return x-mg-client json字符串
	 */
	public final String buildClientJson(boolean needDynamicExt) {
		// Copies only part of extInfo: unlike requestVid, fr, network, initTime and screen are
		// left out.
		ConnectRequest.Client client = new ConnectRequest.Client();
		client.deviceId = INSTANCE.config.uuid;
		client.deviceIdType = "utdid";
		client.ex.os = "android";
		client.ex.ver = config.versionName;
		client.ex.ch = config.channel;
		client.ex.imei = config.imei;
		client.ex.build = config.build;

		if (config.extInfo != null) {
			client.ex.apiLevel = config.extInfo.apiLevel;
			client.ex.appName = config.extInfo.appName;
			client.ex.height = config.extInfo.height;
			client.ex.width = config.extInfo.width;
			client.ex.mac = config.extInfo.mac;
			client.ex.model = config.extInfo.model;
			client.ex.imsi = config.extInfo.imsi;
			client.ex.brand = config.extInfo.brand;
			client.ex.versionCode = config.extInfo.versionCode;
		}
		if (config.extInfo != null && config.extInfo.extraParams.size() > 0) {
			client.ex.putAll(config.extInfo.extraParams);
		}
		// Dynamic fields are merged after extraParams, just before syncData.
		if (needDynamicExt && config.extInfo != null && config.extInfo.dynamicExtFetcher != null) {
			Map<String, String> extras = config.extInfo.dynamicExtFetcher.fetchDynamicExt();
			if (extras != null) {
				client.ex.putAll(extras);
			}
		}

		client.ex.syncData();
		return JSON.toJSONString(client);
	}

	/**
	 * 构建x-mg-xxx header
	 *
	 * @return header map
	 */
	public static HashMap<String, String> buildHeaders() {
		// Reads the shared fields without locking, so a concurrent vid or uid update may or may
		// not be seen.
		String gatewayVid = INSTANCE.vid;
		if (gatewayVid == null) {
			gatewayVid = "";
		}
		HashMap<String, String> headers = new HashMap<>();
		headers.put("user-agent", INSTANCE.userAgent);
		headers.put("x-mg-agent", INSTANCE.agentName);
		headers.put("x-mg-alg", INSTANCE.algorithm);
		if (INSTANCE.algorithm.equals("1")) {
			headers.put("x-mg-appkey", INSTANCE.appkey);
		} else if (INSTANCE.algorithm.equals("2")) {
			headers.put("x-mg-appkey", INSTANCE.appkeyV2);
		}

		headers.put("x-mg-uid", INSTANCE.uid);

		headers.put("x-mg-vid", gatewayVid);
		// Millisecond time, so two requests built in the same millisecond share a trace id.
		headers.put("x-mg-traceid", String.valueOf(System.currentTimeMillis()));
		headers.put("x-mg-ast", INSTANCE.ast);

		// With no vid, the gateway gets the full client description including dynamic fields. With
		// a vid, only the dynamic part is sent, which may be "".
		if (TextUtils.isEmpty(gatewayVid)) {
			headers.put("x-mg-client", INSTANCE.buildClientJson(true));
		} else {
			headers.put("x-mg-client", INSTANCE.fetchDynamicExtJson());
		}
		return headers;
	}

	/**
	 * Thread names look like "maso-pool-id-1-thread-id-3-total-thread-num-7". The pool id is
	 * assigned per factory, the thread id counts within one factory, and the total counts across
	 * all factories.
	 */
	public static final class NamedThreadFactory implements ThreadFactory {

		private static final AtomicInteger POOL_ID_COUNTER = new AtomicInteger(1);
		private static final AtomicInteger TOTAL_THREAD_COUNTER = new AtomicInteger(1);
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final ThreadGroup threadGroup;
		private final String poolNamePrefix;

		public NamedThreadFactory() {
			// Uses the security manager's thread group when one is installed, otherwise the
			// creating thread's group.
			SecurityManager securityManager = System.getSecurityManager();
			threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread()
					.getThreadGroup();
			poolNamePrefix = "maso-pool-id-" + POOL_ID_COUNTER.getAndIncrement() + "-";
		}

		@Override
		public final Thread newThread(Runnable target) {
			Thread t = new Thread(threadGroup, target, poolNamePrefix + "thread-id-" + threadNumber.getAndIncrement()
					+ "-total-thread-num-" + TOTAL_THREAD_COUNTER.getAndIncrement(), 0);
			// New threads inherit daemon status and priority from the creating thread, so both are
			// reset here. A stack size of 0 lets the platform choose.
			if (t.isDaemon()) {
				t.setDaemon(false);
			}
			if (t.getPriority() != Thread.NORM_PRIORITY) {
				t.setPriority(Thread.NORM_PRIORITY);
			}
			return t;
		}

	}

}
