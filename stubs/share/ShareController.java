package share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.ct.rantu.business.share.pojo.RtShareInfo;

/**
 * Stand-in for the app's share service (the social share SDKs behind "share.share"), which is not
 * part of this code and is not rebuilt. It hands the shared text (title, summary, url) and media
 * to Android's own share sheet and answers "share.shareResult" with the request's seq: result 0
 * (platform "system") once the sheet is started, or result 1 (code -1) when nothing on the device
 * can take the share. Whether the user then completes the share is not known to it.
 */
@RegisterMessages("share.share")
public class ShareController extends MessageService {

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener listener) {
        if (!"share.share".equals(msg) || bundle == null) {
            return;
        }
        bundle.setClassLoader(RtShareInfo.class.getClassLoader());
        RtShareInfo info = bundle.getParcelable("shareInfo");
        if (info == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{info.title, info.summary, info.url}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        send.putExtra(Intent.EXTRA_SUBJECT, info.title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (info.mediaUri != null) {
            send.putExtra(Intent.EXTRA_STREAM, info.mediaUri);
            send.setType(info.mediaMime != null ? info.mediaMime : "image/*");
        } else {
            send.setType("text/plain");
        }
        Context context = getContext();
        BundleBuilder result = new BundleBuilder().putInt("seq", info.seq);
        if (send.resolveActivity(context.getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(send, info.title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            result.putInt("result", 0).putString("platform", "system");
        } else {
            result.putInt("result", 1).putString("platform", "system").putInt("code", -1)
                    .putString("message", "no app can take the share");
        }
        sendNotification("share.shareResult", result.bundle);
    }
}
