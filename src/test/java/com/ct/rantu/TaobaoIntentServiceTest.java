package com.ct.rantu;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.GatewayTestSupport;

import com.alralix.core.AlraLixImpl;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.libraries.agoo.model.StatInfo;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.ipc.ProcessType;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;
import com.taobao.agoo.TaobaoBaseIntentService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Push under the real application start: a message that the Agoo SDK (stand-in) delivers to
 * TaobaoIntentService is re-broadcast to AgooMessageReceiver, parsed, routed by AgooMsgRouter to
 * MessageDispatcher (registered by LauncherApplication), and shown as a notification; a desktop
 * notice shows once the app has its switch from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaobaoIntentServiceTest {

    /**
     * An app start earlier in this Robolectric sandbox left its framework, image loader and found
     * process set up (statics a fresh process would not have; a second image loader init stops the
     * start's init flow and its config fetch, and a flow left running as the sandbox was torn down
     * finds no process): each start here runs as in a fresh process.
     */
    @Before
    public void freshStart() {
        Framework.getInstance().initialized = false;
        AlraLixImpl.getInstance().uninit();
        ReflectionHelpers.setStaticField(ProcessType.class, "instance", null);
    }

    /** An Agoo message body as the push server sends it: exts.prodata holds the app's JSON. */
    private static String body(String module, String type, JSONObject data) throws Exception {
        JSONObject prodata = new JSONObject().put("module", module).put("type", type)
                .put("data", data.toString()).put("statId", "stat-7").put("notifyId", "n-7");
        return new JSONObject().put("exts", new JSONObject().put("prodata", prodata.toString())).toString();
    }

    @Test
    public void pushMessageReachesMessageDispatcherAndShowsItsNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<StatInfo> routed = new ArrayList<>();
        AgooMsgRouter.getInstance().addObserver(ModuleMessageDef.messageTypes, routed::add);
        JSONObject display = new JSONObject().put("title", "New review").put("summary", "Someone replied")
                .put("action", "http://m.host.example/game/1");
        Intent push = new Intent(TaobaoBaseIntentService.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("body", body(ModuleMessageDef.messageTypes[0], "dy_msg_notify", display))
                .putExtra("id", "m-7").putExtra("task_id", "t-7").putExtra("message_source", "accs");

        // as the SDK does: the service is started with the message, its worker thread handles it
        Robolectric.buildService(TaobaoIntentService.class, push).create().startCommand(0, 1);
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        runUntil(300, () -> shadowOf(manager).size() > 0);

        assertEquals(1, routed.size());
        assertEquals("dy_msg_notify", routed.get(0).bizType);
        assertEquals("stat-7", routed.get(0).statId);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New review", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Someone replied", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull(shown.contentIntent);
    }

    @Test
    public void desktopNoticeShowsWithTheServedSwitch() throws Exception {
        // the backend stand-in before the app, so that its start fetches the config from it
        GatewayTestSupport.startGateway();
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.reloadConfig();
        runUntil(300, () -> DynamicConfigCenter.getInstance().getBoolean("enable_desktop_notify"));
        JSONObject notice = new JSONObject().put("title", "Rover is out").put("summary", "Play it today")
                .put("bizType", "game_biz_news");
        Intent push = new Intent(TaobaoBaseIntentService.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("body", body(ModuleMessageDef.messageTypes[0], "cm_desktop_notify", notice))
                .putExtra("id", "m-8").putExtra("message_source", "accs");

        Robolectric.buildService(TaobaoIntentService.class, push).create().startCommand(0, 1);
        final List<String> titles = new ArrayList<>();
        runUntil(300, () -> {
            WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
                if (view instanceof TopDownNotificationView) {
                    titles.add(((TextView) view.findViewById(R.id.tv_title)).getText().toString());
                }
            }
            return !titles.isEmpty();
        });
        assertEquals("[Rover is out]", titles.toString());
    }
}
