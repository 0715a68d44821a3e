package com.ct.rantu.libraries.dynamicconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;
import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.FrameworkEnvironment;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.maso.GatewayTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** noah_config.config.getList through the gateway into the encrypted store, and the change notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicConfigCenterTest {

    @Test
    public void fetchedConfigIsStoredEncryptedAndAnnounced() throws Exception {
        BackendServer server = GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        FrameworkEnvironment environment = TestFramework.start(app, new DefaultFragmentDispatcher());
        final List<String> notices = new ArrayList<>();
        INotify listener = new INotify() {
            @Override
            public void onNotify(Notification2 notification) {
                notices.add(notification.mId);
            }
        };
        environment.registerNotification("base_biz_flex_param_changes", listener);

        DynamicConfigCenter center = new DynamicConfigCenter(app, new NoahConfigNet());
        center.loader.net.loadConfig(0L, new ConfigUpdateHandler(center.loader));
        for (int i = 0; i < 200 && center.loader.preferences.getLong("prefs_dynamic_config_last_check_time", 0L) == 0L; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String url = "http://" + server.host();
        assertEquals(url, center.getString("global_file_server_url"));
        assertEquals(1, notices.size());
        assertTrue(center.loader.preferences.getLong("prefs_dynamic_config_last_check_time", 0L) > 0L);
        // a new center has an empty cache and reads the value back from the encrypted preferences
        assertNotEquals(url, center.loader.preferences.getString("global_file_server_url", null));
        assertEquals(url, new DynamicConfigCenter(app, new NoahConfigNet()).getString("global_file_server_url"));
        environment.unregisterNotification("base_biz_flex_param_changes", listener);
    }
}
