/*
 * Caches the ID from the subclass's fetchId and keeps waiting callbacks, each with a timeout code
 * and expiry time, that IdCallbackTask re-checks every pollIntervalMs.
 */
package com.vellatia.commonlibrary.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsIDUtil {
    protected volatile String cachedId;

    final synchronized String getId() {
        // Retries fetchId on each call until a non-empty value is cached; an exception leaves the
        // cache unchanged, so callers may get null or empty.
        if (TextUtils.isEmpty(cachedId)) {
            try {
                cachedId = fetchId();
            } catch (Exception e) {
                //nothing
            }
        }

        return cachedId;
    }

    protected abstract String fetchId();

    final class PendingCallback {
        int timeoutCode;
        long expireTimeMillis;
    }

    int pollIntervalMs = 500;

    final Map<GetIDCallback, PendingCallback> pendingCallbacks = new HashMap<>();
    private Runnable timeoutChecker = new IdCallbackTask(this);


    public static interface GetIDCallback {
        void onSuccess(String idValue);

        void onFailed(Exception e);

        void onTimeout(int timeoutCode);
    }

}
