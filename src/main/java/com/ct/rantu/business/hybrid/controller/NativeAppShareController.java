/*
 * Starts a native share from msg_common_share. The 'args' map supplies title, description, icon,
 * image, link and two stat fields, which fill a ShareRequest.Builder before buildAndShare runs.
 * The outcome comes back through ShareResultCallback, which calls notifyShareState, so the result
 * is broadcast as msg_common_share_state rather than given to the message's callback.
 */
package com.ct.rantu.business.hybrid.controller;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.MessageService;

import com.ct.rantu.business.share.ShareRequest;
import com.ct.rantu.business.share.ShareResultDispatcher;

import java.util.HashMap;

@RegisterMessages("msg_common_share")
public class NativeAppShareController extends MessageService {

    /**
     * Broadcasts result 1 for success and 0 for error; cancelled shares send nothing because
     * ShareResultCallback ignores them.
     */
    void notifyShareState(boolean success) {
        Bundle bundle = new Bundle();
        bundle.putInt("result", success ? 1 : 0);
        sendNotification("msg_common_share_state", bundle);
    }

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener callback) {
        if ("msg_common_share".equals(msg) && bundle != null) {
            @SuppressWarnings("unchecked") HashMap<String, Object> params = (HashMap<String, Object>) bundle.getSerializable("args");
            // Without args nothing is shared and no reply is sent.
            if (null != params) {
                // 分享参加参见 ShareRequest.Builder 定义
                ShareRequest.Builder builder = ShareResultDispatcher.newBuilder();

                String shareTitle = (String) params.get("title");
                // Each optional field is set only when non-empty, so absent or empty values leave
                // the builder's own default in place.
                if(!TextUtils.isEmpty(shareTitle)) builder.title = shareTitle;
                String shareDesc = (String)params.get("desc");
                if (!TextUtils.isEmpty(shareDesc)) builder.summary = shareDesc;
                String iconUrl = (String)params.get("iconUrl");
                if (!TextUtils.isEmpty(iconUrl)) builder.thumbnailUri = Uri.parse(iconUrl);
                String imgUrl = (String)params.get("imgUrl");
                if (!TextUtils.isEmpty(imgUrl)) builder.setImageUri(Uri.parse(imgUrl));
                String shareUrl = (String)params.get("link");
                if (!TextUtils.isEmpty(shareUrl)) builder.url = shareUrl;

                // The stat fields are always set, with missing or empty values replaced by empty
                // strings.
                String sharePage = (String)params.get("sharePage");
                if (TextUtils.isEmpty(sharePage)) sharePage = "";
                String shareContent = (String)params.get("shareContent");
                if (TextUtils.isEmpty(shareContent)) shareContent = "";
                builder.statPage = sharePage;
                builder.statContent = shareContent;

                // The callback holds this controller so it can report the share outcome after the
                // share finishes.
                builder.callback = new ShareResultCallback(this);
                builder.buildAndShare();
            }
        }
    }

}
