package com.ct.rantu.platformadapter.weex.controller;

import rx.functions.Action1;

/**
 * Receives errors from the prepare-and-download chain and prints their stack trace.
 */
final class LogErrorAction implements Action1 {
    final WeexController controller;

    LogErrorAction(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object it) {
        if (it instanceof Throwable) {
            ((Throwable) it).printStackTrace();
        }
    }
}
