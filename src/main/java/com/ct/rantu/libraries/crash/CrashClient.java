/*
 * Gives the crash SDK its callbacks: extra text for each crash log, stat counters, and notice of
 * each generated log. onGetCallbackInfo builds the extra text from CrashReportHelper,
 * ActionRecorder and, through the helper, TaskRecordDumper. The public fields crashApi,
 * statListener and mContext are set from outside. They are used here and by CrashLogCompressTask
 * without null checks, so they must be filled before the SDK calls back or setForeground runs.
 */
package com.ct.rantu.libraries.crash;

import android.content.Context;
import android.text.TextUtils;

import com.vellatia.commonlibrary.crypto.Md5Util;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.util.ChannelHelper;
import com.ct.rantu.libraries.crash.state.AppStateHandler;
import com.ct.rantu.libraries.crash.stat.ICrashStatListener;
import com.uc.crashsdk.export.ICrashClient;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.Date;

/**
 * 给CrashSDK使用的类，主要完成log生成的回调和上传信息的获取
 *
 */
public final class CrashClient implements ICrashClient {

    private static final class InstanceHolder {
        private static final CrashClient INSTANCE = new CrashClient();
    }

    public static CrashClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CrashClient() {
    }

    public AppStateHandler stateManager = null;

    /**
     * The first call tells the SDK that this is the main process before passing on the state.
     * mainProcessSet keeps that step to a single call in this client.
     */
    public final void setForeground(boolean bForeGround) {
        if (!mainProcessSet) {
            crashApi.setMainProcess();
            mainProcessSet = true;
        }
        crashApi.setForeground(bForeGround);
    }

    public ICrashStatListener statListener = null;

    public ICrashApi crashApi = null;

    public Context mContext;
    public boolean mainProcessSet = false;

    /**
     * 组装crash日志附加信息
     */
    @Override
    public String onGetCallbackInfo(String infoId) {

        StringBuilder sb = new StringBuilder();
        // Any Throwable is caught, so the SDK still gets the text built so far. For example, if
        // the storage section fails, the date and user lines are still returned.
        try {
            sb.append("Crash Report (").append(new Date()).append(")\n\n");
            sb.append("==== User Info ====\n");
            sb.append("UUID: ").append(CrashReportHelper.getUtdid(mContext)).append('\n');
            sb.append("Channel ID: ").append(ChannelHelper.getChannelId(mContext)).append("\n\n");
            sb.append("==== Storage Info ====\n");
            sb.append(CrashReportHelper.getStorageInfo()).append("\n\n");
            sb.append("==== Framework Module Info ====\n");
            sb.append(CrashReportHelper.getFrameworkInfo()).append("\n\n");


            // realm-jni can be looked up by name only through a BaseDexClassLoader. Its MD5 is
            // added when the file exists and is readable; otherwise the section is left out.
            ClassLoader classLoader = mContext.getClassLoader();
            if (classLoader instanceof BaseDexClassLoader) {
                BaseDexClassLoader pathClassLoader = (BaseDexClassLoader) classLoader;
                String path = pathClassLoader.findLibrary("realm-jni");
                File realmFile = path != null ? new File(path) : null;
                if (realmFile != null && realmFile.exists() && realmFile.canRead()) {
                    String hashString = Md5Util.getFileMd5(realmFile);
                    sb.append("==== share libraries id ====\n");
                    sb.append("==== realm-jni = " + hashString);
                }
            }

            // The memory snapshot and task record are skipped for a null infoId and for the unexp
            // id. Of the three ids registered in CrashApiImpl, only the jni and java ones get
            // these sections.
            if ((infoId != null) && (!infoId.equals("noah unexp crash:"))) {

                String mMemorySnapshot = CrashReportHelper.getMemorySnapshot();
                if (!TextUtils.isEmpty(mMemorySnapshot)) {
                    sb.append(mMemorySnapshot).append('\n');
                }

                String mTaskRecordInfo = CrashReportHelper.getTaskRecordInfo();
                if (!TextUtils.isEmpty(mTaskRecordInfo)) {
                    sb.append(mTaskRecordInfo).append('\n');
                }
            }
            String actionRecordInfo = ActionRecorder.getInstance().dump();
            sb.append(actionRecordInfo);
        } catch (Throwable e) {
            StatLog.logTag();
        }
        return sb.toString();
    }

    @Override
    public void onCrashRestarting(boolean bIsOomCrash) {
    }

    /**
     * 增加统计项
     *
     * @return
     */
    @Override
    public boolean onAddCrashStats(String key, int eventId, int args) {
        // The flag returned by statListener goes back to the SDK unchanged.
        return statListener.onAddCrashStats(key, eventId, args);
    }

    @Override
    public void onLogGenerated(File log, String tag) {
        statListener.onLogGenerated(tag);
    }
}
