/*
 * Keeps listeners per notification id as weak references and calls them when a notification is
 * dispatched. dispatchNotification finds the list for the notification's id and calls onNotify on
 * each listener that is still alive, one at a time, timing each call. A listener that takes more
 * than 2000 ms is reported to StatManager under "ctPerf" with the id, the listener class and the
 * elapsed time. Exceptions thrown by a listener are caught, so the rest of the list still runs.
 */
package cn.brivovia.genericframework.basic;

import android.os.Handler;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationCenter {

    public Handler mHandler;
    /**
     * Weak references let a listener be collected without unregistering. Cleared entries stay in
     * the list and are skipped.
     */
    Map<String, ArrayList<WeakReference<INotify>>> listeners;

    public NotificationCenter() {
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Compares by identity, not equals, and ignores null or cleared references.
     */
    static boolean containsListener(ArrayList<WeakReference<INotify>> listenersList, INotify iNotify) {
        if (listenersList.size() > 0) {
            for (WeakReference<INotify> next: listenersList) {
                if (next != null) {
                    INotify registered = next.get();
                    if (registered != null && registered == iNotify) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    final void dispatchNotification(Notification2 notification) {
        long elapsedRealtime;
        ArrayList<WeakReference<INotify>> arrayList = this.listeners.get(notification.mId);
        if (arrayList == null) {
            return;
        }
        try {
            // Size is read once, so listeners appended during this dispatch are not called in this
            // pass.
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                WeakReference<INotify> weakReference = arrayList.get(i);
                if (weakReference != null) {
                    INotify iNotify = weakReference.get();
                    if (iNotify != null) {
                        elapsedRealtime = SystemClock.elapsedRealtime();
                        try {
                            iNotify.onNotify(notification);
                        } catch (Exception e) {
                            e.toString();
                        }
                        elapsedRealtime = SystemClock.elapsedRealtime() - elapsedRealtime;
                        // The test is strictly greater: a call of exactly 2000 ms is not reported,
                        // while one of 2500 ms is recorded with key_jank_interval "2500".
                        if (elapsedRealtime > 2000) {
                            HashMap<String, String> jankStat = new HashMap<>();
                            jankStat.put("key_jank_type", "key_ntf_jank");
                            jankStat.put("key_ntf_id", notification.mId);
                            jankStat.put("key_ntf_class", iNotify.getClass().getSimpleName());
                            jankStat.put("key_jank_interval", String.valueOf(elapsedRealtime));
                            new StringBuilder("Notification处理超过2秒 ").append(jankStat.toString());
                            ServiceRegistry.getInstance().getService(StatManager.class).addStat("ctPerf", jankStat);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
