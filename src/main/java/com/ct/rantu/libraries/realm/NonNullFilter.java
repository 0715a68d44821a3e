/*
 * Rx filter predicate that passes every non-null item; observeRealm uses it to drop null realms.
 */
package com.ct.rantu.libraries.realm;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {

    final RtRealm rtRealm;

    NonNullFilter(RtRealm realm) {
        rtRealm = realm;
    }

    @Override
    public final Object call(Object object) {
        return object != null;
    }
}
