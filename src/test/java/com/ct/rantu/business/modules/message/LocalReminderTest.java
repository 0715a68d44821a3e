package com.ct.rantu.business.modules.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;

import com.ct.rantu.R;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The install reminder: a downloaded, not installed game becomes a desktop notice, at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class LocalReminderTest {

    /** Answers the download list as the download manager does; here one finished download. */
    @RegisterMessages({"msg_query_download_game_list_info"})
    public static class DownloadList extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            DownloadGameUIData game = new DownloadGameUIData();
            game.gameId = 7;
            game.gameName = "Rover";
            game.downloadState = 13;
            ArrayList<DownloadGameData> list = new ArrayList<>();
            list.add(new DownloadGameData(game, null));
            Bundle result = new Bundle();
            result.putParcelableArrayList("keyDownloadGameList", list);
            listener.onResult(result);
        }
    }

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{LocalMessageController.class.getName(), DownloadList.class.getName()};
        }
    }

    private Environment environment;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        environment = TestFramework.start(app, new DefaultFragmentDispatcher(), new Controllers());
        DynamicConfigCenter.instance = new DynamicConfigCenter(app, null);
        DynamicConfigCenter.getInstance().loader.store.cache.put("enable_desktop_notify", "true");
    }

    private static List<String> noticeTitles() throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
                if (view instanceof TopDownNotificationView) {
                    titles.add(((TextView) view.findViewById(R.id.tv_title)).getText().toString());
                }
            }
        }
        return titles;
    }

    @Test
    public void installReminderShowsOnceADay() throws Exception {
        environment.sendMessage("msg_mc_game_install_remind");
        assertEquals("[Rover]", noticeTitles().toString());
        // the notice goes away on its own; a second reminder the same day is not built
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        environment.sendMessage("msg_mc_game_install_remind");
        assertEquals("[]", noticeTitles().toString());
    }
}
