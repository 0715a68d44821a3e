/*
 * Resolves a host for OkHttp by taking the platform resolver's addresses and appending addresses
 * given as strings by a per-thread custom lookup. The two public counters hold how many addresses
 * each source gave on the latest call.
 */
package com.briderix.adapter;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class NGDns implements Dns {
    private ThreadLocal<ILookup> customLookup;
    public int systemAddressCount;
    public int customAddressCount;

    public interface ILookup {
        List<String> lookup(String host);
    }

    public NGDns(ThreadLocal<ILookup> lookup) {
        customLookup = lookup;
    }


    @Override
    public final List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) throw new UnknownHostException("hostname == null");

        List<InetAddress> result = null;
        try {
            // Copied into an ArrayList so custom entries can be appended, which keeps the system
            // addresses first in the result.
            result = new ArrayList<>(Dns.SYSTEM.lookup(host));
            systemAddressCount = result.size();
        } catch (SecurityException e) {
            throw new UnknownHostException("get system dns fail");
        }

        // append the addresses from the custom lookup to the system ones
        if (customLookup != null) {
            List<String> customIPs = customLookup.get().lookup(host);
            if (customIPs != null) {
                // Updated only when the custom lookup returns a list, so after a null result it
                // keeps the previous call's count.
                customAddressCount = customIPs.size();
                if (customAddressCount > 0) {
                    for (int i = 0; i < customAddressCount; i++) {
                        // Each string is turned into raw address bytes, then wrapped with the
                        // requested host name so the new address reports that host.
                        result.add(InetAddress.getByAddress(host, InetAddress.getByName(customIPs.get(i)).getAddress()));
                    }
                }
            }
        }
        return result;
    }
}
