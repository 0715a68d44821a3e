/*
 * Answers host-name lookups for the network adapter by passing each host to HostResolver.resolve
 * and returning its list unchanged; one instance exists per thread through
 * AltHostLookupThreadLocal.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.network.net.host.HostResolver;

import com.briderix.adapter.NGDns;

import java.util.List;

final class AltHostLookupImpl implements NGDns.ILookup {

    final AltHostLookupThreadLocal lookupHolder;

    AltHostLookupImpl(AltHostLookupThreadLocal altHostLookupThreadLocal) {
        this.lookupHolder = altHostLookupThreadLocal;
    }

    @Override
    public final List<String> lookup(String host) {
        return HostResolver.resolve(host);
    }
}
