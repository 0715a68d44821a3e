package com.vellatia.config;

/**
 * Build-wide switches of the common library. This is a release build.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;

    private AppConfig() {
    }
}
