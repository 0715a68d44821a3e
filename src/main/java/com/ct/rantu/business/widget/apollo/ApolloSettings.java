/*
 * Holds one shared settings instance, built when Holder is first accessed, whose muted flag starts
 * true.
 */
package com.ct.rantu.business.widget.apollo;

public final class ApolloSettings {

    public boolean muted = true;

    private ApolloSettings() {
    }

    ApolloSettings(byte b) {
        this();
    }

    public static final class Holder {
        public static final ApolloSettings INSTANCE = new ApolloSettings((byte) 0);
    }
}
