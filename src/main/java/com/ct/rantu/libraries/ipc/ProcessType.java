/*
 * Identifies which of the app's processes the code runs in by matching the current pid against the
 * system's list of running app processes, and caches the answer in a singleton. The main process
 * maps to 1, the ':download' process to 2 and the ':channel' process to 3; -1 means no match or no
 * list. isForegroundProcess and isDownloadProcess read that cached value.
 */
package com.ct.rantu.libraries.ipc;

import android.app.ActivityManager;
import android.content.Context;

import com.ct.rantu.business.launcher.LauncherApplication;

import java.util.List;

public class ProcessType {

    public int processType = -1;

    private String processName = "";

    private static volatile ProcessType instance = null;

    /**
     * The first call does the lookup while holding the class lock; later calls return the cached
     * instance without locking.
     */
    public static ProcessType getInstance(){

        if(null == instance) {
            synchronized (ProcessType.class) {

                if(null == instance) {
                    ProcessType type = new ProcessType();
                    // 分析数据
                    if (type.processType == -1) {

                        ActivityManager am = (ActivityManager) LauncherApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

                        // Stays -1 when the list is null or no entry has both a known name and
                        // this pid.
                        int processType = -1;
                        if(list != null){
                            for (ActivityManager.RunningAppProcessInfo info : list) {

                                if(info.processName.equals(
                                        "com.ct.rantu")){

                                    // A matching name alone is not enough; the pid must also be
                                    // this process's, since the loop walks every running process
                                    // of the app.
                                    if(info.pid == android.os.Process.myPid()) {
                                        processType = 1;
                                        break;
                                    }
                                }
                                else if(info.processName.equals(
                                        "com.ct.rantu:download")){

                                    if(info.pid == android.os.Process.myPid()) {
                                        processType = 2;
                                        break;
                                    }
                                }
                                else if(info.processName.equals(
                                        "com.ct.rantu:channel")){

                                    if(info.pid == android.os.Process.myPid()) {
                                        processType = 3;
                                        break;
                                    }
                                }
                            }

                        }
                        type.processType = processType;

                    }
                    // Assigned only after processType is filled in, so other threads never see a
                    // half-built instance through the volatile field.
                    instance = type;
                }
            }

        }

        return instance;
    }

    public final boolean isForegroundProcess(){
        return processType == 1;
    }

    public final boolean isDownloadProcess(){
        return processType == 2;
    }


    /**
     * 是否已有独立的后台下载进程
     */
    public static boolean isDownloadProcessRunning() {
        // Checks by name only and queries the system on every call, so it also returns true when
        // called from the download process itself.
        ActivityManager am = (ActivityManager) LauncherApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        boolean isDownloadProcessRunning = false;
        if(list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {

                if (info.processName.equals(
                        "com.ct.rantu:download")) {
                    isDownloadProcessRunning = true;
                    break;
                }
            }
        }
        return isDownloadProcessRunning;
    }

}
