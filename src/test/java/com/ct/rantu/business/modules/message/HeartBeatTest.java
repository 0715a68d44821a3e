/*
 * Checks that starting the heartbeat sends exactly one cm_start_heart request to the gateway
 * server started in setUp when the dynamic config switch close_request_client_heart is "false",
 * and none while it is "true". setUp starts the gateway and installs a new shared
 * DynamicConfigCenter. heartBeats reads the requests the server has recorded. The test takes a
 * baseline count, calls startHeartBeat once under each switch value, then polls for the count to
 * rise before checking the newest beat's fields.
 */
package com.ct.rantu.business.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;
import cn.brivovia.maso.GatewayTestSupport;

import com.alibaba.fastjson.JSONObject;
import com.ct.rantu.business.modules.message.notification.HeartBeatNotificationProcessor;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ta.utdid2.device.UTDevice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cold start's heartbeat reaches noah_msg_center.msg.heartBeat of the server stand-in, unless the config closes it. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayTestSupport.startGateway();
        // The test's cache writes below go to this newly created shared instance.
        DynamicConfigCenter.instance = new DynamicConfigCenter(RuntimeEnvironment.getApplication(), null);
    }

    /** The heartbeats the server stand-in has received so far. */
    private List<JSONObject> heartBeats() throws Exception {
        // Reaches the server's private apis object and then its private stats list by reflection;
        // getDeclaredField throws NoSuchFieldException if either field is absent.
        Field apis = BackendServer.class.getDeclaredField("apis");
        apis.setAccessible(true);
        Object answers = apis.get(server);
        Field stats = answers.getClass().getDeclaredField("stats");
        stats.setAccessible(true);
        List<JSONObject> beats = new ArrayList<>();
        // Keeps only JSONObject entries whose cmd is cm_start_heart, and builds a new list on each
        // call.
        for (Object stat : (List<?>) stats.get(answers)) {
            if (stat instanceof JSONObject && "cm_start_heart".equals(((JSONObject) stat).getString("cmd"))) {
                beats.add((JSONObject) stat);
            }
        }
        return beats;
    }

    @Test
    public void heartBeatReachesTheServerUnlessClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Baseline count, so beats recorded before this point do not count toward the expected
        // one.
        int before = heartBeats().size();
        // With the switch at "true" this call is expected to send nothing, so the single extra
        // beat asserted below must come from the call made under "false".
        DynamicConfigCenter.getInstance().loader.store.cache.put("close_request_client_heart", "true");
        HeartBeatNotificationProcessor.startHeartBeat();
        DynamicConfigCenter.getInstance().loader.store.cache.put("close_request_client_heart", "false");
        HeartBeatNotificationProcessor.startHeartBeat();
        // Polls at most 200 times, 25 ms apart (about 5 s), and stops as soon as the count rises
        // above the baseline.
        for (int i = 0; i < 200 && heartBeats().size() == before; i++) {
            Thread.sleep(25);
        }
        // The extra 200 ms gives a second beat time to arrive, so that one would fail the exact
        // count.
        Thread.sleep(200);
        List<JSONObject> beats = heartBeats();
        assertEquals(before + 1, beats.size());
        JSONObject beat = beats.get(beats.size() - 1);
        assertEquals(UTDevice.getUtdid(app), beat.getString("receiveId"));
        assertTrue(beat.getIntValue("platform") == 2);
    }
}
