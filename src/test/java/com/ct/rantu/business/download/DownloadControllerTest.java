package com.ct.rantu.business.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.PkgBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * A download started with DownloadMessenger's message fetches the package address from the server
 * stand-in, downloads it through cn.uc.downloadlib with progress notifications, and the game then
 * reads as "downloaded, install next" (state 13).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadControllerTest {

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{DownloadController.class.getName()};
        }
    }

    @Test
    public void startedDownloadEndsReadyToInstall() throws Exception {
        GatewayTestSupport.startGateway();
        Environment env = TestFramework.start(RuntimeEnvironment.getApplication(), new DefaultFragmentDispatcher(), new Controllers());
        final List<String> seen = new ArrayList<>();
        INotify listener = new INotify() {
            @Override
            public void onNotify(Notification2 notification) {
                if (notification.extras.getInt("key_game_id") == 101) {
                    seen.add(notification.mId);
                }
            }
        };
        for (String id : new String[]{"notification_download_prepare", "notification_download_ing",
                "notification_download_complete", "notification_download_error"}) {
            env.registerNotification(id, listener);
        }
        GamePkg game = new GamePkg();
        game.gameId = 101;
        game.gameName = "星海远航";
        game.apkPkg = new PkgBase.PkgBaseBuilder().setPkgId(1001).setPkgName("com.example.starvoyage")
                .setVersionCode(3).pkgBase;

        env.sendMessage("msg_start_download", new BundleBuilder().putParcelable("key_game", game).putBoolean("keyBool", false).bundle);
        long deadline = System.currentTimeMillis() + 20000;
        while (!seen.contains("notification_download_complete") && !seen.contains("notification_download_error")
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(seen.toString(), seen.contains("notification_download_complete"));
        assertTrue(seen.toString(), seen.indexOf("notification_download_prepare") < seen.indexOf("notification_download_complete"));
        File apk = new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download"),
                "com.example.starvoyage_3.apk");
        assertTrue(apk.getPath(), apk.length() > 0);

        Bundle answer = env.sendMessageSync("msg_query_game_download_info_sync", new BundleBuilder().putParcelable("key_game", game).bundle);
        answer.setClassLoader(DownloadGameData.class.getClassLoader());
        DownloadGameUIData ui = ((DownloadGameData) answer.getParcelable("keyDownloadGameUiData")).gameInfo;
        assertEquals(13, ui.downloadState);
        assertEquals(100f, ui.progress, 0.01f);
    }
}
