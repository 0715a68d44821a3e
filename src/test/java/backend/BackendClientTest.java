package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.GatewayTestSupport;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.base.client.MasoClient;
import cn.brivovia.maso.base.model.NGResponse;

import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownResponse;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.IdentifyPkgRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.IdentifyPkgResponse;
import com.ct.rantu.business.download.api.service.noah_game_biz.PackagesServiceProvider;
import com.ct.rantu.business.homepage.index.model.api.noah_review.ReviewService;
import com.ct.rantu.business.homepage.index.model.api.noah_review.review.GetHomeHotestReviewInfoRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_review.review.GetHomeHotestReviewInfoResponse;
import com.ct.rantu.business.homepage.index.model.api.noah_server.HomeServiceHolder;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;
import com.ct.rantu.business.homepage.index.model.api.noah_video.VpsServiceHolder;
import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoResponse;
import com.ct.rantu.business.homepage.index.model.pojo.FlowDataFactory;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdRequest;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdResponse;
import com.ct.rantu.business.modules.game.data.api.service.noah_game_biz.GzoneServiceHolder;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.InitSummaryRequest;
import com.ct.rantu.business.modules.user.api.service.noah_user.base.ProfileServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByGameIdsResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ReportRequest;
import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListRequest;
import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListResponse;
import com.ct.rantu.libraries.dynamicconfig.api.service.noah_config.ConfigServiceHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each API group of the backend stand-in through the app's own service interfaces and gateway client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendClientTest {
    private BackendServer server;

    @Before
    public void setUp() throws java.io.IOException {
        server = GatewayTestSupport.startGateway();
    }

    private static <T extends NGResponse> T execute(Object call) {
        NGExecutorCall<T> executor = (NGExecutorCall<T>) call;
        executor.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        T response = executor.executeSync();
        assertEquals(200, response.code);
        return response;
    }

    @Test
    public void homeModulesPageByCursorIntoFlowData() {
        ListModulesRequest first = new ListModulesRequest();
        first.data.type = 0;
        first.data.size = 2;
        ListModulesResponse firstPage = execute(HomeServiceHolder.INSTANCE.service.listModules(first));
        ListModulesResponse.ResponseData page = firstPage.result.data;
        assertEquals(2, page.items.size());
        assertTrue(page.page.nextPage >= 0);

        ListModulesRequest next = new ListModulesRequest();
        next.data.lastRecordId = page.lastRecordId;
        next.data.type = 2;
        next.data.size = 11;
        ListModulesResponse nextPage = execute(HomeServiceHolder.INSTANCE.service.listModules(next));
        ListModulesResponse.ResponseData rest = nextPage.result.data;
        assertEquals(-1, rest.page.nextPage);
        List<String> ids = new ArrayList<>();
        for (ListModulesResponse.ResponseDataItems item : rest.items) {
            ids.add(item.id);
            assertNotNull(item.id, FlowDataFactory.parseFlowData(item.style, item.flowProtocol));
        }
        assertEquals(Arrays.asList("m3", "m4", "m5", "m6", "m7", "m8", "m9", "m10", "m11", "m12", "m13"), ids);
    }

    @Test
    public void aLikeIsReadBackByGameIds() {
        LikeByCollectResultRequest like = new LikeByCollectResultRequest();
        LikeByCollectResultRequest.RequestGamecollectresultreqs req = new LikeByCollectResultRequest.RequestGamecollectresultreqs();
        req.gameId = 104;
        req.collectStatus = 1;
        like.data.gameCollectResultReqs = Arrays.asList(req);
        execute(com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.GameServiceHolder.INSTANCE.gameService
                .likeByCollectResult(like));

        ListByGameIdsRequest ask = new ListByGameIdsRequest();
        ask.data.gameIds = Arrays.asList(104, 105);
        ListByGameIdsResponse response = execute(com.ct.rantu.business.mygame.model.api.noah_game_biz.collect
                .GameServiceHolder.INSTANCE.gameService.listByGameIds(ask));
        Map<Integer, Integer> statuses = new HashMap<>();
        for (ListByGameIdsResponse.ResponseDataResult result : response.result.data.result) {
            statuses.put(result.gameId, result.collectStatus);
        }
        assertEquals(Integer.valueOf(1), statuses.get(104));
        assertEquals(Integer.valueOf(0), statuses.get(105));
    }

    @Test
    public void aDeletedPlayedGameLeavesTheList() {
        com.ct.rantu.business.mygame.model.api.noah_game_biz.played.GameService played =
                com.ct.rantu.business.mygame.model.api.noah_game_biz.played.GameServiceHolder.INSTANCE.gameService;
        ReportRequest report = new ReportRequest();
        ReportRequest.RequestPlayedgames game = new ReportRequest.RequestPlayedgames();
        game.gameId = 105;
        game.playedTime = 5000L;
        report.data.playedGames = Arrays.asList(game);
        execute(played.report(report));
        assertEquals(Arrays.asList(105), playedIds(played));

        DeleteRequest delete = new DeleteRequest();
        delete.data.gameId = 105;
        com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.DeleteResponse deleted = execute(played.delete(delete));
        assertEquals(2000000, deleted.result.state.code);
        assertEquals(new ArrayList<Integer>(), playedIds(played));
    }

    private static List<Integer> playedIds(com.ct.rantu.business.mygame.model.api.noah_game_biz.played.GameService played) {
        ListResponse list = execute(played.list(new ListRequest()));
        List<Integer> ids = new ArrayList<>();
        for (ListResponse.ResponseDataResult result : list.result.data.result) {
            ids.add(result.base.gameId);
        }
        return ids;
    }

    @Test
    public void hottestReviewIsTheMostLikedOfEachGame() {
        GetHomeHotestReviewInfoRequest request = new GetHomeHotestReviewInfoRequest();
        request.data.homeHotestReviewInfoListReq = new GetHomeHotestReviewInfoRequest.RequestHomehotestreviewinfolistreq();
        request.data.homeHotestReviewInfoListReq.gameIds = Arrays.asList(102, 104, 101);
        GetHomeHotestReviewInfoResponse response = execute(MasoClient.INSTANCE.client.create(ReviewService.class)
                .getHomeHotestReviewInfo(request));
        List<String> reviews = new ArrayList<>();
        for (GetHomeHotestReviewInfoResponse.ResponseDataHomehotestreviewinfolist info
                : response.result.data.homeHotestReviewInfoList) {
            reviews.add(info.reviewId + "/" + info.gameInfo.gameId + "/" + info.reviewCount);
        }
        // game 104 has no review; game 101's r1 has more likes than its r2
        assertEquals(Arrays.asList("r3/102/1", "r1/101/2"), reviews);
    }

    @Test
    public void anInitSummaryIsReadBackByProfile() {
        InitSummaryRequest init = new InitSummaryRequest();
        init.data.ucid = 20001L;
        init.data.nickName = "新玩家";
        init.data.gender = 1;
        execute(ProfileServiceHolder.INSTANCE.service.initSummary(init));

        GetSummaryRequest one = new GetSummaryRequest();
        one.data.ucid = 20001L;
        GetSummaryResponse summary = execute(ProfileServiceHolder.INSTANCE.service.getSummary(one));
        assertEquals("新玩家", summary.result.data.nickName);
        GetSummaryMultiRequest many = new GetSummaryMultiRequest();
        many.data.ucids = Arrays.asList(10001L, 20001L, 99L);
        GetSummaryMultiResponse multi = execute(ProfileServiceHolder.INSTANCE.service.getSummaryMulti(many));
        assertEquals(2, multi.result.data.list.size());
    }

    @Test
    public void gameInfoOfAnUnknownGameIsNotFound() {
        GetBaseInfoByGameIdRequest known = new GetBaseInfoByGameIdRequest();
        known.data.gameId = 101;
        GetBaseInfoByGameIdResponse game = execute(GzoneServiceHolder.INSTANCE.gzoneService.getBaseInfoByGameId(known));
        assertEquals("星海远航", game.result.data.gameName);
        GetBaseInfoByGameIdRequest unknown = new GetBaseInfoByGameIdRequest();
        unknown.data.gameId = 999;
        GetBaseInfoByGameIdResponse none = execute(GzoneServiceHolder.INSTANCE.gzoneService.getBaseInfoByGameId(unknown));
        assertEquals(5000404, none.result.state.code);
    }

    @Test
    public void aPackageIsFoundByNameAndDownloadedFromItsUrl() throws java.io.IOException {
        IdentifyPkgRequest identify = new IdentifyPkgRequest();
        IdentifyPkgRequest.RequestGameidforpkgs installed = new IdentifyPkgRequest.RequestGameidforpkgs();
        installed.packageName = "com.example.oldtownguard";
        IdentifyPkgRequest.RequestGameidforpkgs other = new IdentifyPkgRequest.RequestGameidforpkgs();
        other.packageName = "com.example.unknown";
        identify.data.gameIdForPkgs = Arrays.asList(installed, other);
        IdentifyPkgResponse found = execute(PackagesServiceProvider.INSTANCE.packagesService.identifyPkg(identify));
        assertEquals(1, found.result.data.result.size());
        IdentifyPkgResponse.ResponseDataResult game = found.result.data.result.get(0);
        assertEquals(102, game.game.gameId);

        DownRequest down = new DownRequest();
        down.data.pkgId = game.pkgInfo.pkgBase.pkgId;
        down.data.type = 1;
        DownResponse url = execute(PackagesServiceProvider.INSTANCE.packagesService.down(down));
        byte[] served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url.result.data).build())
                .execute().body().bytes();
        assertEquals(game.pkgInfo.pkgBase.fileSize, served.length);
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/backend/files/oldtownguard.apk").toPath()), served));
    }

    @Test
    public void configListGivesChangesSinceTheLastCheck() {
        GetListRequest all = new GetListRequest();
        all.data.lastCheckTime = "";
        GetListResponse first = execute(ConfigServiceHolder.INSTANCE.configService.getList(all));
        GetListResponse.ResponseData data = first.result.data;
        Map<String, String> params = new HashMap<>();
        for (GetListResponse.ResponseDataParams param : data.params) {
            params.put(param.key, param.value);
        }
        assertEquals("http://" + server.host(), params.get("global_file_server_url"));

        GetListRequest since = new GetListRequest();
        since.data.lastCheckTime = data.time;
        GetListResponse later = execute(ConfigServiceHolder.INSTANCE.configService.getList(since));
        assertEquals(0, later.result.data.params.size());
    }

    @Test
    public void videoPageResolvesToItsFragments() {
        ParseInfoRequest request = new ParseInfoRequest();
        request.data.req = new ParseInfoRequest.RequestReq();
        request.data.req.pageUrl = "http://" + server.host() + "/files/video/starvoyage";
        request.data.req.resolution = "high";
        ParseInfoResponse response = execute(VpsServiceHolder.INSTANCE.vpsService.parseInfo(request));
        ParseInfoResponse.ResponseData data = response.result.data;
        assertEquals("星海远航 预告", data.title);
        assertEquals(1, data.videoList.size());
        assertEquals("high", data.videoList.get(0).resolution);
    }
}
