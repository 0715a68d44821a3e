package com.ct.rantu.business.modules.realname;

import rx.functions.Action1;

/**
 * Consumes a value and does nothing, so failed verifications are simply dropped.
 */
final class NoOpAction implements Action1 {
    @Override
    public final void call(Object o) {
        // NO THING TO DO.
    }
}
