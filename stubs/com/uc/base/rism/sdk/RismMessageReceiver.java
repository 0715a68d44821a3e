package com.uc.base.rism.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

/**
 * Stand-in for the RISM SDK's receiver base: the app registers its subclass in the manifest for
 * the package broadcasts, and each one is handed to onReceivePkgAction. The SDK's other callbacks
 * (foreground app, recruit, sampling) come from its service, which does not exist here.
 */
public class RismMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (RismSdk.getInstance().isStarted() && data != null) {
            onReceivePkgAction(new PkgActionInfo(data.getSchemeSpecificPart(), intent.getAction()));
        }
    }

    public void onReceivePkgAction(PkgActionInfo info) {
    }

    public void onFgAppChanged(String current, String previous, long time) {
    }

    public void onRecruit(long id, HashMap data) {
    }

    public void onSampling(boolean enabled, String name, int count, int total, String extra) {
    }
}
