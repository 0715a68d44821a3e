/*
 * Keeps one shared set of weakly referenced listeners and passes app foreground and background
 * events to them. Callers register with addListener. dispatchForeground and dispatchBackground
 * then walk the set and call the matching callback on each listener that can still be reached. A
 * listener held only here can be garbage collected; after that it is skipped, but its cleared
 * reference stays in the set.
 */
package com.ct.rantu.libraries.crash;

import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接收application的active事件，并自定义转发给业务
 */
public class ActivityStatusManager {

    private static ActivityStatusManager instance;
    public List<String> sceneTags = new ArrayList<String>();
    private Set<WeakReference<ActivityStatusListener>> listeners = null;

    /**
     * From API 9 the set is backed by a ConcurrentHashMap, so a dispatch loop can iterate while
     * another thread adds a listener. Older releases wrap a plain HashSet with
     * Collections.synchronizedSet instead.
     */
    private ActivityStatusManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listeners = java.util.Collections.newSetFromMap(new ConcurrentHashMap<WeakReference<ActivityStatusListener>, Boolean>());
        } else {
            listeners = Collections.synchronizedSet(new HashSet<WeakReference<ActivityStatusListener>>());
        }
    }

    public final static ActivityStatusManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStatusManager.class) {
                if (instance == null) {
                    instance = new ActivityStatusManager();
                }
            }
        }
        return instance;
    }

    public final void addListener(ActivityStatusListener listener) {
        if (listener != null) {
            // Each call creates a new WeakReference, and references compare by identity. Adding
            // the same listener twice therefore stores it twice, and it is called twice on every
            // dispatch.
            listeners.add(new WeakReference<ActivityStatusListener>(listener));
        }
    }

    public final void dispatchForeground() {
        for (WeakReference<ActivityStatusListener> ref : listeners) {
            ActivityStatusListener listener = ref.get();
            if (listener != null) {
                listener.onAppIntoForeground();
            }
        }
    }

    public final void dispatchBackground() {
        for (WeakReference<ActivityStatusListener> ref : listeners) {
            ActivityStatusListener listener = ref.get();
            if (listener != null) {
                listener.onAppIntoBackground();
            }
        }
    }

    // 自定义的接口
    public interface ActivityStatusListener {

        void onAppIntoForeground();

        void onAppIntoBackground();
    }

}
