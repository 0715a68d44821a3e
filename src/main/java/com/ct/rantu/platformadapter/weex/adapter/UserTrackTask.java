/*
 * Turns one Weex performance report into an AcLog entry. "load" reports become performanceStat
 * events that carry every dimension and measure. Other reports become errorStat events, but only
 * when the error code is neither the Weex success code nor "2000". Extra params are added to
 * whichever entry was built before it is committed. An exception while building or committing is
 * logged as an errorStat with item "unknown" and errCode "-1".
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;
import com.ct.rantu.platformadapter.gundam.SimpleActivity;
import com.ct.rantu.platformadapter.weex.BaseWeexFragment;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXPerformance;

import java.util.Map;
import java.util.Set;

final class UserTrackTask implements Runnable {
    private final String type;
    private final WXPerformance performance;
    private final Map extraParams;

    UserTrackTask(UserTrackAdapter userTrackAdapter, String type, WXPerformance performance, Map extraParams) {
        this.type = type;
        this.performance = performance;
        this.extraParams = extraParams;
    }

    /** Strips the query and fragment from a URL; a missing scheme becomes "file". */
    static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme)) {
            scheme = "file";
        }
        return scheme + "://" + (TextUtils.isEmpty(host) ? "" : host) + uri.getPath();
    }

    static String getCurrentPageUrl() {
        Activity currentActivity = Framework.getInstance().getEnvironment().getCurrentActivity();
        if (currentActivity != null && (currentActivity instanceof SimpleActivity)) {
            Fragment fragment = ((SimpleActivity) currentActivity).getTopFragment();
            if (fragment != null && (fragment instanceof BaseWeexFragment)) {
                return ((BaseWeexFragment) fragment).uri;
            }
        }
        return "default";
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            AcLogEntry acLogEntry = null;
            // Load reports take pageName from the performance itself, while error reports take the
            // page currently on screen.
            if ("load".equals(this.type)) {
                acLogEntry = AcLog.newEvent("performanceStat").setContent("weexUserTrack").setType("bundleUrl").setItem(normalizeUrl(this.performance.pageName));
                for (Map.Entry<String, String> dimension : this.performance.getDimensionMap().entrySet()) {
                    acLogEntry.putParam(dimension.getKey(), dimension.getValue());
                }
                for (Map.Entry<String, Double> measure : this.performance.getMeasureMap().entrySet()) {
                    acLogEntry.putParam(measure.getKey(), String.valueOf(measure.getValue()));
                }
            } else if (!WXErrorCode.WX_SUCCESS.getErrorCode().equals(this.performance.errCode) && !"2000".equals(this.performance.errCode)) {
                acLogEntry = AcLog.newEvent("errorStat").setContent("weexUserTrack").setType("bundleUrl").setItem(normalizeUrl(getCurrentPageUrl())).putParam("errCode", this.performance.errCode).putParam("errMsg", this.performance.getErrMsg());
            }
            if (acLogEntry != null) {
                // Extra values are converted with String.valueOf, so a null value is logged as
                // "null".
                if (this.extraParams != null) {
                    for (Map.Entry extra : (Set<Map.Entry>) this.extraParams.entrySet()) {
                        acLogEntry.putParam((String) extra.getKey(), String.valueOf(extra.getValue()));
                    }
                }
                acLogEntry.commit();
                WeexLog.debug("RTUserTrackAdapter", acLogEntry.toString());
            }
        } catch (Exception e) {
            // A failure is reported as a separate errorStat entry carrying the exception message,
            // instead of being rethrown.
            AcLog.newEvent("errorStat").setContent("weexUserTrack").setType("bundleUrl").setItem("unknown").putParam("errCode", "-1").putParam("errMsg", e.getMessage()).commit();
        }
    }
}
