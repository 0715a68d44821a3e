package cn.uc.downloadlib.logic;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host settings from the manager: the no-DNS map (host to IP, used when a host fails to resolve)
 * and the hosts that refuse HTTPS (any other http redirect target has an https alternative, used
 * when a download over http turns out hijacked).
 */
public final class DnsConfig {

    private static final Map<String, String> noDnsMap = new HashMap<>();
    private static final Map<String, Object> httpsMap = new HashMap<>();
    /** The IPs of the no-DNS map. */
    public static volatile List cachedIps = new ArrayList();

    private DnsConfig() {
    }

    public static synchronized void setNoDnsMap(Map map) {
        noDnsMap.clear();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            noDnsMap.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        cachedIps = new ArrayList(noDnsMap.values());
    }

    public static synchronized void setHttpsMap(Map map) {
        httpsMap.clear();
        for (Object key : map.keySet()) {
            httpsMap.put(String.valueOf(key), map.get(key));
        }
    }

    /**
     * The https form of an http URL, or null when it is https already or its host refuses HTTPS.
     */
    public static synchronized URL lookupRedirectUrl(URL url) {
        if (!"http".equalsIgnoreCase(url.getProtocol()) || httpsMap.containsKey(url.getHost())) {
            return null;
        }
        try {
            return new URL("https", url.getHost(), url.getFile());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The URL with its host replaced by the IP the no-DNS map gives, or null when it has none.
     */
    public static synchronized URL lookupIpUrl(URL url) {
        String ip = noDnsMap.get(url.getHost());
        if (ip == null) {
            return null;
        }
        try {
            return new URL(url.getProtocol(), ip, url.getPort(), url.getFile());
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
