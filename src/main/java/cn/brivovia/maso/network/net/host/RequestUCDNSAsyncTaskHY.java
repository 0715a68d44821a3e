/*
 * Looks up a list of hostnames in the background, and each name may map to several IPs.
 * doInBackground chooses a first DNS URL from the IMSI prefix when on a mobile network. It then
 * tries the telecom, unicom and mobile URLs in order until queryGrouped returns a non-null map,
 * and hands that map, or an error, to the listener. queryGrouped sends every name in one request,
 * reports the response code and each accepted entry to UcdnsReporter, and groups the name_ip reply
 * items by name. Both hostnames and completeListener must be set before execution, or nothing
 * runs.
 */
package cn.brivovia.maso.network.net.host;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.brivovia.maso.network.net.NetworkUtil;
import cn.brivovia.maso.network.net.Request;
import cn.brivovia.maso.network.net.RequestDispatcher;
import cn.brivovia.maso.network.net.Response;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestUCDNSAsyncTaskHY extends AsyncTask
{
    private Context context;

    /**
     * Read in doInBackground. Null or empty means no request and no callback.
     */
    ArrayList<String> hostnames;

    OnCompleteListener completeListener;

    public interface OnCompleteListener
    {
        public void onComplete( RequestUCDNSAsyncTaskHY task, HashMap<String, ArrayList<String>> list);
        public void onError( RequestUCDNSAsyncTaskHY task ) ;
    }

    public RequestUCDNSAsyncTaskHY( Context context )
    {
        this.context = context ;
    }

    @Override
    protected final Object doInBackground( Object[] params )
    {
        // Without a listener no lookup is made at all. params is ignored, because the hosts come
        // from the field.
        if ( completeListener != null )
        {
            // A null or empty hostnames list ends the task with no callback, not even onError.
            if (hostnames != null && hostnames.size() != 0)
            {
                HashMap<String, ArrayList<String>> hostList = null;

                Context context = this.context ;
                ArrayList<String> hostnames = this.hostnames ;

                // Off a mobile network, or with a missing or unrecognised IMSI, the first carrier
                // query is skipped.
                if ( NetworkUtil.getNetworkType(context).isMobileNetwork() == false )
                {
                    hostList = null ;
                }
                else
                {
                    String imsi = ImsiHelper.getImsi( context );
                    if( !TextUtils.isEmpty( imsi) )
                    {
                        // UCDNS
                        if( imsi.startsWith( "46000" ) || imsi.startsWith( "46002" ) )
                        {
                            hostList = queryGrouped( DnsConfig.getInstance().mobileUrl, hostnames );
                        }
                        else if( imsi.startsWith( "46001" ))
                        {
                            hostList = queryGrouped(DnsConfig.getInstance().unicomUrl, hostnames);
                        }
                        else if( imsi.startsWith( "46003" ) )
                        {
                            hostList = queryGrouped(DnsConfig.getInstance().telecomUrl, hostnames);
                        }
                    }
                    else
                    {
                        hostList = null ;
                    }
                }

                // The fallback does not skip the carrier already tried. A failed lookup for an
                // IMSI starting 46000 therefore queries mobileUrl again last.
                if( hostList == null )
                {
                    hostList = queryGrouped(DnsConfig.getInstance().telecomUrl, hostnames);

                    if( hostList == null )
                    {
                        hostList = queryGrouped(DnsConfig.getInstance().unicomUrl, hostnames);

                        if( hostList == null )
                        {
                            hostList = queryGrouped( DnsConfig.getInstance().mobileUrl, hostnames );
                        }
                    }
                }


                // Callbacks run on the executor thread. An empty map is reported through
                // onComplete.
                if (hostList == null)
                {
                    completeListener.onError(this) ;
                }
                else
                {
                    completeListener.onComplete( this, hostList);
                }

            }
        }

        return null ;
    }

    /**
     * 请求uc的dns
     * @param url dns的地址
     * @param hostnames 要请求的dns
     * @return IP列表
     */
    private static HashMap<String, ArrayList<String>> queryGrouped(String url, ArrayList<String> hostnames) {
        HashMap<String, ArrayList<String>> hostItemList = null;

        String postContent = null;

        byte[] postData = null;

        try {
            // The body is 505 followed by each hostname repeated six times with | separators. For
            // example, [a, b] gives 505|a|a|a|a|a|a|b|b|b|b|b|b.
            StringBuilder dnsContentBuilder = new StringBuilder();
            dnsContentBuilder.append("505");

            int size = hostnames.size();

            for (int index = 0; index < size; index++) {
                for (int i = 0; i < 6; i++) {
                    dnsContentBuilder.append("|" + hostnames.get(index));
                }
            }

            postContent = dnsContentBuilder.toString();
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

                // The reported count is the number of entries in the hostnames list, not the
                // six-fold repetitions in the body.
                UcdnsReporter.reportCode(url, new String(postData), String.valueOf(size), responseBody, String.valueOf(responseCode));

                // Anything other than a 200 reply longer than seven characters leaves the result
                // null, so the caller tries the next URL.
                if (responseCode == 200 && !TextUtils.isEmpty(responseBody) && responseBody.length() > 7) {
                    String[] hosts = responseBody.split("\\|");
                    if (hosts == null) {
                        return null;
                    }

                    // Non-null from here, so a reply with no valid items still ends the fallback
                    // as an empty success.
                    hostItemList = new HashMap<String, ArrayList<String>>();

                    for (String host : hosts) {
                        String[] hostItem = host.split("\\_");

                        if (hostItem != null && hostItem.length > 1 &&
                                DnsHelper.isIpAddress(hostItem[1])) {
                            UcdnsReporter.reportRequest(url, hostItem[0], hostItem[1]);
                            String key = hostItem[0];
                            String value = hostItem[1];

                            if (value.equals("empty")) {
                                value = null;
                            }

                            // A list is created the first time a name appears. Later values are
                            // appended in reply order, and duplicates are skipped. The put matters
                            // only for a new list; repeating it for an existing list changes
                            // nothing.
                            ArrayList<String> items = hostItemList.get(key);

                            if (items == null) {
                                items = new ArrayList<String>();
                            }

                            if (!items.contains(value)) {
                                items.add(value);
                                hostItemList.put(key, items);
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
            new StringBuilder("UCDNSHelper# errror ").append(e) ;
        }
        // An exception returns null if it came before parsing, or the partly built map after.
        return hostItemList;
    }
}
