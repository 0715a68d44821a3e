package com.ct.rantu.business.mygame.favorite;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.AccountController;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.MyGameManagerFragment;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.GameServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ReportRequest;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.repository.PlayedGameRepository;
import com.ct.rantu.libraries.maso.MasoBootstrap;

import java.io.File;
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

/**
 * Under the app's start, a game liked through the like service (as the feed likes it) and a played
 * game reported to the server stand-in show in the game box's two tabs of the user who did them,
 * signed in or a guest; signed in, a liked row shows its category and its 下载 downloads the game. A
 * played game can be deleted from the played list.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoxDataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GatewayTestSupport.startGateway();
        AppTestSupport.freshFramework();
        // the start's gateway start (an earlier test in this sandbox had its own)
        MasoBootstrap.start(app);
    }

    @After
    public void tearDown() {
        RTLogin.logout(null);
    }

    @Test
    public void signedInUsersLikesAndPlayedGamesShowInTheirGameBox() throws Exception {
        AccountController.signIn(app);
        View row = likePlayAndSeeThemInTheGameBox(101, "星海远航", 103, "泡泡花园");
        // the row shows its category, and a tap on its 下载 downloads the game's package from the stand-in
        TextView category = row.findViewById(R.id.gameCateTextView);
        assertEquals("# 角色扮演", category.isShown() ? category.getText().toString() : "");
        row.findViewById(R.id.download_button).performClick();
        File apk = new File(new File(app.getExternalFilesDir(null), "Download"), "com.example.starvoyage_3.apk");
        runUntil(400, 0, 50, () -> apk.length() > 0);
        assertTrue(apk.getPath(), apk.length() > 0);
    }

    @Test
    public void guestsLikesAndPlayedGamesShowInTheGuestsGameBox() throws Exception {
        // a guest after a sign-out: the requests no longer carry the user
        AccountController.signIn(app);
        RTLogin.logout(null);
        likePlayAndSeeThemInTheGameBox(105, "棋盘王国", 106, "跳跳猫");
    }

    /** Likes and plays the games, opens the game box, waits for each to show in its tab; gives the liked row. */
    private View likePlayAndSeeThemInTheGameBox(int liked, String likedName, int played, String playedName)
            throws Exception {
        Framework.getInstance().getEnvironment().sendMessage("msg_like_game",
                new BundleBuilder().putInt("gameId", liked).putInt("collectStatus", 1).bundle);
        report(played);

        Framework.getInstance().getEnvironment().startFragment(MyGameManagerFragment.class.getName());
        Intent intent = shadowOf(app).getNextStartedActivity();
        BusinessActivity page = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        List<String> favorites = new ArrayList<>();
        List<String> playedTab = new ArrayList<>();
        for (int i = 0; i < 150 && !(favorites.contains(likedName) && playedTab.contains(playedName)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            favorites.clear();
            playedTab.clear();
            List<Fragment> tabs = page.getTopFragment().getChildFragmentManager().getFragments();
            texts(tabs.get(0).getView().findViewById(R.id.recyclerView), favorites);
            texts(tabs.get(1).getView().findViewById(R.id.recyclerView), playedTab);
        }
        assertTrue(favorites.toString(), favorites.contains(likedName));
        assertTrue(playedTab.toString(), playedTab.contains(playedName));
        ViewGroup list = page.getTopFragment().getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerView);
        for (int i = 0; ; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.gameNameTextView);
            if (name != null && likedName.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
    }

    @Test
    public void playedGameIsDeletedFromThePlayedList() throws Exception {
        report(102);
        PlayedGameRepository repository = new PlayedGameRepository();
        PlayedGameInfo game = null;
        for (PlayedGameInfo info : repository.getPlayedGame(RTLogin.getUcid(), 1).toBlocking().first()) {
            game = info.gameId == 102 ? info : game;
        }
        assertEquals(3600L, game.playedTime);
        assertEquals("com.example.oldtownguard", game.gamePkg.getPkgName());
        assertEquals(102, repository.deletePlayedGame(game).toBlocking().first().gameId);
        for (PlayedGameInfo info : repository.getPlayedGame(RTLogin.getUcid(), 1).toBlocking().first()) {
            assertNotEquals(102, info.gameId);
        }
    }

    private static void report(int played) {
        ReportRequest report = new ReportRequest();
        ReportRequest.RequestPlayedgames game = new ReportRequest.RequestPlayedgames();
        game.gameId = played;
        game.playedTime = 3600L;
        report.data.playedGames.add(game);
        NGExecutorCall call = (NGExecutorCall) GameServiceHolder.INSTANCE.gameService.report(report);
        call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        call.executeSync();
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
