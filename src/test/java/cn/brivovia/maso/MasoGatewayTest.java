/*
 * Tests the gateway client against a local BackendServer that GatewayTestSupport starts and
 * configures before each test. Calls are built through the service holders and cast to
 * NGExecutorCall to set a cache policy, then run with executeSync or enqueue. Tests rewrite
 * MagaManager's shared tables to choose the gateway a call uses and the vid it carries:
 * gatewayClients and vidCache keyed by gateway id, and backendGateways holding an ordered gateway
 * list for each backend.
 */
package cn.brivovia.maso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import backend.BackendServer;
import cn.brivovia.maso.adapter.CacheAwareCall;
import cn.brivovia.maso.adapter.NGCallback;
import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.WeexParams;
import cn.brivovia.maso.api.model.maga.system.WeexResponse;
import cn.brivovia.maso.api.service.maga.WeexApi;
import cn.brivovia.maso.base.MagaManager;
import cn.brivovia.maso.base.client.MasoClient;
import cn.brivovia.maso.base.model.NGState;

import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetDetailRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetDetailResponse;
import com.ct.rantu.business.modules.user.api.service.noah_user.base.ProfileServiceHolder;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeRequest;
import com.ct.rantu.libraries.upgrade.api.model.noah_game_biz.app.upgrade.UpgradeResponse;
import com.ct.rantu.libraries.upgrade.api.service.noah_game_biz.app.UpgradeServiceHolder;

