/*
 * Carries named messages between processes as an IIPCBusiness. The static helpers put a message
 * id, plus an isSync flag for sync sends, into a bundle and hand it to IPCManager. handleBusiness
 * runs in the receiving process and forwards the bundle to the framework environment under that
 * id. Sync sends return the environment's result bundle; async sends deliver it later through the
 * IPC callback.
 */
package com.ct.rantu.libraries.ipc.message;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.libraries.ipc.IIPCBusiness;
import com.ct.rantu.libraries.ipc.IIPCCallback;
import com.ct.rantu.libraries.ipc.IPCManager;

public class IPCMessageTransfer implements IIPCBusiness {

    public static final String BUNDLE_MESSAGE_ID = "message_id";

    public static final String BUNDLE_IS_SYNC = "isSync";

    @Override
    public IIPCBusiness getBusiness() {
        return this;
    }

    @Override
    public Bundle handleBusiness(Bundle data, final IIPCCallback callback) {
        // The whole bundle, id and flag included, is passed on as the message data.
        String messageId = data.getString(BUNDLE_MESSAGE_ID);
        boolean isSync = data.getBoolean(BUNDLE_IS_SYNC);

        // A bundle without an id is dropped, and for an async send the callback is then never
        // called.
        if(TextUtils.isEmpty(messageId)) {
            return null;
        }

        if(isSync) {
            return Framework.getInstance().getEnvironment().sendMessageSync(messageId, data);
        }else {
            Framework.getInstance().getEnvironment().sendMessageForResult(messageId, data, new IResultListener() {
                @Override
                public void onResult(Bundle bundle) {
                    try {
                        // A RemoteException from the callback is swallowed, so the result is lost
                        // for that sender.
                        callback.onCallback(bundle);
                    } catch (RemoteException e){

                    }
                }
            });
        }
        // Async requests always return null here; their result arrives only through the callback.
        return null;
    }

    /**
     * 同步发送消息
     * @param event 消息ID
     * @param bundle 消息数据
     */
    public static Bundle sendSyncMessage(String event, Bundle bundle){
        // A bundle passed in by the caller is changed in place by adding the id and the sync flag.
        if(bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(BUNDLE_MESSAGE_ID, event);
        bundle.putBoolean(BUNDLE_IS_SYNC, true);
        return IPCManager.getInstance().sendSync(IPCMessageTransfer.class, bundle);
    }

    /**
     * 异步发送消息
     * @param data 包含消息ID和消息数据
     */
    public static boolean sendMessage(Bundle data) {
        // isSync is not set, so it reads false on the receiving side and the async path is taken;
        // data must already hold the id.
        return IPCManager.getInstance().send(IPCMessageTransfer.class, null, data);
    }

    public static boolean sendMessage(Bundle data, IIPCCallback callback) {
        return IPCManager.getInstance().send(IPCMessageTransfer.class, callback, data);
    }


    public static boolean sendMessage(String message, Bundle data, IIPCCallback callback) {
        // data must be non-null here, because the id is written into it directly.
        data.putString(BUNDLE_MESSAGE_ID, message);
        return sendMessage(data, callback);
    }

    public static boolean sendMessage(String message, Bundle data) {
        data.putString(BUNDLE_MESSAGE_ID, message);
        return sendMessage(data);
    }

    /**
     * Each typed overload sends a fresh bundle holding only the id and one value, and drops the
     * send result.
     */
    public static void sendMessage(String message, String key, Parcelable value) {
        Bundle data = buildBundle(message);
        data.putParcelable(key, value);
        sendMessage(data);
    }

    public static void sendMessage(String message, String key, String value) {
        Bundle data = buildBundle(message);
        data.putString(key, value);
        sendMessage(data);
    }

    public static void sendMessage(String message, String key, int value) {
        Bundle data = buildBundle(message);
        data.putInt(key, value);
        sendMessage(data);
    }

    public static void sendMessage(String message, String key, boolean value) {
        Bundle data = buildBundle(message);
        data.putBoolean(key, value);
        sendMessage(data);
    }

    public static void sendMessage(String message, String key, float value) {
        Bundle data = buildBundle(message);
        data.putFloat(key, value);
        sendMessage(data);
    }

    public static void sendMessage(String message, String key, long value) {
        Bundle data = buildBundle(message);
        data.putLong(key, value);
        sendMessage(data);
    }

    /**
     * Fresh bundle with only the id set; callers add their own keys, and a key equal to message_id
     * would overwrite the id.
     */
    public static Bundle buildBundle(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_MESSAGE_ID, message);
        return bundle;
    }
}
