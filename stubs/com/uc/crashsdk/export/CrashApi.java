package com.uc.crashsdk.export;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UC crash SDK (which is native code). Java crashes only: createInstance puts a
 * handler in front of the current default one; an uncaught exception is written as
 * "<prefix>_<time>_java.log" into the folder named by CustomInfo (beside files/), with the header
 * infos, the version, the stack trace and the text of the client's info callbacks; the client
 * hears onLogGenerated, the crash is counted for reportCrashStats, and the previous handler runs
 * if mCallJavaDefaultHandler. The exit state of the last run is kept in preferences.
 */
public final class CrashApi implements Thread.UncaughtExceptionHandler {

    /** Last exit types: normal exit, Java crash, and killed unexpectedly in fore- or background. */
    public static final int LAST_EXIT_NORMAL = 1;
    public static final int LAST_EXIT_JAVA_CRASH = 2;
    public static final int LAST_EXIT_UNEXP_FOREGROUND = 5;
    public static final int LAST_EXIT_UNEXP_BACKGROUND = 6;
    /** Crash stats keys: a Java crash in fore- or background. */
    public static final int STAT_JAVA_CRASH_FOREGROUND = 3;
    public static final int STAT_JAVA_CRASH_BACKGROUND = 4;

    private static final String STATE_RUNNING_FORE = "fore";
    private static final String STATE_RUNNING_BACK = "back";
    private static final String STATE_EXITED = "exited";
    private static final String STATE_CRASHED = "crashed";

    private final Context context;
    private final CustomInfo customInfo;
    private final VersionInfo versionInfo;
    private final ICrashClient client;
    private final Thread.UncaughtExceptionHandler previousHandler;
    private final SharedPreferences prefs;
    private final int lastExitType;
    private final Map<String, String> headerInfos = new LinkedHashMap<>();
    private final Map<String, Integer> infoCallbacks = new LinkedHashMap<>();
    private final Map<String, String> cachedInfos = new LinkedHashMap<>();
    private boolean foreground;

    private CrashApi(Context context, CustomInfo customInfo, VersionInfo versionInfo, ICrashClient client) {
        this.context = context;
        this.customInfo = customInfo;
        this.versionInfo = versionInfo;
        this.client = client;
        this.prefs = context.getSharedPreferences("crashsdk_state", Context.MODE_PRIVATE);
        String lastState = prefs.getString("state", STATE_EXITED);
        if (STATE_CRASHED.equals(lastState)) {
            lastExitType = LAST_EXIT_JAVA_CRASH;
        } else if (STATE_RUNNING_FORE.equals(lastState)) {
            lastExitType = LAST_EXIT_UNEXP_FOREGROUND;
        } else if (STATE_RUNNING_BACK.equals(lastState)) {
            lastExitType = LAST_EXIT_UNEXP_BACKGROUND;
        } else {
            lastExitType = LAST_EXIT_NORMAL;
        }
        saveState(STATE_RUNNING_BACK);
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * All three enable flags and crashRatePrefix are ignored here: this stub catches only Java
     * crashes and never writes native or unexpected-exit logs, while the UC crash SDK, which runs
     * as native code, also handles native crashes.
     */
    public static CrashApi createInstance(Context context, CustomInfo customInfo, VersionInfo versionInfo,
                                          ICrashClient client, String crashRatePrefix, boolean enableJavaLog,
                                          boolean enableNativeLog, boolean enableUnexpLog) {
        return new CrashApi(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                customInfo, versionInfo, client);
    }

    private File getCrashLogsFolder() {
        return new File(context.getFilesDir().getParentFile(), customInfo.mCrashLogsFolderName);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveState(STATE_CRASHED);
            String key = foreground ? "java_fore" : "java_back";
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
            File log = writeLog(thread, ex);
            if (log != null) {
                client.onLogGenerated(log, "java");
            }
        } catch (Throwable ignored) {
            // A failing report must not hide the crash from the previous handler.
        }
        if (customInfo.mCallJavaDefaultHandler && previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private File writeLog(Thread thread, Throwable ex) throws IOException {
        File folder = getCrashLogsFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        trimLogs(folder);
        File log = new File(folder, customInfo.mCrashLogPrefix + "_" + System.currentTimeMillis() + "_java.log");
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        PrintWriter out = new PrintWriter(new FileWriter(log));
        try {
            for (Map.Entry<String, String> header : headerInfos.entrySet()) {
                out.println(header.getKey() + ": " + header.getValue());
            }
            if (versionInfo != null) {
                out.println("version: " + versionInfo.mVersion + " " + versionInfo.mSubVersion + " " + versionInfo.mBuildSeq);
            }
            out.println("thread: " + thread.getName());
            out.println(stack);
            for (Map.Entry<String, String> cached : cachedInfos.entrySet()) {
                out.println(cached.getKey() + ": " + cached.getValue());
            }
            for (String infoId : infoCallbacks.keySet()) {
                out.println(infoId);
                out.println(client.onGetCallbackInfo(infoId));
            }
        } finally {
            out.close();
        }
        return log;
    }

    private void trimLogs(File folder) {
        File[] logs = folder.listFiles();
        if (logs == null || logs.length < customInfo.mMaxCrashLogFilesCount) {
            return;
        }
        List<File> sorted = new ArrayList<>(Arrays.asList(logs));
        java.util.Collections.sort(sorted, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i <= sorted.size() - customInfo.mMaxCrashLogFilesCount; i++) {
            sorted.get(i).delete();
        }
    }

    private void saveState(String state) {
        prefs.edit().putString("state", state).commit();
    }

    public void crashSoLoaded() {
    }

    public void registerInfoCallback(String infoId, int logTypes) {
        infoCallbacks.put(infoId, logTypes);
    }

    public void createCachedInfo(String key, int capacity, int logTypes) {
        cachedInfos.put(key, "");
    }

    public void addCachedInfo(String key, String value) {
        cachedInfos.put(key, value);
    }

    public void addHeaderInfo(String key, String value) {
        headerInfos.put(key, value);
    }

    public void setMainProcess() {
    }

    public void setNewInstall() {
    }

    public void enableUnexpCrashStat() {
    }

    public void setForeground(boolean isForeground) {
        foreground = isForeground;
        saveState(isForeground ? STATE_RUNNING_FORE : STATE_RUNNING_BACK);
    }

    public void onExit() {
        saveState(STATE_EXITED);
    }

    public int getLastExitType() {
        return lastExitType;
    }

    /**
     * Hands the Java crashes counted since the last report to the client, keyed by process name.
     */
    public void reportCrashStats(boolean now) {
        String processName = context.getApplicationInfo().processName;
        int fore = prefs.getInt("java_fore", 0);
        int back = prefs.getInt("java_back", 0);
        if (fore > 0) {
            client.onAddCrashStats(processName, STAT_JAVA_CRASH_FOREGROUND, fore);
        }
        if (back > 0) {
            client.onAddCrashStats(processName, STAT_JAVA_CRASH_BACKGROUND, back);
        }
        prefs.edit().remove("java_fore").remove("java_back").apply();
    }
}
