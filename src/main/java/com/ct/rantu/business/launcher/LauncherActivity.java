/*
 * Splash entry activity that starts the launch flow. On create it forwards notification-click
 * intents, sets up the pull-up handler and agoo delegate, and records whether it was opened from a
 * third-party push. If BusinessActivity is already running it jumps there and finishes; otherwise
 * a one-second timer leads, through LaunchInitAction and PullUpInitCallback, to the pull-up
 * observable, whose end opens the home page. It also logs a page view and the time from
 * application start to each resume.
 */
package com.ct.rantu.business.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogPageTracker;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.modules.message.notification.HeartBeatNotificationProcessor;
import com.ct.rantu.business.pullup.PullupManager;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.agoo.notify.AgooNotifyDelegate;
import com.ct.rantu.libraries.agoo.notify.NotifyClickTask;
import com.taobao.accs.utl.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LauncherActivity extends FullScreenActivity {

    /**
     * Built with HomeStartCallback, so the end of the launch flow opens HomeFragment and finishes
     * this activity; its handler and agoo delegate are filled in during onCreate.
     */
    LauncherActivityDelegate delegate = new LauncherActivityDelegate(new HomeStartCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fromThirdPush = false;
        Context applicationContext = getApplicationContext();
        Intent intent = getIntent();

        LauncherActivityDelegate.forwardNotificationClick(applicationContext, intent);

        PullupManager.init(applicationContext);

        // The handler gets a copy of the launch intent, so the jump target it adds later does not
        // change this activity's own intent.
        delegate.handler = new LauncherActivityDelegate.LaunchHandler(applicationContext, new Intent(intent));

        // agoo
        delegate.agooNotifier = new AgooNotifyDelegate(applicationContext);

        // 注册到message route上
        AgooMsgRouter.getInstance().addObserver(delegate.agooKeys, delegate);

        // 从推送点击打开
        AgooNotifyDelegate notifier = delegate.agooNotifier;
        ALog.i("AgooNotifyDelegate", "onCreate");
        if (intent == null) {
            fromThirdPush = false;
        } else {
            // parseIntent gives the message id as first and the source as second; both must be
            // non-empty for the launch to count as a third-party push click.
            Pair<String, String> pair = notifier.parseIntent(intent);
            String source = pair.second;
            String agooMsgId = pair.first;
            if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(agooMsgId)) {
                Map<String, String> args = new HashMap<>();
                args.put("msgSrc", agooMsgId);
                AcLog.newEvent("ag_thrd_rece")
                        .setCategory("notify")
                        .setArgs(args)
                        .commit();
                // The click report runs on a background thread pool instead of on the main thread
                // during onCreate.
                com.taobao.accs.common.ThreadPoolExecutorFactory.execute(new NotifyClickTask(notifier, source, agooMsgId));
                fromThirdPush = true;
            } else {
                ALog.e("AgooNotifyDelegate", "parseMsgByThirdPush return null !!!", "source", agooMsgId);
            }
        }
        // With fromThirdPush true, message 2 skips the pull-up unless an agoo jump target has
        // already arrived.
        delegate.handler.fromThirdPush = fromThirdPush;


        // When BusinessActivity is already running the splash is skipped: no timer or heartbeat
        // starts, and the handler is marked ready and sent message 2 at once.
        if (BusinessActivity.isRunning) {
            Intent businessIntent = new Intent(Intent.ACTION_VIEW);
            businessIntent.setClass(environment.getApplicationContext(), BusinessActivity.class);
            startActivity(businessIntent);

            finish();

            delegate.handler.readyToFinish = true;
            delegate.handler.sendMessage(Message.obtain(delegate.handler, 2));
        } else {
            // After a fixed one-second delay, delivered on the main thread, LaunchInitAction waits
            // for init and then runs the pull-up observable.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LaunchInitAction(this));

            HeartBeatNotificationProcessor.startHeartBeat();
        }

        AcLog.newEvent("pageview").withDefaults().setPage("sp").commit();
        AcLogPageTracker.getInstance().addPage("sp");

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LauncherActivityDelegate.forwardNotificationClick(getApplicationContext(), getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // launchTime is set in LauncherApplication.onCreate, so the value is milliseconds from
        // application start to this resume; for example, a start at 1000 and a resume at 2500 log
        // 1500. It is logged on every resume, not only the first.
        long launchTime = LauncherApplication.getInstance().launchTime;
        AcLog.newEvent("ac_sp_tm")
                .setCategory("tech_android")
                .setValue(String.valueOf(System.currentTimeMillis() - launchTime))
                .commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AgooMsgRouter router = AgooMsgRouter.getInstance();
        String[] agooKeys = delegate.agooKeys;
        // Removes the delegate from the observer set of each of its agoo keys, so pull-up messages
        // stop reaching it once the activity stops; keys with no observer set are skipped.
        if (!(agooKeys == null || delegate == null)) {
            for (int i = 0; i < agooKeys.length; i++) {
                if (router.observersByModule.containsKey(agooKeys[i])) {
                    router.observersByModule.get(agooKeys[i]).remove(delegate);
                }
            }
        }
    }
}
