/*
 * Message service that launches third-party activities for a result and requests runtime
 * permissions for callers, then routes the answers back. Each request takes a code from a rolling
 * counter, is issued through the current BusinessActivity, and parks the caller's listener under
 * that code. When BusinessActivity sends "on_activity_result" or "on_permission_result" with the
 * same code, the listener gets the bundle with keyBool true and its entry is removed. A request
 * that cannot be issued is answered at once with keyBool false.
 */
package com.ct.rantu.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.tools.BundleBuilder;

import java.util.concurrent.atomic.AtomicInteger;

@RegisterMessages({"start_activity_third", "on_activity_result", "request_permission", "on_permission_result"})
public class StartActivityController extends MessageService {
    // Created lazily by nextRequestCode, starting at 2048.
    private AtomicInteger requestCounter;
    // Maps a request code to the caller's listener. An entry lives from a successful request until
    // its result arrives; the map is created lazily.
    private SparseArray<IResultListener> pendingListeners;
    @Override public void onInit() {
        super.onInit();
    }

    private SparseArray<IResultListener> getPendingListeners() {
        if (pendingListeners == null) {
            pendingListeners = new SparseArray<>();
        }
        return pendingListeners;
    }

    @Override
    public void handleMessage(String message, Bundle data, IResultListener listener) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        switch (message) {

            case "start_activity_third": {//拉起第三方activity
                // Both a bundle and a listener are required. notifyFailure does nothing for a null
                // listener, so a request without one gets no reply.
                if (data == null || listener == null) {
                    notifyFailure(listener);
                    return;
                }

                Intent intent = data.getParcelable("intent");
                if (null == intent) {
                    notifyFailure(listener);
                    break;
                }
                // The code is taken before the launch, so a failed launch still uses up a counter
                // value.
                int requestCode = nextRequestCode();
                if (startThirdActivity(intent, requestCode)) {
                    // 成功拉起Activity
                    getPendingListeners().put(requestCode, listener);
                } else {
                    notifyFailure(listener);
                }
                break;
            }

            case "on_activity_result": {//通过businessactivity收到该消息返回给调用activity的消息
                // A missing bundle reads as requestCode 0. The counter never issues 0, so no
                // listener matches.
                if (data == null) {
                    data = new Bundle();
                }
                int requestCode = data.getInt("requestCode");
                int resultCode = data.getInt("resultCode");
                Intent intent = data.getParcelable("intent");
                // Results with no pending listener are ignored. The incoming bundle itself is
                // passed on, with keyBool set to true whatever resultCode says.
                IResultListener resultListener = getPendingListeners().get(requestCode);
                if (resultListener != null) {
                    data.putBoolean("keyBool", true);
                    resultListener.onResult(data);
                    getPendingListeners().remove(requestCode);
                }
                break;
            }
            case "request_permission": {

                if (data == null || listener == null) {
                    notifyFailure(listener);
                    break;
                }

                String[] permissions = data.getStringArray("key_permissions");
                // An empty permission array counts as a failure and is never sent to the system.
                if (permissions == null || permissions.length == 0) {
                    notifyFailure(listener);
                    break;
                }

                int requestCode = nextRequestCode();

                if (requestPermissions(requestCode, permissions)) {
                    // 成功发起权限请求
                    getPendingListeners().put(requestCode, listener);
                } else {
                    notifyFailure(listener);
                }

                break;
            }
            case "on_permission_result": {
                if (data == null) {
                    data = new Bundle();
                }
                int requestCode = data.getInt("requestCode");
                // Matching works as for activity results. The listener receives requestCode,
                // key_permissions and key_grant_results from BusinessActivity, plus keyBool true.
                IResultListener resultListener = getPendingListeners().get(requestCode);
                if (resultListener != null) {
                    data.putBoolean("keyBool", true);
                    resultListener.onResult(data);
                    getPendingListeners().remove(requestCode);
                }
                break;
            }
            default:
                break;
        }

    }

    // The failure reply carries only keyBool false.
    private static void notifyFailure(IResultListener listener) {
        if (listener != null) {
            Bundle failureData = new BundleBuilder().putBoolean("keyBool", false).bundle;
            listener.onResult(failureData);
        }
    }

    // Launches only from a current BusinessActivity that is not finishing, whose onActivityResult
    // relays the result back here. No such activity, or anything thrown, yields false.
    private static boolean startThirdActivity(Intent intent, int requestCode) {
        boolean result = false;
        try {
            Activity activity = Framework.getInstance().getEnvironment().getCurrentActivity();
            if (activity != null && activity instanceof BusinessActivity && !activity.isFinishing()) {
                ((BusinessActivity) activity).startActivityForResult(intent, requestCode);
                // 成功拉起Activity
                result = true;
            }
        } catch (Throwable t) {
            // 拉起失败时返回false
        }
        return result;
    }

    // Same conditions as startThirdActivity: the current activity must be a BusinessActivity that
    // is not finishing, whose permission callback relays the result here. Otherwise the result is
    // false.
    private static boolean requestPermissions(int requestCode, String[] permissions) {
        boolean result = false;
        try {
            Activity activity = Framework.getInstance().getEnvironment().getCurrentActivity();
            if (activity != null && activity instanceof BusinessActivity && !activity.isFinishing()) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                result = true;
            }
        } catch (Throwable t) {
            // 请求失败时返回false
        }
        return result;
    }

    // Hands out codes from 2048 to 4096. Once 4096 has been returned, the counter holds 4097, so
    // the next call resets it and returns 2048.
    private int nextRequestCode() {
        if (requestCounter == null) {
            requestCounter = new AtomicInteger(2048);
        }
        if (requestCounter.get() > 4096) {
            requestCounter.set(2048);
        }
        return requestCounter.getAndIncrement();
    }
}
