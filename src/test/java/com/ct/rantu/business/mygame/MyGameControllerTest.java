package com.ct.rantu.business.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import account.AccountController;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;


import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The like service the home feed uses: msg_like_game stores the like and uploads it to the server
 * stand-in, announces notification_collect_status_changed, and msg_get_collect_status then reads
 * the status back from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyGameControllerTest {

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{MyGameController.class.getName(), AccountController.class.getName()};
        }
    }

    @Before
    public void setUp() {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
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
        Environment env = TestFramework.start(app, new DefaultFragmentDispatcher(), new Controllers());
        AccountController.signIn(app);

        final List<Bundle> changed = new ArrayList<>();
        env.registerNotification("notification_collect_status_changed", new INotify() {
            @Override
            public void onNotify(Notification2 notification) {
                changed.add(notification.extras);
            }
        });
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
    }
}
