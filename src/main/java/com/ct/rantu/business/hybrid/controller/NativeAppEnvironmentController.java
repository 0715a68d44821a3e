/*
 * Answers the synchronous msg_common_get_env_sync message with one device or app value, chosen by
 * the 'key' entry of the 'args' map. The values include model, network type, app version, screen
 * metrics, total memory and channel id. Only handleMessageSync does any work. The asynchronous
 * handleMessage is empty, so asynchronous callers get no reply.
 */
package com.ct.rantu.business.hybrid.controller;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.vellatia.commonlibrary.util.DeviceInfoUtil;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.util.ChannelHelper;

import cn.brivovia.maso.network.net.NetworkUtil;

import java.util.HashMap;

@RegisterMessages("msg_common_get_env_sync")
public class NativeAppEnvironmentController extends MessageService {

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener callback) {

    }

    @Override
    public Bundle handleMessageSync(String msg, Bundle bundle) {
        // Callers must pass a bundle whose 'args' map holds 'key'; neither is checked before use
        // here.
        @SuppressWarnings("unchecked")
        HashMap<String, Object> params = (HashMap<String, Object>) bundle.getSerializable("args");
        String key = (String) params.get("key");
        // An unrecognised key leaves this null, so the reply still contains the key, mapped to
        // null.
        String envValue = null;
        Context appContext = Framework.getInstance().getEnvironment().getApplicationContext();
        if ("utdid".equals(key)) {
            envValue = com.ta.utdid2.device.UTDevice.getUtdid(appContext);
        } else if ("model".equals(key)) {
            envValue = Build.MODEL;
        } else if ("imei".equals(key)) {
            envValue = DeviceInfoUtil.getImei(appContext);
        } else if ("mac".equals(key)) {
            envValue = DeviceInfoUtil.getMacAddress(appContext);
        } else if ("network".equals(key)) {
            envValue = NetworkUtil.getNetworkType(appContext).name;
        } else if ("apk_version".equals(key)) {
            envValue = VersionInfo.getVersion();
        } else if ("version_code".equals(key)) {
            envValue = String.valueOf(VersionInfo.getVersionCode());
        } else if ("system_version".equals(key)) {
            envValue = Build.VERSION.RELEASE;
        } else if ("webview_width".equals(key)) {
            // Width and height come from the application context's display metrics in pixels, so
            // they describe the display rather than the WebView's own size.
            envValue = String.valueOf(appContext.getResources().getDisplayMetrics().widthPixels);
        } else if ("webview_height".equals(key)) {
            envValue = String.valueOf(appContext.getResources().getDisplayMetrics().heightPixels);
        } else if ("density".equals(key)) {
            // Density is the float scale factor in text form, e.g. "2.0" or "3.0".
            envValue = String.valueOf(appContext.getResources().getDisplayMetrics().density);
        } else if ("ram_total".equals(key)) {
            envValue = String.valueOf(DeviceUtil.getMemTotal());
        } else if ("ch".equals(key)) {
            envValue = ChannelHelper.getChannelId(appContext);
        }

        // The reply is keyed by the requested name itself, e.g. key "model" returns a bundle
        // mapping "model" to Build.MODEL.
        return new BundleBuilder().putString(key, envValue).bundle;
    }

}
