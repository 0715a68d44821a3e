/*
 * Puts the crash SDK behind ICrashApi. initCrashSDK creates the SDK instance once and stores it in
 * a static field shared by every caller. It sets log folders, file limits and version data, and
 * passes CrashClient as the callback client. It then loads the native library and registers the
 * info callbacks and a cached-info slot. Every other method forwards straight to that instance
 * without a null check, so each one needs initCrashSDK to have created it first. doDelayInit adds
 * package and device headers later, using the context saved by initCrashSDK.
 */
package com.ct.rantu.libraries.crash;

import android.content.Context;

import com.ct.rantu.platformadapter.setting.ProcessHelper;
import com.uc.crashsdk.export.CrashApi;
import com.uc.crashsdk.export.CustomInfo;
import com.uc.crashsdk.export.VersionInfo;

import java.util.HashMap;
import java.util.Iterator;

/**
 * CrashSDK的Api实现
 */
public final class CrashApiImpl implements ICrashApi {

    private static final class InstanceHolder {
        private static final CrashApiImpl INSTANCE = new CrashApiImpl();
    }

    public static CrashApiImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * api体系
     */
    private static CrashApi crashSdkApi = null;

    private Context mContext;

    /**
     * Tells the SDK the native library is present only after System.loadLibrary succeeds. Any
     * Throwable, including a missing library, is swallowed and turned into false, and initCrashSDK
     * ignores that result.
     */
    private static boolean loadCrashSo() {
        boolean bLoaded = false;
        try {
            System.loadLibrary("crashsdk");
            crashSdkApi.crashSoLoaded();
            bLoaded = true;
        } catch (Throwable t) {
        }

        return bLoaded;
    }

    /**
     * @param ctx
     */
    @Override
    public boolean initCrashSDK(Context ctx) {
        boolean bRet = true;
        mContext = ctx;
        // The SDK instance is built only on the first call. Later calls just replace mContext and
        // run the registration steps below again.
        if (crashSdkApi == null) {
            CustomInfo customInfo = new CustomInfo();
            // Only the main process sets the custom log and tag folder names and chains to the
            // default Java handler. Other processes leave those fields unset.
            if (ProcessHelper.getInstance().isMainProcess()) {
                customInfo.mCrashLogsFolderName = "RantuCrashLogs";
                customInfo.mTagFilesFolderName = "RantuCrash";
                customInfo.mCallJavaDefaultHandler = true;
            }
            customInfo.mCrashLogPrefix = "RantuCrash";

            customInfo.mUploadUcebuCrashLog = false;
            customInfo.mZipLog = true;

            customInfo.mUnexpDelayMillSeconds = 60000;

            // 最大保存多少个crash文件
            customInfo.mMaxCrashLogFilesCount = 50;

            // 版本信息
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.mVersion = com.ct.rantu.business.commdata.VersionInfo.getVersion();
            versionInfo.mSubVersion = "realse";
            versionInfo.mBuildSeq = com.ct.rantu.business.commdata.VersionInfo.getBuildId();

            crashSdkApi = CrashApi.createInstance(ctx, customInfo, versionInfo, CrashClient.getInstance(), "", true, true, true);
        }

        if (crashSdkApi == null) {
            bRet = false;
        } else {
            loadCrashSo();

            // CrashClient.onGetCallbackInfo checks for these same id strings. It leaves the memory
            // and task sections out for the "noah unexp crash:" id.
            crashSdkApi.registerInfoCallback("noah jni crash:", 1);
            crashSdkApi.registerInfoCallback("noah java crash:", 16);
            crashSdkApi.registerInfoCallback("noah unexp crash:", 256);

            crashSdkApi.createCachedInfo("operation_scene", 10, 17);
        }

        return bRet;
    }

    @Override
    public void onAddCachedInfo(String key, String value) {
        crashSdkApi.addCachedInfo(key, value);
    }

    private static void addHeaderInfos(HashMap<String, String> infos) {
        // Does nothing when the SDK is missing or the map is null or empty. Each entry becomes one
        // header, added in the HashMap's iteration order, which is unspecified.
        if (crashSdkApi != null && infos != null && infos.size() > 0) {
            Iterator<String> keyCursor = infos.keySet().iterator();
            while (keyCursor.hasNext()) {
                String key = keyCursor.next();
                String value = infos.get(key);
                crashSdkApi.addHeaderInfo(key, value);
            }
        }
    }

    @Override
    public void doDelayInit() {
        // Each section title is added as a header whose value is a newline, and that section's
        // entries follow it.
        crashSdkApi.addHeaderInfo("==== Package Info ====", "\n");
        addHeaderInfos(CrashReportHelper.buildPackageInfo(mContext));
        crashSdkApi.addHeaderInfo("==== Device Info ====", "\n");
        addHeaderInfos(CrashReportHelper.buildDeviceInfo(mContext));
    }

    @Override
    public void setMainProcess() {
        crashSdkApi.setMainProcess();
    }

    @Override
    public void onExit() {
        crashSdkApi.onExit();
    }

    @Override
    public void onAppNewInstall() {
        crashSdkApi.setNewInstall();
    }

    @Override
    public void enableUnexpCrashStat() {
        crashSdkApi.enableUnexpCrashStat();
    }

    @Override
    public int getLastExitType() {
        return crashSdkApi.getLastExitType();
    }

    @Override
    public void crashStat() {
        crashSdkApi.reportCrashStats(true);
    }

    @Override
    public void setForeground(boolean isForeground) {
        crashSdkApi.setForeground(isForeground);
    }

}
