/*
 * Holds the pull-up state shared by LauncherActivity and the launch flow. It observes agoo
 * messages for the pull-up module, takes an action string from display notifications and passes it
 * to LaunchHandler as message 1, while the launch flow sends message 2 once the next screen is
 * open. LaunchHandler merges the two: it stores any jump target on its intent copy and calls
 * PullupManager.handleIntent only after the launch is ready and, for third-party push launches, a
 * jump target has come in.
 */
package com.ct.rantu.business.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.notification.NotificationHelper;
import com.ct.rantu.business.modules.message.notification.pojo.DisplayNotification;
import com.ct.rantu.business.pullup.PullupManager;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.agoo.control.IAgooMsgObserver;
import com.ct.rantu.libraries.agoo.model.StatInfo;
import com.ct.rantu.libraries.agoo.notify.AgooNotifyDelegate;

/**
 * LauncherActivity的逻辑代理，处理拉活的逻辑
 */

public final class LauncherActivityDelegate implements IAgooMsgObserver {


    /**
     * Agoo module keys this delegate observes; LauncherActivity registers the delegate under these
     * keys and removes it under the same keys in onStop.
     */
    public final String[] agooKeys = {
            AgooMsgRouter.PULL_UP_MODULE
    };
    final ActivityDelegateCallback callback;
    /**
     * Assigned in LauncherActivity.onCreate before the delegate is registered with the router;
     * onAgooMessage posts to it, so it must exist before any message arrives.
     */
    LaunchHandler handler;
    AgooNotifyDelegate agooNotifier;

    public LauncherActivityDelegate(ActivityDelegateCallback callback) {
        this.callback = callback;
    }

    /**
     * Re-broadcasts a notification-click intent with the same action, package and extras, so
     * receivers of that action handle the click; intents with other actions are ignored. The
     * intent must not be null.
     */
    static void forwardNotificationClick(Context context, Intent intent) {

        if ("com.ct.rantu.action.notification.click".equals(intent.getAction())) {
            Intent broadcast = new Intent("com.ct.rantu.action.notification.click");
            broadcast.setPackage(intent.getPackage());
            broadcast.putExtras(intent.getExtras());
            context.sendBroadcast(broadcast);
        }
    }


    @Override
    public final void onAgooMessage(StatInfo statInfo) {
        new NotificationHelper();
        String module = statInfo.module;
        String bizType = statInfo.bizType;
        String json = statInfo.data;
        String action = null;
        boolean knownModule = false;
        String[] messageTypes = ModuleMessageDef.messageTypes;
        int i = 0;
        // Linear search: the module counts as known only if it equals one of
        // ModuleMessageDef.messageTypes. TextUtils.equals also treats two nulls as equal.
        while (true) {
            if (i >= messageTypes.length) {
                break;
            } else if (TextUtils.equals(messageTypes[i], module)) {
                knownModule = true;
                break;
            } else {
                i++;
            }
        }
        // Only display-notification messages (bizType dy_msg_notify) from a known module are
        // parsed, and their action becomes the jump target; any other message, or an empty action,
        // sends nothing.
        if (knownModule && TextUtils.equals("dy_msg_notify", bizType)) {
            DisplayNotification displayNotification = JSON.parseObject(json, DisplayNotification.class);
            if (displayNotification != null) {
                action = displayNotification.action;
            }
        }
        if (!TextUtils.isEmpty(action)) {
            handler.sendMessage(Message.obtain(handler, 1, action));
        }
    }

    /**
     * Bound to the Looper of the thread that creates it, which is the main thread in
     * LauncherActivity.onCreate, so both message codes are handled there in order.
     */
    final static class LaunchHandler extends Handler {


        private final Context context;
        private final Intent intent;
        /**
         * Set by the launch flow just before it sends message 2; while it is false, an incoming
         * jump target is only recorded and not acted on.
         */
        boolean readyToFinish;
        boolean fromThirdPush;
        /**
         * Set when a jump target arrives before the launch is ready; it lets message 2 run the
         * pull-up even for third-party push launches.
         */
        private boolean pendingJump;

        LaunchHandler(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                // The jump target is stored on the intent copy, so it is there when handleIntent
                // later runs, whether now or after message 2.
                case 1: // agoo
                    if (message.obj != null) {
                        intent.putExtra("url_jump_target", message.obj.toString());
                    }
                    if (readyToFinish) {
                        launchPullUp();
                        return;
                    } else {
                        pendingJump = true;
                        return;
                    }
                case 2:
                    // For a third-party push launch with no jump target yet, nothing runs here; a
                    // later message 1 runs the pull-up instead, because readyToFinish is true by
                    // then.
                    if (fromThirdPush && !pendingJump) {
                        return;
                    }
                    launchPullUp();
                    return;
                default:
                    return;
            }
        }


        void launchPullUp() {
            if (intent != null) {
                // The page opens in the activity in front. While that is still the finishing splash,
                // the pull-up waits until the next activity (BusinessActivity) has come to the front.
                Activity front = Framework.getInstance().getEnvironment().getCurrentActivity();
                if (front != null && front.isFinishing()) {
                    ((Application) context.getApplicationContext())
                            .registerActivityLifecycleCallbacks(new PullUpResumeCallbacks(this));
                    return;
                }
                // Handles the stored intent, which may carry url_jump_target from an agoo message.
                PullupManager.handleIntent(context, intent);
            }
        }
    }

    /**
     * Called when the pull-up observable ends, on completion or error; in LauncherActivity this is
     * HomeStartCallback.
     */
    interface ActivityDelegateCallback {
        void startNextAndFinish();
    }
}
