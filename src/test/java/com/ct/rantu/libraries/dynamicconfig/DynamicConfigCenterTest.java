package com.ct.rantu.libraries.dynamicconfig;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** noah_config.config.getList through the gateway into the encrypted store, and the change notice. */
@RunWith(RobolectricTestRunner.class)
public class DynamicConfigCenterTest {

    @Test
    public void fetchedConfigIsStoredEncryptedAndAnnounced() throws Exception {
        BackendServer server = GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.freshFramework();
        Environment environment = Framework.getInstance().getEnvironment();
        final List<String> notices = new ArrayList<>();
        INotify listener = new INotify() {
            @Override
            public void onNotify(Notification2 notification) {
                notices.add(notification.mId);
            }
        };
        environment.registerNotification("base_biz_flex_param_changes", listener);

        // the start's config update (DynamicConfigTask), now that the server stand-in runs; the
        // start's own may land too, so the notices are counted around this one's handler
        DynamicConfigCenter center = DynamicConfigCenter.getInstance();
        // the start stored the check time of the local config (assets/dynamic_config)
        long localTime = center.loader.preferences.getLong("prefs_dynamic_config_last_check_time", 0L);
        final ConfigUpdateHandler handler = new ConfigUpdateHandler(center.loader);
        final List<Integer> announced = new ArrayList<>();
        center.loader.loadConfig(0L, new DynamicConfigNet.Callback() {
            @Override
            public void callback(HashMap<String, String> data, long lastCheckTime) {
                int before = notices.size();
                handler.callback(data, lastCheckTime);
                announced.add(notices.size() - before);
            }
        });
        runUntil(200, 0, 25, () -> !announced.isEmpty());

        String url = "http://" + server.host();
        assertEquals(url, center.getString("global_file_server_url"));
        assertEquals(Arrays.asList(1), announced);
        assertTrue(center.loader.preferences.getLong("prefs_dynamic_config_last_check_time", 0L) > localTime);
        // a new center has an empty cache and reads the value back from the encrypted preferences
        assertNotEquals(url, center.loader.preferences.getString("global_file_server_url", null));
        assertEquals(url, new DynamicConfigCenter(app, new NoahConfigNet()).getString("global_file_server_url"));
        environment.unregisterNotification("base_biz_flex_param_changes", listener);
    }
}
