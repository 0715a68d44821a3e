package cn.brivovia.maso.network.net.host;

import java.util.List;

/**
 * The gateway client's DNS hook (NGDns asks it through HostLookupImpl / AltHostLookupImpl): the
 * addresses that the HTTP-DNS cache holds for a host, or null while it holds none.
 */
public final class HostResolver {

    private HostResolver() {
    }

    public static List<String> resolve(String host) {
        return DnsHelper.getAllIps(host);
    }
}
