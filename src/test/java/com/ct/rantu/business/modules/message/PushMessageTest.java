/*
 * Feeds MessageDispatcher "NUC" push messages of four types and checks what each processor leaves
 * behind: a system notification, a msg_mc_unread_count request to the controller registered as
 * message_center, an in-app Alert inside BusinessActivity's window, and a TopDownNotificationView
 * added to the WindowManager. setUp builds a fresh framework, registers UnreadCounter, signs in
 * and starts the activity before any push. Each idle advances the main looper by 5 s, so a batch
 * of pushed messages is worked off over several idles. The second test sends messages that should
 * be filtered out and expects none of these effects.
 */
package com.ct.rantu.business.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import account.AccountController;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.modules.message.control.MessageDispatcher;
import com.ct.rantu.libraries.agoo.model.StatInfo;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;
import com.norrirel.uikit.widget.alerter.Alert;
import com.norrirel.uikit.widget.alerter.AlertQueue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Push messages of the module "NUC" reach their processors through MessageDispatcher, 5 s apart. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Static because the framework, not the test, creates UnreadCounter; it records each message
     * name the counter receives and is cleared in setUp.
     */
    static final List<String> asked = new ArrayList<>();

    /** Stands for the message center's unread counter, which no part of this code holds. */
    @RegisterMessages({"msg_mc_unread_count"})
    public static class UnreadCounter extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            // Records the request, then answers through the listener with msg_count 3.
            asked.add(msg);
            Bundle result = new Bundle();
            result.putInt("msg_count", 3);
            listener.onResult(result);
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        asked.clear();
        AppTestSupport.freshFramework();
        // Registered under message_center so that msg_mc_unread_count reaches UnreadCounter.
        AppTestSupport.addController("message_center", UnreadCounter.class);
        // The first test addresses cm_unread_count to AccountController.LOCAL_UCID and expects the
        // counter to be asked; the second uses receiveId 99 and expects it not to be.
        AccountController.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the queue of in-app alerts lives as long as the process
        AlertQueue.pending.clear();
    }

    private static void push(String type, String data) {
        // Every message is tagged with module NUC and a stat id built from its type, for example
        // "stat-dy_msg_notify".
        MessageDispatcher.getInstance().onAgooMessage(new StatInfo("NUC", type, data, "stat-" + type, null));
    }

    private static void idle() {
        // Advances the main looper's clock by 5 s and runs the tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Depth-first search: true if the view itself or any descendant is an instance of type.
     */
    private static boolean holds(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachTypeDoesWhatItsProcessorDoes() {
        // Desktop notices are switched on so that cm_desktop_notify can add its overlay.
        DynamicConfigCenter.getInstance().loader.store.cache.put("enable_desktop_notify", "true");
        push("dy_msg_notify", "{\"title\":\"New season\",\"summary\":\"Play now\",\"action\":\"http://m.app.example/g/1\",\"msgId\":\"m1\"}");
        push("cm_unread_count", "{\"receiveId\":\"" + AccountController.LOCAL_UCID + "\",\"count\":3}");
        push("cm_inside_launch", "{\"title\":\"Hello\",\"summary\":\"A friend liked your review\",\"bizType\":\"game_biz_like\",\"delayTime\":60000}");
        push("cm_desktop_notify", "{\"title\":\"Ready\",\"summary\":\"Your game is installed\",\"bizType\":\"game_biz_ready\",\"delayTime\":60000}");
        // Five steps of 5 s each (25 s) give the four pushed messages enough time to be
        // dispatched.
        for (int i = 0; i < 5; i++) {
            idle();
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Only dy_msg_notify is expected to post a system notification; the other three types act
        // through the counter, the Alert and the overlay.
        assertEquals(1, posted.size());
        assertEquals("New season", shadowOf(posted.get(0)).getContentTitle().toString());
        // Exactly one request, from cm_unread_count.
        assertEquals("[msg_mc_unread_count]", asked.toString());
        // The cm_inside_launch Alert is expected inside the activity's own view tree, not as a
        // separate window.
        assertTrue(holds(activity.getWindow().getDecorView(), Alert.class));
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        boolean overlay = false;
        // The TopDownNotificationView from cm_desktop_notify is expected among the views added to
        // the WindowManager.
        for (View view : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windowManager)).getViews()) {
            overlay |= view instanceof TopDownNotificationView;
        }
        assertTrue(overlay);
    }

    @Test
    public void switchedOffAndForeignMessagesAreDropped() {
        // the desktop switch is on, but the user switched install reminders off (NotificationSwitches)
        DynamicConfigCenter.getInstance().loader.store.cache.put("enable_desktop_notify", "true");
        // apply updates the in-memory prefs at once, so the install-remind message pushed below
        // already sees the switch off.
        ModuleMessageDef.getMessagePrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sw_notify_upgrade_remind", false).apply();
        // Each message is built to be dropped: a receiveId that is not the signed-in user's, a
        // desktop notice whose install-remind switch is off, and a dy_msg_notify whose title is a
        // single space.
        push("cm_unread_count", "{\"receiveId\":\"99\",\"count\":3}");
        push("cm_desktop_notify", "{\"title\":\"Ready\",\"summary\":\"Your game is installed\",\"bizType\":\"game_biz_install_remind\"}");
        push("dy_msg_notify", "{\"title\":\" \",\"summary\":\"Play now\"}");
        // Four 5 s steps cover the three messages; nothing is expected to appear after any of
        // them.
        for (int i = 0; i < 4; i++) {
            idle();
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals("[]", asked.toString());
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Fails if any desktop overlay was added.
        for (View view : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windowManager)).getViews()) {
            assertTrue(!(view instanceof TopDownNotificationView));
        }
    }
}
