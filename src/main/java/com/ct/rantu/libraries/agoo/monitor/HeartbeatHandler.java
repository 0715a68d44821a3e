/*
 * Sends an hourly heartbeat event from a Handler callback and keeps its timing in the _push shared
 * preferences. Message 10001 records the current pid and then falls into the 10002 check. The
 * check sends when no send time is stored, when a full interval has passed, or when the pid
 * differs from the stored one, and it reschedules itself whether or not it sent. mHandler must be
 * assigned, with this object as its callback, before any message arrives, because the check posts
 * the next 10002 through it.
 */
package com.ct.rantu.libraries.agoo.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.vellatia.commonlibrary.util.SharedPrefsUtil;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

/**
 * 心跳监控
 */
public final class HeartbeatHandler implements Handler.Callback {

    public Handler mHandler;
    public HandlerThread handlerThread;

    /** 心跳间隔 */
    public static int heartbeatInterval = 60 * 60 * 1000;

    private final Context mContext;

    public HeartbeatHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return false;
            // There is no break, so a start stores the pid and then runs the check at once.
            case 10001: {//启动
                // 记录当前进程pid
                getSharedPreferences().edit().putInt("lat_pid", android.os.Process.myPid()).apply();
            }
            case 10002: {//定时检查
                long lastReport = getSharedPreferences().getLong("lat_sent_tm", 0L);
                // Example: lastReport 1,000,000 and now 2,800,000 give a gap of 1,800,000 ms,
                // which is under 3,600,000, so nothing is sent unless the pid changed.
                boolean shouldSent = lastReport == 0L || System.currentTimeMillis() - lastReport >= heartbeatInterval;
                if (!shouldSent) {
                    // 进程pid变化时也上报一次
                    shouldSent = android.os.Process.myPid() != getSharedPreferences().getInt("lat_pid", android.os.Process.myPid());
                }
                if (shouldSent) {
                    // 发送心跳
                    boolean networkAvailable = NetworkUtil.isNetworkAvailable();
                    java.util.HashMap<String, String> extra = new java.util.HashMap<>();
                    extra.put("nt_avabl", networkAvailable ? "1" : "0");
                    extra.put("apfg", ProcessHelper.getInstance().isPackageRunning(mContext) ? "1" : "0");
                    extra.put("pid", String.valueOf(android.os.Process.myPid()));
                    AcLogEntry acLogEntry = AcLog.newEvent("ac_clnt_het").setContent("chnel").putParams(extra);
                    // With a network the event is sent at once; otherwise it is only committed.
                    if (networkAvailable) {
                        acLogEntry.sendAsync();
                    } else {
                        acLogEntry.commit();
                    }
                    // 更新上报时间
                    getSharedPreferences().edit().putLong("lat_sent_tm", System.currentTimeMillis()).apply();
                }

                // 定时下一次心跳检查
                mHandler.sendEmptyMessageDelayed(10002, heartbeatInterval);
                return true;
            }
        }
    }

    private SharedPreferences getSharedPreferences() {
        // Both keys, lat_pid and lat_sent_tm, live in this _push preferences file.
        return SharedPrefsUtil.getPrefs(mContext, "_push");
    }
}
