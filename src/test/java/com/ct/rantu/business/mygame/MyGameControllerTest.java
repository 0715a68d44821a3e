package com.ct.rantu.business.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import account.AccountController;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.libraries.maso.MasoBootstrap;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The like service the home feed uses, under the app's start and signed in: msg_like_game stores
 * the like and uploads it to the server stand-in, announces notification_collect_status_changed,
 * and msg_get_collect_status then reads the status back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGameControllerTest {

    @After
    public void tearDown() {
        RTLogin.logout(null);
    }

    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 400 && list.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void likedGameIsUploadedAndReadBack() throws Exception {
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        // a fresh framework and gateway start, as at the start (earlier tests in this sandbox had theirs)
        Framework.getInstance().initialized = false;
        FrameworkLauncher.init(app);
        MasoBootstrap.start(app);
        Environment env = Framework.getInstance().getEnvironment();
        AccountController.signIn(app);

        final List<Bundle> changed = new ArrayList<>();
        // the notification center holds its listeners weakly: this one is kept until the test's end
        INotify listener = new INotify() {
            @Override
            public void onNotify(Notification2 notification) {
                changed.add(notification.extras);
            }
        };
        env.registerNotification("notification_collect_status_changed", listener);
        env.sendMessage("msg_like_game", new BundleBuilder().putInt("gameId", 102).putInt("collectStatus", 1).bundle);
        waitFor(changed);
        assertEquals(1, changed.size());
        assertEquals(102, changed.get(0).getInt("gameId"));
        assertEquals(1, changed.get(0).getInt("collectStatus"));

        final List<Bundle> answers = new ArrayList<>();
        env.sendMessageForResult("msg_get_collect_status", new BundleBuilder().putInt("gameId", 102).bundle, new IResultListener() {
            @Override
            public void onResult(Bundle result) {
                answers.add(result);
            }
        });
        waitFor(answers);
        assertTrue(answers.get(0).getBoolean("result"));
        assertEquals(1, answers.get(0).getInt("collectStatus"));
        env.unregisterNotification("notification_collect_status_changed", listener);
    }
}
