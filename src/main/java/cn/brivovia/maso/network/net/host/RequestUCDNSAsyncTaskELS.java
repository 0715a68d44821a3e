/*
 * Background lookup task whose second parameter picks a mode. IP asks a DNS URL for one hostname
 * through queryOneIp, and ALLIP asks for every pipe-separated name in the first parameter through
 * queryAllIps. Both modes try a carrier URL chosen from the IMSI prefix when on a mobile network,
 * then the telecom, unicom and mobile URLs in turn until one returns a non-null map, which goes to
 * onComplete; otherwise onError runs. Requests use a backtick-delimited body and reply, and each
 * response code and accepted entry goes to UcdnsReporter.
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

public final class RequestUCDNSAsyncTaskELS extends AsyncTask {
    private Context context;

    /**
     * Optional. Without it results are computed and dropped.
     */
    OnCompleteListener completeListener;

    public interface OnCompleteListener {
        public void onComplete(RequestUCDNSAsyncTaskELS task, HashMap<String, String> ucdnsHostList);
        public void onError(RequestUCDNSAsyncTaskELS task);
    }

    public RequestUCDNSAsyncTaskELS(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // Runs on the executor thread and calls the listener from there. args is the String array
        // of host and mode passed to executeOnExecutor.
        String[] params = (String[]) args;

        // Fewer than two parameters, or an empty host or mode, goes straight to onError.
        if (params.length >= 2 && !TextUtils.isEmpty(params[0]) && !TextUtils.isEmpty(params[1])) {
            HashMap<String, String> ucdnsHostMap = null;

            // A mode other than IP or ALLIP leaves the map null, so the listener gets onError.
            if (params[1].equals("IP")) {

                Context context = this.context;
                String host = params[0];

                // Off a mobile network, with no IMSI or with an unrecognised prefix, no carrier
                // query is sent and the fallback chain alone decides.
                if (NetworkUtil.getNetworkType(context).isMobileNetwork() == false) {
                    ucdnsHostMap = null;
                } else {
                    String imsi = ImsiHelper.getImsi(context);
                    if (!TextUtils.isEmpty(imsi)) {
                        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                            ucdnsHostMap = queryOneIp(DnsConfig.getInstance().mobileUrl, host);
                        } else if (imsi.startsWith("46001")) {
                            ucdnsHostMap = queryOneIp(DnsConfig.getInstance().unicomUrl, host);
                        } else if (imsi.startsWith("46003")) {
                            ucdnsHostMap = queryOneIp(DnsConfig.getInstance().telecomUrl, host);
                        }
                    }
                }

                // Unlike RequestUCDNSAsyncTask, this chain does not skip the URL just tried. An
                // IMSI starting 46003 whose first query failed therefore queries telecomUrl a
                // second time.
                if (ucdnsHostMap == null) {
                    ucdnsHostMap = queryOneIp(DnsConfig.getInstance().telecomUrl, host);

                    if (ucdnsHostMap == null) {
                        ucdnsHostMap = queryOneIp(DnsConfig.getInstance().unicomUrl, host);
                        if (ucdnsHostMap == null) {
                            ucdnsHostMap = queryOneIp(DnsConfig.getInstance().mobileUrl, host);
                        }
                    }
                }

            } else if (params[1].equals("ALLIP")) {
                // Mirrors the IP branch but uses queryAllIps, so the host string may hold several
                // names joined by |.
                Context context = this.context;
                String host1 = params[0];

                if (NetworkUtil.getNetworkType(context).isMobileNetwork() == false) {
                    ucdnsHostMap = null;
                } else {
                    String imsi1 = ImsiHelper.getImsi(context);
                    if (!TextUtils.isEmpty(imsi1)) {
                        if (imsi1.startsWith("46000") || imsi1.startsWith("46002")) {
                            ucdnsHostMap = queryAllIps(DnsConfig.getInstance().mobileUrl, host1);
                        } else if (imsi1.startsWith("46001")) {
                            ucdnsHostMap = queryAllIps(DnsConfig.getInstance().unicomUrl, host1);
                        } else if (imsi1.startsWith("46003")) {
                            ucdnsHostMap = queryAllIps(DnsConfig.getInstance().telecomUrl, host1);
                        }
                    }
                }

                if (ucdnsHostMap == null) {
                    ucdnsHostMap = queryAllIps(DnsConfig.getInstance().telecomUrl, host1);

                    if (ucdnsHostMap == null) {
                        ucdnsHostMap = queryAllIps(DnsConfig.getInstance().unicomUrl, host1);
                        if (ucdnsHostMap == null) {
                            ucdnsHostMap = queryAllIps(DnsConfig.getInstance().mobileUrl, host1);
                        }
                    }
                }
            }

            // An empty map from queryAllIps counts as success here and reaches onComplete.
            if (completeListener != null) {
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
     * @param strIPs 要请求的dns
     * @return IP列表
     */
    private static HashMap<String, String> queryAllIps(String url, String strIPs) {
        HashMap<String, String> hostItemList = null;

        String postContent = "";
        byte[] postData = null;

        try {
            String[] dnsToBeRequestList = strIPs.split("\\|");
            String count = "";

            for (int i = 0; i < dnsToBeRequestList.length; i++) {
                count = ((count + dnsToBeRequestList[i]) + "_1.1.1.1_600,");
            }

            postContent = "001`d=" + count.substring(0, count.length() - 1);
            postData = (postContent).getBytes("utf-8");

            Request.Builder builder = new Request.Builder();
            builder.url = url;
            Request.Builder headerBuilder = builder
                    .setConnectTimeout()
                    .setReadTimeout()
                    .addHeader("Charset", "UTF-8")
                    .addHeader("Content-Type", "application/json; charset=utf-8");
            headerBuilder.body = postData;
            Request request = headerBuilder.build();

            Response response = RequestDispatcher.INSTANCE.execute(request);

            if (null != response) {
                int responseCode = response.code;
                String responseBody = response.readBodyString();

                // The reported count is the number of names, not the body length.
                UcdnsReporter.reportCode(url, new String(postData),
                        "" + dnsToBeRequestList.length, responseBody, String.valueOf(responseCode));

                // A non-200, empty, or seven-character-or-shorter reply leaves the result null,
                // letting the caller try the next URL.
                if (responseCode == 200 && !TextUtils.isEmpty(responseBody) && responseBody.length() > 7) {
                    String[] hosts = responseBody.split("\\`");
                    if (hosts == null || hosts.length < 2) {
                        return hostItemList;
                    }

                    String[] hosts1 = hosts[1].split("\\,");
                    if (hosts1 == null) {
                        return hostItemList;
                    }

                    // From here the map is non-null even if no item passes, which ends the
                    // caller's fallback with an empty success.
                    hostItemList = new HashMap<String, String>();

                    for (int i1 = 0; i1 < hosts1.length; i1++) {
                        String host = hosts1[i1];
                        String[] hostItem = host.split("\\_");
                        // Items need an underscore and an IP-shaped second field. A repeated name
                        // keeps its last IP.
                        if (hostItem.length >= 2 && DnsHelper.isIpAddress(hostItem[1])) {
                            UcdnsReporter.reportRequest(url, hostItem[0], hostItem[1]);
                            String key = hostItem[0];
                            String value = hostItem[1];

                            if (value.equals("empty")) {
                                value = null;
                            }

                            hostItemList.put(key, value);
                        }
                    }
                }
            }
        } catch(Exception e) {
            new StringBuilder("UCDNSHelper# errror ").append(e);
        }
        // An exception returns null if it came before parsing started, or the partly filled map
        // after.
        return hostItemList;
    }

    /**
     * 只查询一个ip
     * @param url dns的地址
     * @param host 要请求的dns
     * @return IP列表
     */
    private static HashMap<String, String> queryOneIp(String url, String host) {
        HashMap<String, String> hostItemList = null;

        String dnsPostContent = "";
        byte[] postData = null;

        try {
            dnsPostContent = "001`d=" + host + "_1.1.1.1_600";
            postData = (dnsPostContent).getBytes("utf-8");

            Request.Builder builder = new Request.Builder();
            builder.url = url;
            Request.Builder headerBuilder = builder
                    .setConnectTimeout()
                    .setReadTimeout()
                    .addHeader("Charset", "UTF-8")
                    .addHeader("Content-Type", "application/json; charset=utf-8");
            headerBuilder.body = postData;
            Request request = headerBuilder.build();

            Response response = RequestDispatcher.INSTANCE.execute(request);

            if (null != response) {
                int responseCode = response.code;
                String responseBody = response.readBodyString();

                // Reports a fixed count of 1.
                UcdnsReporter.reportCode(url, new String(postData), "1", responseBody, String.valueOf(responseCode));

                if (responseCode == 200 && !TextUtils.isEmpty(responseBody) && responseBody.length() > 7) {
                    String[] hosts = responseBody.split("\\`");
                    // A reply without a backtick splits into one segment and gives null.
                    if (hosts == null || hosts.length <= 1) {
                        return hostItemList;
                    }

                    String[] hosts1 = hosts[1].split("\\,");
                    if (hosts1 == null) {
                        return hostItemList;
                    }

                    // Only the first comma-separated item is used. Further items in the reply are
                    // ignored.
                    String host1 = hosts1[0];
                    String[] hostItem = host1.split("\\_");

                    // Unlike queryAllIps, an invalid first item returns null rather than an empty
                    // map, so the caller keeps falling back.
                    if (hostItem.length <= 1 || !DnsHelper.isIpAddress(hostItem[1])) {
                        return hostItemList;
                    }

                    UcdnsReporter.reportRequest(url, hostItem[0], hostItem[1]);
                    String key = hostItem[0];
                    String value = hostItem[1];

                    if (value.equals("empty")) {
                        value = null;
                    }

                    // The map is created only after a valid entry is found, so a non-null result
                    // holds exactly one entry.
                    hostItemList = new HashMap<String, String>();
                    hostItemList.put(key, value);
                }
            }
        } catch(Exception e) {
            new StringBuilder("UCDNSHelper# errror ").append(e);
        }
        return hostItemList;
    }
}
