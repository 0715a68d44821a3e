package com.uc.base.rism.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RISM SDK (device and app-usage reporting). It keeps its settings and whether
 * it was started; the app's RismMessageReceiver then passes package events on. Nothing is
 * reported anywhere.
 */
public final class RismSdk {

    private static final RismSdk INSTANCE = new RismSdk();

    private final Map<String, String> settings = new HashMap<>();
    private Context context;
    private boolean started;

    public static RismSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Map<String, String> args) {
        this.context = context.getApplicationContext();
        settings.putAll(args);
    }

    public synchronized void start() {
        started = context != null;
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
