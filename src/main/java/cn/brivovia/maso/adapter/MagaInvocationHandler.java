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

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    final MagaRetrofit serviceMethodCache;

    final Class service;

    private final Platform platform;

    MagaInvocationHandler(MagaRetrofit serviceMethodCache2, Class cls) {
        this.serviceMethodCache = serviceMethodCache2;
        this.service = cls;
        this.platform = Platform.get();
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        long startTimeNanos;
        long requestMillis;
        if (StatisticsManager.uploadAllowed) {
            startTimeNanos = SystemClock.elapsedRealtime();
            requestMillis = System.currentTimeMillis();
        } else {
            requestMillis = 0;
            startTimeNanos = 0;
        }
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        MagaServiceMethod serviceMethod = (MagaServiceMethod) this.serviceMethodCache.loadServiceMethod(method);
        String str = serviceMethod.businessType;
        String str2 = null;
        HttpUrl request2 = null;
        boolean sdkContext = false;
        if (!TextUtils.isEmpty(str)) {
            if (serviceMethod.businessType.equals("maga.system.connect")) {
                if (args.length > 0) {
                    ConnectParams connectParams = (ConnectParams) args[0];
                    String apiKey = connectParams.apiKey;
                    args[0] = connectParams.connectRequest;
                    boolean z = MagaManager.INSTANCE.DEBUG;
                    HttpUrl connectionPool = MagaManager.INSTANCE.gatewayClients.get(apiKey);
                    if (connectionPool != null) {
                        serviceMethod.baseUrl = connectionPool;
                        if (serviceMethod.baseUrls.size() > 0) {
                            serviceMethod.baseUrls.clear();
                        }
                        serviceMethod.baseUrls.add(connectionPool);
                    }
                }
            } else if (!serviceMethod.businessType.equals("maga.system.getconfig") && !serviceMethod.businessType.equals("maga.system.stat") && !serviceMethod.businessType.equals("maga.system.info")) {
                if (serviceMethod.businessType.equals("maga.weexadapter")) {
                    if (args.length > 0) {
                        WeexParams weexParams = (WeexParams) args[0];
                        StringBuilder sb = new StringBuilder("Weex Connect 网关Domain");
                        sb.append(weexParams.domain);
                        boolean z2 = MagaManager.INSTANCE.DEBUG;
                        if (MagaManager.INSTANCE.domainToGatewayId.containsKey(weexParams.domain)) {
                            str2 = MagaManager.INSTANCE.domainToGatewayId.get(weexParams.domain);
                        }
                        args[0] = weexParams.weexRequest;
                        serviceMethod.httpMethod = weexParams.method.toUpperCase();
                        serviceMethod.relativeUrl = weexParams.requestId;
                        boolean z4 = MagaManager.INSTANCE.DEBUG;
                        HttpUrl connectionPool2 = MagaManager.INSTANCE.gatewayClients.get(str2);
                        if (connectionPool2 != null) {
                            serviceMethod.baseUrl = connectionPool2;
                            if (serviceMethod.baseUrls.size() > 0) {
                                serviceMethod.baseUrls.clear();
                            }
                            serviceMethod.baseUrls.add(connectionPool2);
                        }
                        sdkContext = true;
                    }
                } else {
                    List list = MagaManager.INSTANCE.backendGateways.get(serviceMethod.businessType);
                    if (list != null && list.size() > 0) {
                        serviceMethod.baseUrls.clear();
                        for (int i = 0; i < list.size(); i++) {
                            String str3 = ((MagaManager.GatewayPriority) list.get(i)).gatewayId;
                            HttpUrl connectionPool3 = MagaManager.INSTANCE.gatewayClients.get(str3);
                            String str4 = MagaManager.INSTANCE.vidCache.get(str3);
                            if (connectionPool3 != null) {
                                if (!TextUtils.isEmpty(str4)) {
                                    connectionPool3.vid = str4;
                                    connectionPool3.clientJson = MagaManager.INSTANCE.fetchDynamicExtJson();
                                } else {
                                    connectionPool3.vid = "";
                                    connectionPool3.clientJson = MagaManager.INSTANCE.buildClientJson(true);
                                }
                                serviceMethod.baseUrls.add(connectionPool3);
                            }
                            request2 = connectionPool3;
                        }
                        if (serviceMethod.baseUrls.size() > 0) {
                            boolean z6 = MagaManager.INSTANCE.DEBUG;
                            serviceMethod.baseUrl = (HttpUrl) serviceMethod.baseUrls.get(0);
                            serviceMethod.gateWay = serviceMethod.baseUrl.gatewayId;
                        }
                        sdkContext = true;
                    }
                }
            } else {
                // The host may carry a port as "host:port"
                String[] split = HostConfig.HostConfigHolder.getInstance().getHost().split("\\:");
                if (split == null || split.length <= 1) {
                    request2 = new HttpUrl.Builder().scheme(MagaManager.INSTANCE.scheme).host(HostConfig.HostConfigHolder.getInstance().getHost()).build();
                } else {
                    request2 = new HttpUrl.Builder().scheme(MagaManager.INSTANCE.scheme).host(split[0]).port(new Integer(split[1])).build();
                }
                serviceMethod.baseUrl = request2;
                if (serviceMethod.baseUrls.size() > 0) {
                    serviceMethod.baseUrls.clear();
                }
                serviceMethod.baseUrls.add(request2);
            }
        }
        if (!TextUtils.isEmpty(serviceMethod.gateWay) && sdkContext) {
            String str5 = MagaManager.INSTANCE.vidCache.get(serviceMethod.gateWay);
            if (str5 == null) {
                str5 = "";
            }
            if (!TextUtils.isEmpty(str5)) {
                serviceMethod.headers = serviceMethod.headers.newBuilder().set("x-mg-vid", str5).set("x-mg-client", MagaManager.INSTANCE.fetchDynamicExtJson()).build();
            } else {
                serviceMethod.headers = serviceMethod.headers.newBuilder().set("x-mg-client", MagaManager.INSTANCE.buildClientJson(true)).set("x-mg-vid", "").build();
            }
        }
        if (serviceMethod.baseUrls.size() == 0 && serviceMethod.baseUrl != null) {
            boolean z7 = MagaManager.INSTANCE.DEBUG;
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
            boolean z8 = MagaManager.INSTANCE.DEBUG;
        }
        String httpRequest = request2 == null ? serviceMethod.baseUrl.toString() : request2.toString();
        if (HostConfig.HostConfigHolder.getInstance().rotate) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (str == null) {
                str = "maga";
            }
            hashMap.put("a", str);
            hashMap.put("b", httpRequest);
            MagaManager.INSTANCE.reportStat("ct_maso_sdk", "act_maso_host", hashMap);
        }
        okhttp3.Headers headers = serviceMethod.headers;
        if (!SwitchManager.getInstance().isActive()) {
            // Sign the request body with the app key, a random nonce and the app secret; a signed
            // request (alg 2) carries the raw uid
            String a = JSON.toJSONString(((NGRequest) args[0]).data);
            String valueOf = String.valueOf(NONCE_RANDOM.nextInt(10000000));
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(MagaManager.INSTANCE.appkeyV2).append(valueOf).append(a).append(MagaManager.INSTANCE.appSecret);
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(stringBuffer.toString().getBytes());
                byte[] digest = instance.digest();
                StringBuffer stringBuffer2 = new StringBuffer("");
                for (byte b : digest) {
                    if (b >= 0) {
                        if (b < 16) {
                            stringBuffer2.append("0");
                        }
                        stringBuffer2.append(Integer.toHexString(b));
                    } else {
                        stringBuffer2.append(Integer.toHexString(b + 256));
                    }
                }
                String stringBuffer3 = stringBuffer2.toString();
                if (headers.get("x-mg-sign") == null) {
                    headers = headers.newBuilder().set("x-mg-uid", MagaManager.INSTANCE.rawUid).set("x-mg-alg", "2").set("x-mg-appkey", MagaManager.INSTANCE.appkeyV2).add("x-mg-sign", stringBuffer3).add("x-mg-nonce", valueOf).build();
                } else {
                    headers = headers.newBuilder().set("x-mg-uid", MagaManager.INSTANCE.rawUid).set("x-mg-alg", "2").set("x-mg-appkey", MagaManager.INSTANCE.appkeyV2).set("x-mg-sign", stringBuffer3).set("x-mg-nonce", valueOf).build();
                }
                boolean z9 = MagaManager.INSTANCE.DEBUG;
            } catch (NoSuchAlgorithmException unused) {
            }
        }
        CacheAwareCall cacheAwareCall = new CacheAwareCall<>(serviceMethod, args, headers);
        Object adapt = serviceMethod.callAdapter.adapt(cacheAwareCall);
        if (StatisticsManager.uploadAllowed) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (startTimeNanos != 0) {
                cacheAwareCall.statistics.totalTime = startTimeNanos;
                cacheAwareCall.statistics.timestamp = requestMillis;
                cacheAwareCall.statistics.fetchTime = elapsedRealtime - startTimeNanos;
                if (StatisticsManager.enabled) {
                    StatisticsManager.enabled = false;
                    cacheAwareCall.statistics.firstPrepareCost = cacheAwareCall.statistics.fetchTime;
                    StatisticsManager.startUploadTimer();
                }
            }
            cacheAwareCall.statistics.host = serviceMethod.baseUrl.toString();
            cacheAwareCall.statistics.api = serviceMethod.relativeUrl.replace("/api", "");
            cacheAwareCall.statistics.netType = StatisticsManager.getNetworkType();
            cacheAwareCall.statistics.ip = StatisticsManager.outIp;
        }
        return adapt;
    }
}
