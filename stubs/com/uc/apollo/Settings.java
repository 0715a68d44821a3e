package com.uc.apollo;

import java.io.File;

/**
 * Stand-in for the Apollo video SDK's global settings (the SDK and its native engines are not
 * served). Keeps the folder that holds the unpacked player libraries; the stand-in player plays
 * through android.media.MediaPlayer and names its backend "apollo" only when that folder holds a
 * library.
 */
public final class Settings {
    private static volatile String apolloSoPath;

    private Settings() {
    }

    public static void setApolloSoPath(String path) {
        apolloSoPath = path;
    }

    public static String getApolloSoPath() {
        return apolloSoPath;
    }

    static boolean isApolloSoLoaded() {
        String path = apolloSoPath;
        if (path == null) {
            return false;
        }
        String[] names = new File(path).list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".so")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The backend type the player reports (extra info 1010). */
    public static String getPlayerType() {
        return isApolloSoLoaded() ? "apollo" : "system";
    }
}
