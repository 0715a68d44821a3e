/*
 * Gives each thread its own AltHostLookupImpl, made on that thread's first get() by initialValue,
 * and keeps the Builder it belongs to.
 */
package cn.brivovia.maso.adapter;

final class AltHostLookupThreadLocal extends ThreadLocal {

    final MagaRetrofit.Builder cacheOwner;

    AltHostLookupThreadLocal(MagaRetrofit.Builder builder) {
        this.cacheOwner = builder;
    }

    @Override
    protected final Object initialValue() {
        return new AltHostLookupImpl(this);
    }
}
