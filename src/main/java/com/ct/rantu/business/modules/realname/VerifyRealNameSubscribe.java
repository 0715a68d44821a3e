/*
 * Starts a real-name check when subscribed: copies the params into a Bundle, sends it as a
 * framework message and lets RealNameResultListener feed the subscriber.
 */
package com.ct.rantu.business.modules.realname;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;

import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

final class VerifyRealNameSubscribe implements Observable.OnSubscribe {
    final Map params;

    VerifyRealNameSubscribe(Map params) {
        this.params = params;
    }

    @Override
    public final void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;

        Environment ev = Framework.getInstance().getEnvironment();
        // Null or empty params send an empty Bundle; each entry becomes a string extra keyed by
        // its map key.
        int size = params != null ? params.size() : 0;
        Bundle bundle = new Bundle();
        if (size != 0) {
            Set<Map.Entry> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries)
                bundle.putString(entry.getKey(), entry.getValue());
        }

        ev.sendMessageForResult("msg_verify_real_name", bundle, new RealNameResultListener(this, subscriber));
    }
}
