package com.ct.rantu.business.mygame.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;

import account.AccountController;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;
import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGExecutorCall;

import com.ct.rantu.business.download.DownloadController;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.GameServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ReportRequest;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.mygame.played.repository.PlayedGameRepository;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game box's two tabs over the server stand-in: the favorites list is fetched, cached in Realm
 * and read back with each game's download state; the played list comes with play times and a
 * played game can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameBoxDataTest {

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{AccountController.class.getName(), DownloadController.class.getName()};
        }
    }

    private long ucid;

    @Before
    public void setUp() throws Exception {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        TestFramework.start(app, new DefaultFragmentDispatcher(), new Controllers());
        // the guest's game box (ucid 0): the gateway sends no user, so the server files it under 0 too
        ucid = RTLogin.getUcid();
    }

    @Test
    public void favoritesAreFetchedCachedAndReadBack() {
        MyGamePresenter presenter = new MyGamePresenter();
        presenter.initModel();
        MyGameModel model = presenter.model;
        Map<Integer, Integer> likes = new java.util.HashMap<>();
        likes.put(101, 1);
        assertTrue(model.uploadCollectGames(new Long[]{ucid}, ucid, likes).toBlocking().first());

        List<ListByUcidResponse.ResponseDataResult> remote = model.refreshMyGameListFromServer(ucid).toBlocking().first();
        assertEquals(remote.size(), model.getLikedGameTotalCount());
        assertFalse(model.hasCache(ucid + 1));
        // what the favorites tab's refresh does with the server's page (Realm rows + packages)
        new SaveRemoteGamesFunc(presenter, ucid).call(remote);
        assertTrue(model.hasCache(ucid));

        FavoriteItem item = null;
        for (FavoriteItem local : model.getMyGameFromLocal(ucid).toBlocking().first()) {
            if (local.gameId == 101) {
                item = local;
            }
        }
        assertNotNull(item);
        assertEquals("星海远航", item.gameSummary.gameName);
        assertEquals("com.example.starvoyage", item.gamePkg.getPkgName());
        assertEquals(1, item.downloadData.gameInfo.downloadState);
    }

    @Test
    public void playedGamesAreListedThenDeleted() throws Exception {
        ReportRequest report = new ReportRequest();
        ReportRequest.RequestPlayedgames played = new ReportRequest.RequestPlayedgames();
        played.gameId = 103;
        played.playedTime = 3600L;
        report.data.playedGames.add(played);
        NGExecutorCall call = (NGExecutorCall) GameServiceHolder.INSTANCE.gameService.report(report);
        call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        call.executeSync();

        PlayedGameRepository repository = new PlayedGameRepository();
        List<PlayedGameInfo> games = repository.getPlayedGame(ucid, 1).toBlocking().first();
        assertEquals(1, games.size());
        PlayedGameInfo game = games.get(0);
        assertEquals(103, game.gameId);
        assertEquals(3600L, game.playedTime);
        assertEquals("com.example.bubblegarden", game.gamePkg.getPkgName());
        assertNotNull(game.downloadData);

        assertEquals(103, repository.deletePlayedGame(game).toBlocking().first().gameId);
        assertTrue(repository.getPlayedGame(ucid, 1).toBlocking().first().isEmpty());
    }
}
