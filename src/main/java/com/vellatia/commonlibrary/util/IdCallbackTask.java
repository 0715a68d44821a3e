/*
 * Polls an AbsIDUtil for its ID and settles its pending callbacks: once the ID is non-empty every
 * callback gets onSuccess and the map is cleared; otherwise expired entries get onTimeout and are
 * removed, and the task reschedules itself through ThreadDispatcher after pollIntervalMs while any
 * remain. An exception raised during a run, including from a callback, sends onFailed to every
 * pending callback and clears the map. Each access to the map synchronizes on the map, and
 * callbacks run while that lock is held.
 */
package com.vellatia.commonlibrary.util;

import android.text.TextUtils;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.util.AbsIDUtil.GetIDCallback;

import java.util.Iterator;
import java.util.Map;

final class IdCallbackTask implements Runnable {
    final AbsIDUtil owner;

    IdCallbackTask(AbsIDUtil owner) {
        this.owner = owner;

    }
    @Override
    public final void run() {
        try {
            String id = owner.getId();
            if (!TextUtils.isEmpty(id)) {
                // Succeed, callback and remove
                synchronized (owner.pendingCallbacks) {
                    for (AbsIDUtil.GetIDCallback cb : owner.pendingCallbacks.keySet()) {
                        cb.onSuccess(id);
                    }
                    owner.pendingCallbacks.clear();
                }
            } else {
                // Still not available, loop
                synchronized (owner.pendingCallbacks) {
                    Iterator<Map.Entry<GetIDCallback, AbsIDUtil.PendingCallback>> iterator = owner.pendingCallbacks
                            .entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<GetIDCallback, AbsIDUtil.PendingCallback> entry = iterator.next();
                        GetIDCallback callback = entry.getKey();
                        AbsIDUtil.PendingCallback pending = entry.getValue();

                        // An entry expires once the clock passes its expiry: with expireTimeMillis
                        // 10,000, a run at 10,001 fires onTimeout, while one at exactly 10,000
                        // keeps waiting.
                        if (System.currentTimeMillis() > pending.expireTimeMillis) {
                            callback.onTimeout(pending.timeoutCode);
                            iterator.remove();
                        }
                    }

                    // Polling stops once nothing is waiting.
                    if (!owner.pendingCallbacks.isEmpty()) {

                        ThreadDispatcher.schedule(owner.pollIntervalMs, this);
                    }
                }
            }
        } catch (Exception e) {
            // Error, callback and remove
            synchronized (owner.pendingCallbacks) {
                for (GetIDCallback cb : owner.pendingCallbacks.keySet()) {
                    cb.onFailed(e);
                }

                owner.pendingCallbacks.clear();
            }
        }
    }

}
