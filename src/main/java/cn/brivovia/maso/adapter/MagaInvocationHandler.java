/*
 * Turns each call on a proxied service interface into a request. It loads the cached
 * MagaServiceMethod, picks its gateway URLs by business type, sets version and client headers, and
 * signs the body with MD5 unless SwitchManager is active. It then wraps everything in a
 * CacheAwareCall and returns what the method's call adapter makes of it. When statistics upload is
 * allowed, timing, host, API path and network data are written onto the call's statistics.
 */
package cn.brivovia.maso.adapter;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.brivovia.maso.api.model.maga.system.ConnectParams;
import cn.brivovia.maso.api.model.maga.system.WeexParams;
import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.base.model.NGRequest;
import cn.brivovia.maso.notify.HostConfig;
import cn.brivovia.maso.notify.SwitchManager;
import cn.brivovia.maso.statistics.StatisticsManager;

import com.alibaba.fastjson.JSON;
import com.briderix.okhttp3.HttpUrl;
import com.briderix.retrofit2.Platform;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;

final class MagaInvocationHandler implements InvocationHandler {

    /**
     * Nonces drawn from this are decimal strings from 0 to 9999999.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    final MagaRetrofit retrofit;

    final Class service;

    private final Platform platform;

    MagaInvocationHandler(MagaRetrofit retrofit, Class service) {
        this.retrofit = retrofit;
        this.service = service;
        this.platform = Platform.get();
    }

    /**
     * Sets the call's gateways, method and path on the shared cached serviceMethod and has the new
     * CacheAwareCall copy them; synchronized so that no other call of the service changes them in between.
     */
    @Override
    public final synchronized Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        long startElapsedMillis;
        long requestMillis;
        // Timing is only taken when uploads are allowed; a zero start marks "not measured" and is
        // checked again before statistics are filled.
        if (StatisticsManager.uploadAllowed) {
            startElapsedMillis = SystemClock.elapsedRealtime();
            requestMillis = System.currentTimeMillis();
        } else {
            requestMillis = 0;
            startElapsedMillis = 0;
        }
        // Methods such as equals, hashCode and toString run on the handler itself and never become
        // network requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Fields changed below remain on this shared object, so a call that changes nothing sees
        // the URLs, method and path left by the previous call.
        MagaServiceMethod serviceMethod = (MagaServiceMethod) this.retrofit.loadServiceMethod(method);
        String businessType = serviceMethod.businessType;
        String weexGatewayId = null;
        HttpUrl gatewayUrl = null;
        boolean sdkContext = false;
        if (!TextUtils.isEmpty(businessType)) {
            // For connect the first argument is a ConnectParams wrapper; it is swapped for the
            // inner request so only that is sent, and the gateway is chosen by apiKey. If no
            // client is registered for that apiKey, the earlier baseUrl stays.
            if (serviceMethod.businessType.equals("maga.system.connect")) {
                if (args.length > 0) {
                    ConnectParams connectParams = (ConnectParams) args[0];
                    String apiKey = connectParams.apiKey;
                    args[0] = connectParams.connectRequest;
                    HttpUrl connectUrl = MagaManager.INSTANCE.gatewayClients.get(apiKey);
                    if (connectUrl != null) {
                        serviceMethod.baseUrl = connectUrl;
                        if (serviceMethod.baseUrls.size() > 0) {
                            serviceMethod.baseUrls.clear();
                        }
                        serviceMethod.baseUrls.add(connectUrl);
                    }
                }
            } else if (!serviceMethod.businessType.equals("maga.system.getconfig") && !serviceMethod.businessType.equals("maga.system.stat") && !serviceMethod.businessType.equals("maga.system.info")) {
                // For weex the HTTP verb and relative path come from the parameters, not from
                // annotations, and the gateway is found through the domain's gateway id.
                if (serviceMethod.businessType.equals("maga.weexadapter")) {
                    if (args.length > 0) {
                        WeexParams weexParams = (WeexParams) args[0];
                        StringBuilder sb = new StringBuilder("Weex Connect 网关Domain");
                        sb.append(weexParams.domain);
                        if (MagaManager.INSTANCE.domainToGatewayId.containsKey(weexParams.domain)) {
                            weexGatewayId = MagaManager.INSTANCE.domainToGatewayId.get(weexParams.domain);
                        }
                        args[0] = weexParams.weexRequest;
                        // The verb is upper-cased, so "post" becomes "POST".
                        serviceMethod.httpMethod = weexParams.method.toUpperCase();
                        serviceMethod.relativeUrl = weexParams.requestId;
                        HttpUrl weexUrl = MagaManager.INSTANCE.gatewayClients.get(weexGatewayId);
                        if (weexUrl != null) {
                            serviceMethod.baseUrl = weexUrl;
                            if (serviceMethod.baseUrls.size() > 0) {
                                serviceMethod.baseUrls.clear();
                            }
                            serviceMethod.baseUrls.add(weexUrl);
                        }
                        sdkContext = true;
                    }
                } else {
                    // Any other business type is routed to its configured backend gateways in list
                    // order; with none configured, the previous URLs are kept.
                    List<MagaManager.GatewayPriority> gateways = MagaManager.INSTANCE.backendGateways.get(serviceMethod.businessType);
                    if (gateways != null && gateways.size() > 0) {
                        serviceMethod.baseUrls.clear();
                        for (int i = 0; i < gateways.size(); i++) {
                            String gatewayId = gateways.get(i).gatewayId;
                            HttpUrl backendUrl = MagaManager.INSTANCE.gatewayClients.get(gatewayId);
                            String vid = MagaManager.INSTANCE.vidCache.get(gatewayId);
                            if (backendUrl != null) {
                                if (!TextUtils.isEmpty(vid)) {
                                    // The vid and client JSON are written onto the HttpUrl taken
                                    // from gatewayClients, so every later user of that URL sees
                                    // them too.
                                    backendUrl.vid = vid;
                                    backendUrl.clientJson = MagaManager.INSTANCE.fetchDynamicExtJson();
                                } else {
                                    backendUrl.vid = "";
                                    backendUrl.clientJson = MagaManager.INSTANCE.buildClientJson(true);
                                }
                                serviceMethod.baseUrls.add(backendUrl);
                            }
                            // After the loop this holds the last gateway's URL, or null when that
                            // gateway has no client; a null makes requestHost fall back to
                            // baseUrl.
                            gatewayUrl = backendUrl;
                        }
                        if (serviceMethod.baseUrls.size() > 0) {
                            // The first URL added, in gateway list order, becomes the primary base
                            // URL, and its gateway id becomes gateWay.
                            serviceMethod.baseUrl = (HttpUrl) serviceMethod.baseUrls.get(0);
                            serviceMethod.gateWay = serviceMethod.baseUrl.gatewayId;
                        }
                        sdkContext = true;
                    }
                }
            } else {
                // The host may carry a port as "host:port"
                String[] split = HostConfig.HostConfigHolder.getInstance().getHost().split("\\:");
                // With no port part the whole host string is used; "h:8443" splits into host "h"
                // and port 8443. A non-numeric port throws NumberFormatException.
                if (split == null || split.length <= 1) {
                    gatewayUrl = new HttpUrl.Builder().scheme(MagaManager.INSTANCE.scheme).host(HostConfig.HostConfigHolder.getInstance().getHost()).build();
                } else {
                    gatewayUrl = new HttpUrl.Builder().scheme(MagaManager.INSTANCE.scheme).host(split[0]).port(new Integer(split[1])).build();
                }
                serviceMethod.baseUrl = gatewayUrl;
                if (serviceMethod.baseUrls.size() > 0) {
                    serviceMethod.baseUrls.clear();
                }
                serviceMethod.baseUrls.add(gatewayUrl);
            }
        }
        // Version and client headers are only set for weex and backend routing, keyed by the
        // gateway id stored on the service method.
        if (!TextUtils.isEmpty(serviceMethod.gateWay) && sdkContext) {
            String vid = MagaManager.INSTANCE.vidCache.get(serviceMethod.gateWay);
            // A missing vid is treated like an empty one, which selects freshly built client JSON
            // and an empty x-mg-vid.
            if (vid == null) {
                vid = "";
            }
            if (!TextUtils.isEmpty(vid)) {
                serviceMethod.headers = serviceMethod.headers.newBuilder().set("x-mg-vid", vid).set("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson()).build();
            } else {
                serviceMethod.headers = serviceMethod.headers.newBuilder().set("x-mg-client", MagaManager.INSTANCE.buildClientJson(true)).set("x-mg-vid", "").build();
            }
        }
        // Methods whose base URL only comes from configuration still get a one-entry list, so
        // baseUrls is never left empty when a base URL exists.
        if (serviceMethod.baseUrls.size() == 0 && serviceMethod.baseUrl != null) {
            serviceMethod.baseUrls.add(serviceMethod.baseUrl);
            serviceMethod.gateWay = serviceMethod.baseUrl.gatewayId;
        }
        if (serviceMethod.baseUrl != null) {
            StringBuilder sb2 = new StringBuilder("Request gateway ");
            sb2.append(MagaManager.INSTANCE.scheme);
            sb2.append("://");
            sb2.append(serviceMethod.baseUrl.host.toString());
            sb2.append(":");
            sb2.append(String.valueOf(serviceMethod.baseUrl.port));
            sb2.append(serviceMethod.relativeUrl);
        }
        // The reported host is the gateway URL chosen in this call when there is one, otherwise
        // the base URL.
        String requestHost = gatewayUrl == null ? serviceMethod.baseUrl.toString() : gatewayUrl.toString();
        if (HostConfig.HostConfigHolder.getInstance().rotate) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The statistic always carries a business type, defaulting to "maga".
            if (businessType == null) {
                businessType = "maga";
            }
            hashMap.put("a", businessType);
            hashMap.put("b", requestHost);
            MagaManager.INSTANCE.reportStat("ct_maso_sdk", "act_maso_host", hashMap);
        }
        // Signing headers are built on this local copy, so they go to this call only and never
        // into the shared service method.
        okhttp3.Headers headers = serviceMethod.headers;
        if (!SwitchManager.getInstance().isActive()) {
            // Sign the request body with the app key, a random nonce and the app secret; a signed
            // request (alg 2) carries the raw uid
            String body = JSON.toJSONString(((NGRequest) args[0]).data);
            String nonce = String.valueOf(NONCE_RANDOM.nextInt(10000000));
            StringBuffer signSource = new StringBuffer();
            // The digest covers appkeyV2, nonce, body and appSecret in exactly this order;
            // changing the order or any part changes the signature.
            signSource.append(MagaManager.INSTANCE.appkeyV2).append(nonce).append(body).append(MagaManager.INSTANCE.appSecret);
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(signSource.toString().getBytes());
                byte[] digest = md5.digest();
                StringBuffer hex = new StringBuffer("");
                // Each byte becomes two lowercase hex digits: 10 is padded to "0a", and -1 is
                // shifted by 256 to 255, giving "ff". Shifted values lie between 128 and 255, so
                // they never need padding, and the result is always 32 characters.
                for (byte b : digest) {
                    if (b >= 0) {
                        if (b < 16) {
                            hex.append("0");
                        }
                        hex.append(Integer.toHexString(b));
                    } else {
                        hex.append(Integer.toHexString(b + 256));
                    }
                }
                String sign = hex.toString();
                // When a sign header is already present, set replaces it instead of adding a
                // second one.
                if (headers.get("x-mg-sign") == null) {
                    headers = headers.newBuilder().set("x-mg-uid", MagaManager.INSTANCE.rawUid).set("x-mg-alg", "2").set("x-mg-appkey", MagaManager.INSTANCE.appkeyV2).add("x-mg-sign", sign).add("x-mg-nonce", nonce).build();
                } else {
                    headers = headers.newBuilder().set("x-mg-uid", MagaManager.INSTANCE.rawUid).set("x-mg-alg", "2").set("x-mg-appkey", MagaManager.INSTANCE.appkeyV2).set("x-mg-sign", sign).set("x-mg-nonce", nonce).build();
                }
            } catch (NoSuchAlgorithmException e) {
            }
        }
        // The call receives the per-call headers and the possibly rewritten args array.
        CacheAwareCall cacheAwareCall = new CacheAwareCall<>(serviceMethod, args, headers);
        Object adapt = serviceMethod.callAdapter.adapt(cacheAwareCall);
        if (StatisticsManager.uploadAllowed) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Prepare time runs from entry to after adaptation: a start of 1000 ms and a current
            // time of 1012 ms give fetchTime 12.
            if (startElapsedMillis != 0) {
                cacheAwareCall.statistics.totalTime = startElapsedMillis;
                cacheAwareCall.statistics.timestamp = requestMillis;
                cacheAwareCall.statistics.fetchTime = elapsedRealtime - startElapsedMillis;
                // The enabled flag acts once: the first measured call records firstPrepareCost,
                // clears the flag and starts the upload timer.
                if (StatisticsManager.enabled) {
                    StatisticsManager.enabled = false;
                    cacheAwareCall.statistics.firstPrepareCost = cacheAwareCall.statistics.fetchTime;
                    StatisticsManager.startUploadTimer();
                }
            }
            cacheAwareCall.statistics.host = serviceMethod.baseUrl.toString();
            // Every "/api" is removed from the path, so "/api/user/info" is reported as
            // "/user/info".
            cacheAwareCall.statistics.api = serviceMethod.relativeUrl.replace("/api", "");
            cacheAwareCall.statistics.netType = StatisticsManager.getNetworkType();
            cacheAwareCall.statistics.ip = StatisticsManager.outIp;
        }
        return adapt;
    }
}
