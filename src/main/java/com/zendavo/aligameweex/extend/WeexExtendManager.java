package com.zendavo.aligameweex.extend;

import android.app.Application;

/**
 * Holds the extension config the engine started with, for the extension modules.
 */
public final class WeexExtendManager {
    private static final WeexExtendManager instance = new WeexExtendManager();

    public Application application;
    public NorrirelExtConfig config;
    public volatile boolean initFinished;

    public static WeexExtendManager getInstance() {
        return instance;
    }

    /**
     * Called once every adapter has been chosen at engine start.
     */
    public static void notifyInitFinished() {
        instance.initFinished = true;
    }
}
