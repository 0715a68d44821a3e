/*
 * Measures one Weex page load: start stamps the clock and records the bundle URL, and finish
 * stamps the end and commits a "weexShow" event with the render time and error details.
 */
package com.ct.rantu.platformadapter.weex;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

public final class WeexLoadTiming {
    public long endTime;
    public String errCode;
    public String errMsg;
    public String bundleUrl;
    public long startTime;

    public final void start(String bundleUrl) {
        this.startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(bundleUrl)) {
            bundleUrl = "default";
        }
        this.bundleUrl = bundleUrl;
    }

    public final void finish(String errCode, String errMsg) {
        this.endTime = System.currentTimeMillis();
        this.errCode = errCode;
        this.errMsg = errMsg;
        // renderTime is end minus start in milliseconds; e.g. started at 1000 and finished at 1450
        // gives "450". Each finish call commits its own event.
        AcLog.newEvent("weexShow").setContent("weexFragment").setType("bundleUrl").setItem(this.bundleUrl).putParam("renderTime", String.valueOf(this.endTime - this.startTime)).putParam("errCode", errCode).putParam("errMsg", errMsg).commit();
    }
}
