package com.ct.rantu.libraries.agoo;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alralix.core.AlraLixImpl;
import com.ct.rantu.TaobaoIntentService;
import com.ct.rantu.business.launcher.LauncherActivity;
import com.ct.rantu.business.launcher.LauncherActivityDelegate;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.libraries.agoo.model.StatInfo;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.agoo.control.IAgooMsgObserver;
import com.ct.rantu.libraries.ipc.ProcessType;
import com.ta.utdid2.device.UTDevice;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * Push set-up and vendor-push clicks under the real application start: the init flow's
 * NotificationStatusTask runs AgooSdk.init, which binds the app and then the device's utdid as the
 * user; a click on a vendor (Xiaomi) push notification opens LauncherActivity, whose
 * AgooNotifyDelegate reads the message out of the intent and routes it to the PULL_UP observers,
 * among them the splash's LauncherActivityDelegate. Messages that can't be read or have no observer
 * are reported (p_msg_recv_err) and show nothing.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AgooPushTest {

    /**
     * An app start earlier in this Robolectric sandbox left the image loader initialised (a static
     * that a fresh process would not have), and a second init would stop the init flow before
     * NotificationStatusTask: let the next start here run its flow as in a fresh process.
     */
    @BeforeClass
    public static void freshImageLoader() {
        AlraLixImpl.getInstance().uninit();
    }

    /**
     * A start's init flow left running by the test before may have looked for its process while
     * the sandbox was torn down and found none (a fresh process finds its own): look again.
     */
    @Before
    public void processFound() {
        ReflectionHelpers.setStaticField(ProcessType.class, "instance", null);
        ProcessType.getInstance();
    }

    /**
     * The AcLog lines committed so far with the given action, read back from the AcLog store as
     * the upload thread reads it (off the main thread), joined by newlines.
     */
    private static String committedEvents(String action) throws InterruptedException {
        final StringBuilder found = new StringBuilder();
        Thread reader = new Thread(() -> {
            AcLog.triggerPersist();
            for (byte[] row : AcLog.getPersist().fetchByteArray(System.currentTimeMillis())) {
                String line = new String(AesCipher.decrypt(row, AesCipher.KEY));
                if (line.contains("ac_action=" + action + "`")) {
                    found.append(line).append('\n');
                }
            }
        });
        reader.start();
        reader.join();
        return found.toString();
    }

    @Test
    public void initFlowInitsAgooAndBindsTheDeviceAsUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final String utdid = UTDevice.getUtdid(app);
        assertTrue(runUntil(150, () -> committedEvents("agoo_bnd_usr").contains(utdid)));
        assertTrue(committedEvents("agoo_bnd_usr").contains("\"errCode\":\"200\""));
        assertFalse(committedEvents("agoo_int").isEmpty());
        assertEquals(app, AgooSdk.getContext());
    }

    @Test
    public void vendorPushClickIsParsedAndRoutedToThePullUpObservers() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        final List<StatInfo> routed = new CopyOnWriteArrayList<>();
        AgooMsgRouter.getInstance().addObserver(new String[]{AgooMsgRouter.PULL_UP_MODULE}, new IAgooMsgObserver() {
            @Override
            public void onAgooMessage(StatInfo info) {
                routed.add(info);
            }
        });
        JSONObject prodata = new JSONObject().put("module", ModuleMessageDef.messageTypes[0])
                .put("type", "dy_msg_notify").put("statId", "stat-9").put("notifyId", "n-9")
                .put("data", new JSONObject().put("title", "t").put("summary", "s")
                        .put("action", "http://m.host.example/game/share").toString());
        JSONObject agoo = new JSONObject().put("id", "m-9").put("source", "xiaomi").put("report", "r")
                .put("body", new JSONObject().put("exts", new JSONObject().put("prodata", prodata.toString())).toString());
        MiPushMessage vendorMessage = new MiPushMessage();
        vendorMessage.setContent(agoo.toString());
        Intent click = new Intent(Intent.ACTION_MAIN).putExtra("key_message", vendorMessage);

        Robolectric.buildActivity(LauncherActivity.class, click).setup();

        List<IAgooMsgObserver> pullUpObservers = AgooMsgRouter.getInstance().observersByModule.get(AgooMsgRouter.PULL_UP_MODULE);
        boolean splashObserves = false;
        for (IAgooMsgObserver observer : pullUpObservers) {
            splashObserves |= observer instanceof LauncherActivityDelegate;
        }
        assertTrue(splashObserves);
        assertTrue(runUntil(150, () -> !routed.isEmpty()));
        StatInfo info = routed.get(0);
        assertEquals(ModuleMessageDef.messageTypes[0], info.module);
        assertEquals("dy_msg_notify", info.bizType);
        assertEquals("stat-9", info.statId);
        assertEquals("http://m.host.example/game/share", new JSONObject(info.data).getString("action"));
        assertFalse(committedEvents("ag_thrd_rece").isEmpty());
        assertFalse(committedEvents("ag_thrd_resp").isEmpty());
    }

    @Test
    public void unreadableOrUnobservedMessagesAreReportedAndShowNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject prodata = new JSONObject().put("module", "NO_SUCH_MODULE").put("type", "dy_msg_notify")
                .put("data", "{}").put("statId", "stat-11");
        String unobserved = new JSONObject().put("exts", new JSONObject().put("prodata", prodata.toString())).toString();
        for (String body : new String[]{unobserved, "not json"}) {
            Intent push = new Intent(TaobaoBaseIntentService.ACTION_RECEIVE).setPackage(app.getPackageName())
                    .putExtra("body", body).putExtra("id", "m-11").putExtra("message_source", "accs");
            Robolectric.buildService(TaobaoIntentService.class, push).create().startCommand(0, 1);
        }

        // no observer for the module: error 4; a body that is not JSON: error 3
        assertTrue(runUntil(150, () -> committedEvents("p_msg_recv_err").contains("\"errCode\":\"4\"")
                && committedEvents("p_msg_recv_err").contains("\"errCode\":\"3\"")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
