/*
 * Looks up one hostname against the configured DNS URLs in the background. doInBackground picks a
 * first URL from the SIM's IMSI prefix when on a mobile network. It then falls back through the
 * telecom, unicom and mobile URLs, skipping the one already tried, and reports the first non-null
 * map to the listener. queryDns posts the request, reports the code and each accepted entry to
 * UcdnsReporter, and parses the name_ip reply.
 */
package cn.brivovia.maso.network.net.host;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.brivovia.maso.network.net.NetworkUtil;
import cn.brivovia.maso.network.net.Request;
import cn.brivovia.maso.network.net.RequestDispatcher;
import cn.brivovia.maso.network.net.Response;

import java.util.HashMap;

public final class RequestUCDNSAsyncTask extends AsyncTask {
    private Context context;

    /**
     * Set before execution. If it is null the lookup still runs but nobody hears the result.
     */
    OnCompleteListener completeListener;

    public interface OnCompleteListener {
        public void onComplete(RequestUCDNSAsyncTask task, HashMap<String, String> ucdnsHostList);
        public void onError(RequestUCDNSAsyncTask task);
    }

    public RequestUCDNSAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        String[] params = (String[]) args;
        String dns;
        String mobileStr;

        // A missing or empty host skips all requests and goes straight to onError. Listener calls
        // happen on this executor thread, not on the UI thread.
        if (params.length > 0 && !TextUtils.isEmpty(params[0])) {
            HashMap<String, String> ucdnsHostMap = null;

            Context context = this.context;
            String host = params[0];

            // Off a mobile network no carrier is chosen, dns stays empty, and all three fallback
            // URLs stay eligible.
            if (NetworkUtil.getNetworkType(context).isMobileNetwork() == false) {
                ucdnsHostMap = null;
                dns = "";
            } else {
                String imsi = ImsiHelper.getImsi(context);
                if (!TextUtils.isEmpty(imsi)) {
                    // 按运营商选择对应的dns地址
                    if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                        mobileStr = "mobile";
                        ucdnsHostMap = queryDns(DnsConfig.getInstance().mobileUrl, host);
                    } else if (imsi.startsWith("46001")) {
                        mobileStr = "unicom";
                        ucdnsHostMap = queryDns(DnsConfig.getInstance().unicomUrl, host);
                    } else if (imsi.startsWith("46003")) {
                        mobileStr = "telecom";
                        ucdnsHostMap = queryDns(DnsConfig.getInstance().telecomUrl, host);
                    } else {
                        // An unrecognised prefix sends no first query and leaves every fallback
                        // URL eligible.
                        mobileStr = "";
                    }
                    dns = mobileStr;
                } else {
                    ucdnsHostMap = null;
                    dns = "";
                }
            }

            // dns names the URL already tried, and the chain skips it. For example, an IMSI
            // starting 46001 tries unicom first, then telecom, then mobile.
            if (ucdnsHostMap == null) {
                if (!dns.equals("telecom")) {
                    ucdnsHostMap = queryDns(DnsConfig.getInstance().telecomUrl, host);
                }

                if (ucdnsHostMap == null) {
                    if (!dns.equals("unicom")) {
                        ucdnsHostMap = queryDns(DnsConfig.getInstance().unicomUrl, host);
                    }

                    if (ucdnsHostMap == null && !dns.equals("mobile")) {
                        ucdnsHostMap = queryDns(DnsConfig.getInstance().mobileUrl, host);
                    }
                }
            }

            if (completeListener != null) {
                // An empty map still counts as success, so onComplete may receive no entries.
                if (ucdnsHostMap == null) {
                    completeListener.onError(this);
                } else {
                    completeListener.onComplete(this, ucdnsHostMap);
                }
            }
        } else {
            // 解析空的域名
            if (completeListener != null) {
                completeListener.onError(this);
            }
        }

        return null;
    }

    /**
     * 请求uc的dns
     * @param url dns的地址
     * @param dns 要请求的dns
     * @return IP列表
     */
    private static HashMap<String, String> queryDns(String url, String dns) {
        HashMap<String, String> hostItemList = null;

        try {
            // The body is the fixed prefix 1| followed by the host, UTF-8 encoded.
            String strIPs = "1|" + dns;
            byte[] postData = strIPs.getBytes("utf-8");
            Request.Builder builder = new Request.Builder();
            builder.url = url;
            Request.Builder headerBuilder = builder
                    .addHeader("User-Agent", "UCWEB")
                    .addHeader("Content-Type", "binary/octet-stream");
            headerBuilder.body = postData;
            Request request = headerBuilder.build();

            Response response = RequestDispatcher.INSTANCE.execute(request);

            if (null != response) {
                int responseCode = response.code;
                String responseBody = response.readBodyString();

                String[] dnsStrArray = dns.split("\\|");
                String ucdnsCount;

                // Counts the pipe-separated names in dns for the report: a|b gives 2, and a single
                // name gives 1.
                if (dnsStrArray != null &&
                        dnsStrArray.length != 1) {
                    ucdnsCount = "";

                    ucdnsCount += dnsStrArray.length;
                } else {
                    ucdnsCount = "1";
                }

                UcdnsReporter.reportCode(url, new String(postData), ucdnsCount, responseBody, String.valueOf(responseCode));

                // Only a 200 reply longer than seven characters is parsed. Any other reply leaves
                // the result null, so the caller falls back to the next URL.
                if (responseCode == 200 && !TextUtils.isEmpty(responseBody) && responseBody.length() > 7) {
                    String[] hosts = responseBody.split("\\|");
                    if (hosts == null || hosts.length <= 0) {
                        return hostItemList;
                    }

                    // From here the result is non-null even if no item is valid, which stops the
                    // caller's fallback.
                    hostItemList = new HashMap<String, String>();

                    for (String host : hosts) {
                        String[] hostItem = host.split("\\_");
                        if (hostItem.length >= 2 && DnsHelper.isIpAddress(hostItem[1])) {
                            UcdnsReporter.reportRequest(url, hostItem[0], hostItem[1]);
                            // A repeated name keeps its last IP.
                            hostItemList.put(hostItem[0], hostItem[1]);
                        }
                    }
                }
            }
        } catch(Exception e) {
            new StringBuilder("UCDNSHelper# errror ").append(e);
        }
        // An exception returns whatever was built so far: null if it came before parsing, a partly
        // filled map after.
        return hostItemList;
    }
}