import com.briderix.okhttp3.HttpUrl;
import com.briderix.retrofit2.Call;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gateway client against the backend stand-in: set-up and vids, a call, the cache, code 451. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MasoGatewayTest {

    /**
     * Its host() is "host:port", the form the first test rebuilds from the gateway client's host
     * and port.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayTestSupport.startGateway();
    }

    private static NGExecutorCall<UpgradeResponse> upgradeCall(CacheAwareCall.CachePolicy policy) {
        // The cast gives access to setCachePolicy and executeSync, which the tests need.
        NGExecutorCall<UpgradeResponse> call = (NGExecutorCall<UpgradeResponse>)
                UpgradeServiceHolder.INSTANCE.upgradeService.upgrade(new UpgradeRequest());
        call.setCachePolicy(policy);
        return call;
    }

    /** Registers gateway "dead" on a local port that nothing listens on. */
    private static void addDeadGateway() throws Exception {
        // Binding port 0 gets a free port from the system; closing the socket at once leaves
        // nothing listening there, so connections to it fail.
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        HttpUrl dead = new HttpUrl.Builder().scheme("http").host("127.0.0.1").port(deadPort).build();
        // The id is set on the url so that the entry matches the key it is stored under.
        dead.gatewayId = "dead";
        MagaManager.INSTANCE.gatewayClients.put("dead", dead);
    }

    private static String gatewayOf(String backendId) {
        // The first entry of the backend's list is the gateway a call tries first, as the failover
        // tests rely on.
        return MagaManager.INSTANCE.backendGateways.get(backendId).get(0).gatewayId;
    }

    @Test
    public void configAndVidComeFromTheGateway() {
        String gateway = gatewayOf("noah_game_biz");
        // The gateway the config fetch assigned to noah_game_biz points at the test backend, so
        // the config came from it.
        assertEquals(server.host(), MagaManager.INSTANCE.gatewayClients.get(gateway).host + ":"
                + MagaManager.INSTANCE.gatewayClients.get(gateway).port);
        assertFalse(MagaManager.INSTANCE.vidCache.get(gateway).isEmpty());
    }

    @Test
    public void signedCallIsParsedIntoNGResponse() {
        UpgradeResponse response = upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync();
        assertEquals(200, response.code);
        assertFalse(response.isCached);
        assertNotNull(response.result.data);
        // The HTTP code is 200, and the parsed body holds data and the state code the backend
        // answers with.
        assertEquals(2000000, response.result.state.code);
    }

    @Test
    public void cacheFirstAnswersTheSecondCallFromTheCache() {
        UpgradeResponse first = upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync();
        assertFalse(first.isCached);
        // The FORCE_NET answer was stored, so CACHE_FIRST returns it marked as cached, with the
        // same title.
        UpgradeResponse second = upgradeCall(CacheAwareCall.CachePolicy.CACHE_FIRST).executeSync();
        assertEquals(200, second.code);
        assertTrue(second.isCached);
        assertEquals(first.result.data.title, second.result.data.title);
        // with the memory cache gone, the entry comes from the Realm cache
        MasoClient.INSTANCE.client.cache.entries.evictAll();
        // After the in-memory entries are evicted only the Realm copy remains, so this third call
        // is still answered from the cache.
        assertTrue(upgradeCall(CacheAwareCall.CachePolicy.CACHE_FIRST).executeSync().isCached);
    }

    @Test
    public void anUnreachableGatewayFailsOverToTheNextOne() throws Exception {
        String gateway = gatewayOf("noah_game_biz");
        addDeadGateway();
        // The dead gateway gets the working gateway's vid, so the only thing the call has to get
        // past is the failed connection.
        MagaManager.INSTANCE.vidCache.put("dead", MagaManager.INSTANCE.vidCache.get(gateway));
        // "dead" at priority 0 is tried first; the call fails to connect, moves on to the real
        // gateway and marks the response as coming from a backup.
        MagaManager.INSTANCE.backendGateways.put("noah_game_biz", Arrays.asList(
                new MagaManager.GatewayPriority("dead", 0), new MagaManager.GatewayPriority(gateway, 1)));

        UpgradeResponse response = upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync();
        assertEquals(200, response.code);
        assertTrue(response.isBackupGateWay);
    }

    @Test
    public void theBackupGatewayGetsItsOwnVid() throws Exception {
        String gateway = gatewayOf("noah_game_biz");
        addDeadGateway();
        // the gateway that is down handed out a vid of its own, which the other one does not know
        MagaManager.INSTANCE.vidCache.put("dead", "vid-from-the-dead-gateway");
        MagaManager.INSTANCE.backendGateways.put("noah_game_biz",
                Arrays.asList(new MagaManager.GatewayPriority("dead", 0)));
        // With only the dead gateway listed, this call cannot reach the backend, and its outcome
        // is not checked; it only uses the dead gateway's vid before a backup exists.
        upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync();
        // then the backend gets a second gateway behind the one that is down
        MagaManager.INSTANCE.backendGateways.put("noah_game_biz", Arrays.asList(
                new MagaManager.GatewayPriority("dead", 0), new MagaManager.GatewayPriority(gateway, 1)));

        // For this call to reach 200, its request to the backup must carry a vid that the backup
        // accepts, not the dead gateway's.
        UpgradeResponse response = upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync();
        assertEquals(200, response.code);
        assertTrue(response.isBackupGateWay);
    }

    private static NGExecutorCall<GetDetailResponse> detailCall(long ucid) {
        GetDetailRequest request = new GetDetailRequest();
        // Each call gets its own ucid, so the two signed request bodies differ.
        request.data.ucid = ucid;
        NGExecutorCall<GetDetailResponse> call = (NGExecutorCall<GetDetailResponse>)
                ProfileServiceHolder.INSTANCE.service.getDetail(request);
        call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        return call;
    }

    @Test
    public void twoCallsOfOneMethodEachCarryTheirOwnSign() {
        NGExecutorCall<GetDetailResponse> first = detailCall(10001L);
        NGExecutorCall<GetDetailResponse> second = detailCall(10002L);
        // Both must return 200, run one after the other, so each request is sent with a sign that
        // is valid for its own body.
        assertEquals(200, first.executeSync().code);
        assertEquals(200, second.executeSync().code);
    }

    /** A weex page's maga request, as MagaHttpAdapter makes it. */
    private NGExecutorCall<WeexResponse> weexCall(String api, long ucid) {
        WeexParams params = new WeexParams();
        // The domain is the test backend's host and the request id is the API path with a version
        // query, as a Weex page request supplies them.
        params.domain = server.host();
        params.requestId = "/api/" + api + "?ver=1.0.0";
        params.method = "POST";
        params.weexRequest.data.put("ucid", ucid);
        NGExecutorCall<WeexResponse> call = (NGExecutorCall<WeexResponse>) WeexApi.INSTANCE.weexService.connect(params);
        call.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
        return call;
    }

    @Test
    public void twoWeexCallsEachGoToTheirOwnApi() {
        NGExecutorCall<WeexResponse> summary = weexCall("noah_user.base.profile.checkSummary", 10001L);
        NGExecutorCall<WeexResponse> detail = weexCall("noah_user.base.profile.getDetail", 10001L);
        // Each answer carries fields of its own API, so the two calls were not sent to the same
        // one.
        assertTrue(summary.executeSync().result.data.contains("\"status\":1"));
        assertTrue(detail.executeSync().result.data.contains("\"equipments\""));
    }

    @Test
    public void enqueueReportsAnUnreachableGatewayToTheCallback() throws Exception {
        addDeadGateway();
        // The backend's only gateway is the dead one, so enqueue has no gateway to fall back on.
        MagaManager.INSTANCE.backendGateways.put("noah_game_biz",
                Arrays.asList(new MagaManager.GatewayPriority("dead", 0)));
        final CountDownLatch done = new CountDownLatch(1);
        final NGState[] failure = new NGState[1];
        upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).enqueue(new NGCallback<UpgradeResponse>() {
            @Override
            public void onResponse(Call<UpgradeResponse> call, UpgradeResponse response) {
                done.countDown();
            }

            @Override
            public void onFailure(Call<UpgradeResponse> call, NGState state) {
                failure[0] = state;
                done.countDown();
            }
        });
        // The latch waits at most ten seconds for either callback; onFailure must have run, with
        // the state code the client reports for this failure.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(6000000, failure[0].code);
    }

    @Test
    public void code451RefreshesTheVid() throws Exception {
        String gateway = gatewayOf("noah_game_biz");
        // The backend does not accept this vid and answers with code 451.
        MagaManager.INSTANCE.vidCache.put(gateway, "stale-vid");
        UpgradeResponse response = upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync();
        assertEquals(451, response.code);
        // on the main thread the interceptor asks for the new vid on the gateway executor
        for (int i = 0; i < 100 && "stale-vid".equals(MagaManager.INSTANCE.vidCache.get(gateway)); i++) {
            Thread.sleep(50);
        }
        assertNotEquals("stale-vid", MagaManager.INSTANCE.vidCache.get(gateway));
        // With the new vid in place, the same call succeeds again.
        assertEquals(200, upgradeCall(CacheAwareCall.CachePolicy.FORCE_NET).executeSync().code);
    }
}
