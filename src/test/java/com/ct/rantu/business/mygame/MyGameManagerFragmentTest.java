package com.ct.rantu.business.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.AccountController;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.business.download.DownloadController;
import com.ct.rantu.business.mygame.favorite.MyLikeGameFragment;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.vellatia.commonlibrary.setting.EnvSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game box opened by its alias: a game liked through the like service shows in the favorites
 * tab with its details from the server stand-in and its row button ("下载"), whose tap downloads
 * the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyGameManagerFragmentTest {

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{AccountController.class.getName(), DownloadController.class.getName(),
                    MyGameController.class.getName()};
        }
    }

    @Before
    public void setUp() throws Exception {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
        EnvSetting.context = RuntimeEnvironment.getApplication();
        GatewayTestSupport.startGateway();
        DynamicConfigCenter.instance = new DynamicConfigCenter(RuntimeEnvironment.getApplication(), null);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void likedGameShowsInTheFavoritesTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Environment env = TestFramework.start(app, new DefaultFragmentDispatcher(), new Controllers());
        AliasRegistry.init(app);
        env.sendMessage("msg_like_game", new BundleBuilder().putInt("gameId", 101).putInt("collectStatus", 1).bundle);
        settle();

        Robolectric.buildActivity(MainHost.class).setup();
        env.startFragment(AliasRegistry.getKeyByValue("_tb_my_game_home"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        BaseActivity page = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        settle();

        assertTrue(page.getTopFragment() instanceof MyGameManagerFragment);
        Fragment favorites = page.getTopFragment().getChildFragmentManager().getFragments().get(0);
        assertTrue(favorites instanceof MyLikeGameFragment);
        List<String> shown = new ArrayList<>();
        texts(favorites.getView().findViewById(R.id.recyclerView), shown);
        assertTrue(shown.toString(), shown.contains("星海远航"));
        assertTrue(shown.toString(), shown.contains("下载"));

        // a tap on the row's 下载 downloads the game's package from the server stand-in
        ViewGroup list = (ViewGroup) favorites.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.gameNameTextView);
            if (name != null && "星海远航".contentEquals(name.getText())) {
                list.getChildAt(i).findViewById(R.id.download_button).performClick();
            }
        }
        File apk = new File(new File(app.getExternalFilesDir(null), "Download"), "com.example.starvoyage_3.apk");
        for (int i = 0; i < 400 && apk.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(apk.getPath(), apk.length() > 0);
    }

    public static class MainHost extends BaseActivity {
    }
}
