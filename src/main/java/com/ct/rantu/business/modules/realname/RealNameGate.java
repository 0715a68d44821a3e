/*
 * Runs an action behind an optional real-name check controlled by a dynamic config switch.
 */
package com.ct.rantu.business.modules.realname;

import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;

import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Real name verification service.
 */
public final class RealNameGate {

    /**
     * Switch off: the action runs at once. Switch on: it runs only if verification succeeds;
     * failures and errors do nothing.
     */
    public static void verifyThen(Action0 action) {
        final boolean reviewSwitch
                = DynamicConfigCenter.getInstance().getBoolean("key_real_name_verify_review_switch");

        if (!reviewSwitch)
            action.call();
        else
            verify(null).flatMap(new VerifyResultMapper()).subscribe(new RealNameSuccessAction(action), new NoOpAction());
    }

    public static Observable<VerifyResult> verify(Map<String, String> params) {
        // Subscription work runs on the io scheduler; with no observeOn, callbacks arrive on
        // whatever thread emits.
        return Observable.create(new VerifyRealNameSubscribe(params)).subscribeOn(Schedulers.io());
    }

}
