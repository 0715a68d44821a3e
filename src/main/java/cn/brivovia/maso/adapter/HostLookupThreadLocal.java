/*
 * Gives each thread its own HostLookupImpl, made on that thread's first get() by initialValue, and
 * keeps the Builder it belongs to.
 */
package cn.brivovia.maso.adapter;

final class HostLookupThreadLocal extends ThreadLocal {

    final MagaRetrofit.Builder cacheOwner;

    HostLookupThreadLocal(MagaRetrofit.Builder builder) {
        this.cacheOwner = builder;
    }

    @Override
    protected final Object initialValue() {
        return new HostLookupImpl(this);
    }
}
