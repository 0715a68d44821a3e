/*
 * Declares the crash SDK operations the app calls. CrashApiImpl forwards each one to the SDK, and
 * CrashClient and CrashLogCompressTask reach it through CrashClient.crashApi.
 */
package com.ct.rantu.libraries.crash;

import android.content.Context;

/**
 * crashsdk体系Api
 * - 定义虚体系内操作
 */
public interface ICrashApi {

    /**
     * @param ctx
     */
    boolean initCrashSDK(Context ctx);

    /**
     * 增加cache信息统计
     *
     * @param key
     * @param value
     */
    void onAddCachedInfo(String key, String value);

    /**
     * 做部分延缓加载及初始化工作
     */
    void doDelayInit();

    void setMainProcess();

    void onExit();

    void onAppNewInstall();

    void enableUnexpCrashStat();

    int getLastExitType();

    void crashStat();

    void setForeground(boolean isForeground);
}
