/*
 * Subscriber callback that runs the wrapped action only when the emitted Boolean is true; false
 * does nothing.
 */
package com.ct.rantu.business.modules.realname;

import rx.functions.Action0;
import rx.functions.Action1;

final class RealNameSuccessAction implements Action1 {
    final Action0 action;

    RealNameSuccessAction(Action0 action) {
        this.action = action;
    }

    @Override
    public final void call(Object o) {
        if ((Boolean) o)
            action.call();
    }
}
