/*
 * Hands out RxJava's computation and io schedulers and the Android main-thread scheduler through
 * one lazily created shared instance, so callers can work against the provider interface.
 */
package com.ct.rantu.business.util.schedulers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementation of the {@link BaseSchedulerProvider} providing the computation, io and Android main thread {@link Scheduler}s.
 */
public final class SchedulerProviderImpl implements BaseSchedulerProvider {
    /**
     * Null until the first getInstance() call, and read or written only inside that synchronized
     * method.
     */
    @Nullable private static SchedulerProviderImpl INSTANCE;

	private SchedulerProviderImpl() {}

    /**
     * Synchronized so two threads calling first at the same time cannot build two instances.
     */
    public static synchronized SchedulerProviderImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProviderImpl();
        }
        return INSTANCE;
    }

    @Override @NonNull
    public final Scheduler computation() {
        return Schedulers.computation();
    }

    @Override @NonNull
    public final Scheduler io() {
        return Schedulers.io();
    }

    @Override @NonNull
    public final Scheduler ui() {
        // Work scheduled here runs on the Android main thread, where views may be updated.
        return AndroidSchedulers.mainThread();
    }
}
