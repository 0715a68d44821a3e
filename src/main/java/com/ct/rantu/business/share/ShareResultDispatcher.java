/*
 * Matches share results to pending requests. The single instance listens for "share.shareResult"
 * notifications and looks up the ShareRequest that buildAndShare stored under the result's seq. It
 * calls that request's callback according to the result code and then removes the entry, so later
 * results for the same seq are ignored.
 */
package com.ct.rantu.business.share;

import android.os.Bundle;
import android.util.SparseArray;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

/**
 * Desc: 分发分享的结果数据
 */
public final class ShareResultDispatcher implements INotify {

    private static ShareResultDispatcher instance;

    /**
     * Keyed by RtShareInfo.seq; filled by ShareRequest.Builder.buildAndShare and emptied in
     * onNotify.
     */
    public SparseArray<ShareRequest> pendingRequests = new SparseArray<>(4);

    public static ShareResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (ShareResultDispatcher.class) {
                if (instance == null) {
                    instance = new ShareResultDispatcher();
                }
            }
        }
        return instance;
    }

    private ShareResultDispatcher() {
        // Registration happens once, when the first getInstance call creates the instance.
        Framework.getInstance().getEnvironment().registerNotification("share.shareResult", this);
    }

    @Override
    public final void onNotify(Notification2 notification) {
        Bundle data;
        if ("share.shareResult".equals(notification.mId) && (data = notification.extras) != null) {
            int seq = data.getInt("seq");
            ShareRequest request = pendingRequests.get(seq);
            // Results whose seq is not pending, such as one already handled, are ignored.
            if (request == null) {
                return;
            }

            // 0 is success, 1 is an error carrying "code" and "message", 2 is cancel; any other
            // value calls nothing but still clears the entry.
            switch (data.getInt("result")) {
                case 0:
                    String platform = data.getString("platform");
                    if (request.callback != null) {
                        request.callback.onShareSuccess(platform);
                    }
                    break;
                case 1:
                    platform = data.getString("platform");
                    int code = data.getInt("code");
                    String errorMsg = data.getString("message");
                    if (request.callback != null) {
                        request.callback.onShareError(new ShareException(request.shareInfo, platform, code, errorMsg));
                    }
                    break;
                case 2:
                    if (request.callback != null) {
                        request.callback.onShareCanceled();
                    }
                    break;
            }
            if (pendingRequests.get(seq) != null) {
                pendingRequests.remove(seq);
            }
        }
    }

    public static ShareRequest.Builder newBuilder() {
        return new ShareRequest.Builder();
    }

}
