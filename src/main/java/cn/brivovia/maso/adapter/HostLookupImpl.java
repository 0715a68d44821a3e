/*
 * Answers host-name lookups for the network adapter by passing each host to HostResolver.resolve
 * and returning its list unchanged; instances come per thread from HostLookupThreadLocal.
 */
package cn.brivovia.maso.adapter;

import cn.brivovia.maso.network.net.host.HostResolver;

import com.briderix.adapter.NGDns;

import java.util.List;

final class HostLookupImpl implements NGDns.ILookup {

    final HostLookupThreadLocal lookupHolder;

    HostLookupImpl(HostLookupThreadLocal hostLookupThreadLocal) {
        this.lookupHolder = hostLookupThreadLocal;
    }

    @Override
    public final List<String> lookup(String host) {
        return HostResolver.resolve(host);
    }
}
