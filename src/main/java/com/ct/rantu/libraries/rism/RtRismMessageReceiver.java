/*
 * Receives rism SDK callbacks about package actions, foreground app changes, recruiting and
 * sampling. Each override first calls the base implementation so the SDK's own handling still
 * runs, then, only when StatLog.DEBUG is set, gathers the callback's arguments into a local array.
 */
package com.ct.rantu.libraries.rism;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.uc.base.rism.sdk.PkgActionInfo;
import com.uc.base.rism.sdk.RismMessageReceiver;

import java.util.HashMap;

public class RtRismMessageReceiver extends RismMessageReceiver {
    @Override // com.uc.base.rism.sdk.RismMessageReceiver
    public void onReceivePkgAction(PkgActionInfo info) {
        super.onReceivePkgAction(info);
        if (StatLog.DEBUG) {
            Boolean.valueOf(info == null);
        }
        // info may be null, so its fields are read only after the null check.
        if (info != null && StatLog.DEBUG) {
            Object[] args = {info.packageName, info.action};
        }
    }

    @Override // com.uc.base.rism.sdk.RismMessageReceiver
    public void onFgAppChanged(String current, String previous, long time) {
        super.onFgAppChanged(current, previous, time);
        if (StatLog.DEBUG) {
            Object[] args = {current, previous, Long.valueOf(time)};
        }
    }

    @Override // com.uc.base.rism.sdk.RismMessageReceiver
    public void onRecruit(long id, HashMap data) {
        super.onRecruit(id, data);
        if (StatLog.DEBUG) {
            Object[] args = {Long.valueOf(id), data};
        }
    }

    @Override // com.uc.base.rism.sdk.RismMessageReceiver
    public void onSampling(boolean enabled, String name, int count, int total, String extra) {
        super.onSampling(enabled, name, count, total, extra);
        if (StatLog.DEBUG) {
            Object[] args = {Boolean.valueOf(enabled), name, Integer.valueOf(count), Integer.valueOf(total), extra};
        }
    }
}
