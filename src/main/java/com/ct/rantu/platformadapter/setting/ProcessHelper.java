/*
 * Determines once which of the app's processes runs this code and caches the result in a lazily
 * created singleton. getInstance uses double-checked locking on a volatile field and runs
 * detection before publishing the instance, so other threads never see an undetected type.
 * Detection finds this pid among ActivityManager's running processes and records that process's
 * name. isPackageRunning works independently, scanning foreground apps through the
 * AndroidProcesses library.
 */
package com.ct.rantu.platformadapter.setting;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.ct.rantu.business.launcher.LauncherApplication;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.Iterator;
import java.util.List;

public class ProcessHelper {
    private static volatile ProcessHelper sInstance = null;
    /**
     * A process that matches neither name stays at -1, so every later detectProcessType call scans
     * again.
     */
    int processType = -1;
    /**
     * Empty until this pid is found in the running list; getProcessName retries detection while it
     * is empty.
     */
    private String processName = "";

    public static ProcessHelper getInstance() {
        if (sInstance == null) {
            synchronized (ProcessHelper.class) {
                if (sInstance == null) {
                    ProcessHelper instance = new ProcessHelper();
                    instance.detectProcessType();
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    public static String getMainProcessName() {
        return "com.ct.rantu";
    }

    public final boolean isMainProcess() {
        return this.processType == 1;
    }

    // 1: main process, 3: ":channel" process, -1: any other process or not found
    private int detectProcessType() {
        if (this.processType == -1) {
            // getRunningAppProcesses may return null, which leaves the type at -1.
            ActivityManager activityManager = (ActivityManager) LauncherApplication.getInstance().getSystemService("activity");
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            int type = -1;
            if (runningProcesses != null) {
                int ownPid = android.os.Process.myPid();
                Iterator<ActivityManager.RunningAppProcessInfo> processIterator = runningProcesses.iterator();
                while (processIterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcess = processIterator.next();
                    if (appProcess.pid == ownPid) {
                        this.processName = appProcess.processName;
                        // Exact match on the main package name; a name such as
                        // com.ct.rantu:channel fails here, falls to the contains check and gives
                        // 3.
                        if ("com.ct.rantu".equals(appProcess.processName)) {
                            type = 1;
                        } else if (appProcess.processName.contains(":channel")) {
                            type = 3;
                        }
                        // Only the entry for this pid matters, so the scan stops there.
                        break;
                    }
                }
            }
            this.processType = type;
        }
        return this.processType;
    }

    public final String getProcessName() {
        if (TextUtils.isEmpty(this.processName)) {
            // Retries when the earlier scan found nothing, e.g. when the running list came back
            // null.
            detectProcessType();
        }
        return this.processName;
    }

    public static boolean isPackageRunning(Context context) {
        boolean isRunning = false;
        String packageName = context.getPackageName();
        // The first foreground app with this package name ends the scan with true; no match gives
        // false.
        for (AndroidAppProcess info : AndroidProcesses.getRunningForegroundApps(context)) {
            if (TextUtils.equals(packageName, info.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
