package com.ct.rantu.business.mygame;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import account.AccountController;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;
import com.ct.rantu.business.mygame.favorite.pojo.GameCollectStatus;
import com.ct.rantu.libraries.maso.MasoBootstrap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The like service the home feed uses, under the app's start and signed in: msg_like_game stores
 * the like and uploads it to the server stand-in, announces notification_collect_status_changed,
 * and msg_get_collect_status then reads the status back from the server. A guest's like uploaded
 * after the sign-in becomes the user's one record of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGameControllerTest {

    @After
    public void tearDown() {
        RTLogin.logout(null);
    }

    @Test
    public void likedGameIsUploadedAndReadBack() throws Exception {
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
        // the start's gateway start (an earlier test in this sandbox had its own)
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
        runUntil(400, 0, 25, () -> !changed.isEmpty());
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
        runUntil(400, 0, 25, () -> !answers.isEmpty());
        assertTrue(answers.get(0).getBoolean("result"));
        assertEquals(1, answers.get(0).getInt("collectStatus"));
        env.unregisterNotification("notification_collect_status_changed", listener);
    }

    @Test
    public void guestsLikeUploadedAtSignInIsTheUsersOnlyRecordOfTheGame() throws Exception {
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
        MasoBootstrap.start(app);
        MyGameModel model = new MyGameModel();
        // a guest's like kept locally, not yet uploaded
        model.updateMyGameStatus(0L, 104, 1).toBlocking().single();
        AccountController.signIn(app);
        long ucid = RTLogin.getUcid();
        // the upload after the sign-in, as the like service makes it: the like moves to the user
        model.getNeedUploadGameStatus().flatMap(map -> model.uploadCollectGames(new Long[]{ucid, 0L}, ucid, map))
                .toBlocking().single();
        // the user then unlikes the game
        model.updateMyGameStatus(ucid, 104, 0).toBlocking().single();
        List<Integer> statuses = new ArrayList<>();
        for (GameCollectStatus status : model.getCollectStatusBatchFromLocal(ucid, Collections.singletonList(104))
                .toBlocking().single()) {
            statuses.add(status.collectStatus);
        }
        assertEquals("[0]", statuses.toString());
    }
}
