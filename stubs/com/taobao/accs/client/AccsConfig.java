package com.taobao.accs.client;

/**
 * Stand-in for the ACCS SDK's global switches.
 */
public final class AccsConfig {

    private static boolean channelReuse = true;

    private AccsConfig() {
    }

    public static void setChannelReuse(boolean reuse) {
        channelReuse = reuse;
    }
}
