/*
 * Extracts push messages from vendor channel intents and feeds decoded Agoo messages into the
 * router. The constructor registers a listener on Huawei or Honor devices, and one for Xiaomi when
 * MiPushRegistar accepts the device; parseIntent then asks each listener in turn for a body and
 * source. The agooFactory and agooCallbacks fields start null and are created lazily by
 * NotifyClickTask, which calls dispatchIntent with the intent it built. dispatchIntent parses with
 * ThreadNotifyCallback, so messages reach the PULL_UP observers, and AgooException failures are
 * logged as an "ag_thrd_err" event.
 */
package com.ct.rantu.libraries.agoo.notify;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.agoo.control.AgooMsgProctParser;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.agoo.control.ThreadNotifyCallback;
import com.ct.rantu.libraries.agoo.exception.AgooException;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.android.agoo.control.AgooFactory;
import org.android.agoo.control.NotifManager;

/**
 * The type Agoo notify delegate.
 */
public final class AgooNotifyDelegate {
    private final String TAG = "AgooNotifyDelegate";
    Context context;
    AgooFactory agooFactory;
    NotifManager agooCallbacks;

    /**
     * Stays null on devices that match neither brand check; parseIntent treats that as the
     * no-listener case.
     */
    private Set<BaseNotifyClickActivity.INotifyListener> notifyListeners;

    /**
     * Instantiates a new Agoo notify delegate.
     *
     * @param context the context
     */
    public AgooNotifyDelegate(Context context) {
        // Holding the application context keeps the delegate from retaining a shorter-lived caller
        // context.
        this.context = context.getApplicationContext();
        if (BrandChecker.isHuaweiOrHonor()) {
            addListener(new org.android.agoo.huawei.HuaweiMsgParseImpl());
        }
        if (org.android.agoo.xiaomi.MiPushRegistar.checkDevice(this.context)) {
            addListener(new XiaomiNotifyListener());
        }
    }

    private void addListener(BaseNotifyClickActivity.INotifyListener listener) {
        if (notifyListeners == null) {
            notifyListeners = new HashSet<>();
        }
        notifyListeners.add(listener);
    }

    public final Pair<String, String> parseIntent(Intent intent) {
        String msgSource = null, body = null;
        // HashSet order is unspecified. The first listener that returns both a body and a source
        // wins. If none does, the values of the last listener tried are returned, possibly null.
        if (notifyListeners != null && notifyListeners.size() > 0) {
            Iterator<BaseNotifyClickActivity.INotifyListener> iterator = notifyListeners.iterator();
            while (iterator.hasNext()) {
                BaseNotifyClickActivity.INotifyListener notifyListener = iterator.next();
                body = notifyListener.parseMsgFromIntent(intent);
                msgSource = notifyListener.getMsgSource();
                if (!TextUtils.isEmpty(body) && !TextUtils.isEmpty(msgSource)) {
                    break;
                }
            }
        } else {
            ALog.e(TAG, "no impl to parse intent!");
        }
        ALog.i(TAG, "parseMsgByThirdPush", "result", body, "msgSource", msgSource);
        // The pair is (source, body): first is the message source and second is the body.
        return new Pair<>(msgSource, body);
    }

    /**
     * 解析intent中的消息并分发, 解析失败时上报错误.
     */
    static void dispatchIntent(Intent intent) {
        AgooMsgRouter router = AgooMsgRouter.getInstance();
        try {
            // The intent must carry the extras "id", "task_id", "message_source" and "body", as
            // produced from the Agoo bundle.
            ThreadNotifyCallback callback = new ThreadNotifyCallback(router);
            String body = intent.getStringExtra("body");
            AgooMsgProctParser.parseMessage(intent.getStringExtra("id"), intent.getStringExtra("task_id"),
                intent.getStringExtra("message_source"), body, callback);
        } catch (AgooException e) {
            // Only AgooException is handled here; the parser wraps its own failures and any
            // failure thrown by the callback into this type.
            StatLog.d("onProctParsed", e);
            int code = e.code;
            String message = e.getMessage();
            HashMap<String, String> params = new HashMap<>();
            params.put("errCode", String.valueOf(code));
            params.put("errMsg", message);
            AcLog.newEvent("ag_thrd_err").runningOn("notify").addParams(params).commit();
        }
    }
}
