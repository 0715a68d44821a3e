package com.uc.crashsdk.export;

import java.io.File;

/**
 * Stand-in for the UC crash SDK: the app's callbacks for the SDK.
 */
public interface ICrashClient {

    String onGetCallbackInfo(String infoId);

    void onCrashRestarting(boolean isOomCrash);

    boolean onAddCrashStats(String processName, int key, int count);

    void onLogGenerated(File log, String logType);
}
