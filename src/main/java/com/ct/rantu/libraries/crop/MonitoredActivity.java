/*
 * Activity base that passes onCreate, onStart, onStop and onDestroy to registered listeners, each
 * after the superclass call. Listeners sit in a copy-on-write list, so a listener may add or
 * remove listeners, itself included, while being notified; the loop keeps walking the list as it
 * was when notification began. LifeCycleAdapter gives empty defaults, so a listener such as
 * ProgressDialogTask overrides only the callbacks it needs.
 */
package com.ct.rantu.libraries.crop;

import android.os.Bundle;

import com.ct.rantu.platformadapter.gundam.SimpleActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 该Activity在创建、销毁、启动、停止运行时通知已注册的生命周期监听器。
 *
 */
abstract class MonitoredActivity extends SimpleActivity {
    /**
     * 存储全部的生命周期监听器。
     */
    private final CopyOnWriteArrayList<LifeCycleListener> listeners = new CopyOnWriteArrayList<LifeCycleListener>();

    /**
     * 添加一个Activity生命周期监听器。如果监听器已存在，不做任何操作。
     * 
     * @param listener 要添加的生命周期监听器
     */
    public void addLifeCycleListener(LifeCycleListener listener) {
        // 如果listener已存在，不做任何处理
        if (this.listeners.contains(listener)) {
            // contains uses equals, so an equal listener counts as present, and since the list
            // holds no duplicates, one remove fully unregisters it.
            return;
        }

        this.listeners.add(listener);
    }

    /**
     * 移除一个Activity生命周期监听器。如果监听器不存在，不做任何操作。
     * 
     * @param listener 要移除的生命周期监听器
     */
    public void removeLifeCycleListener(LifeCycleListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * 当前Activity创建时，通知全部的生命周期监听器。
     */
    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        // Only listeners registered before this call are told of creation.
        for (LifeCycleListener listener : this.listeners) {
            listener.onActivityCreated(this);
        }
    }

    /**
     * 当前Activity销毁时，通知全部的生命周期监听器。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Listeners hear of destruction after the superclass onDestroy has run; a subclass that
        // calls super first sees them run before its own cleanup.
        for (LifeCycleListener listener : this.listeners) {
            listener.onActivityDestroyed(this);
        }
    }

    /**
     * 当前Activity启动时，通知全部的生命周期监听器。
     */
    @Override
    protected void onStart() {
        super.onStart();

        for (LifeCycleListener listener : this.listeners) {
            listener.onActivityStarted(this);
        }
    }

    /**
     * 当前Activity停止运行时，通知全部的生命周期监听器。
     */
    @Override
    protected void onStop() {
        super.onStop();

        for (LifeCycleListener listener : this.listeners) {
            listener.onActivityStopped(this);
        }
    }

    /**
     * Callbacks arrive on the thread that drives the activity lifecycle, in registration order.
     */
    public interface LifeCycleListener {
        /**
         * 当前Activity销毁时，需要告知的处理逻辑。
         * 
         * @param activity 当前Activity
         */
        public void onActivityDestroyed(MonitoredActivity activity);

        /**
         * 当前Activity创建时，需要告知的处理逻辑。
         * 
         * @param activity 当前Activity
         */
        public void onActivityCreated(MonitoredActivity activity);

        /**
         * 当前Activity启动时，需要告知的处理逻辑。
         * 
         * @param activity 当前Activity
         */
        public void onActivityStarted(MonitoredActivity activity);

        /**
         * 当前Activity停止运行时，需要告知的处理逻辑。
         * 
         * @param activity 当前Activity
         */
        public void onActivityStopped(MonitoredActivity activity);
    }

    /**
     * Activity生命周期监听器的默认实现
     */
    public static class LifeCycleAdapter implements LifeCycleListener {
        /**
         * 当前Activity销毁时，需要告知的处理逻辑，默认不做任何事。
         * 
         * @param activity 当前Activity
         */
        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
        }

        /**
         * 当前Activity创建时，需要告知的处理逻辑，默认不做任何事。
         * 
         * @param activity 当前Activity
         */
        @Override
        public void onActivityCreated(MonitoredActivity activity) {
        }

        /**
         * 当前Activity启动时，需要告知的处理逻辑，默认不做任何事。
         * 
         * @param activity 当前Activity
         */
        @Override
        public void onActivityStarted(MonitoredActivity activity) {
        }

        /**
         * 当前Activity停止运行时，需要告知的处理逻辑，默认不做任何事。
         * 
         * @param activity 当前Activity
         */
        @Override
        public void onActivityStopped(MonitoredActivity activity) {
        }
    }
}
