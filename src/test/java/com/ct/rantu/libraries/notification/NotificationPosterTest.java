/*
 * Posts a notification through NotificationPoster under the tag "message", finds it through
 * Robolectric's NotificationManager shadow, then sends its delete intent and checks what the stat
 * log uploads. setUp points AcLog at an in-memory persist layer and a reporter that only records
 * the uploaded text, so the test can read what would have gone out. After the post and after the
 * delete intent the main looper is idled so the broadcasts are handled; triggerPersist and then
 * triggerUpload move the recorded events into uploads, whose joined text must hold a show action,
 * a dismiss action and the stat id passed in the params.
 */
package com.ct.rantu.libraries.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.ct.rantu.libraries.notification.core.NotificationCenter;
import com.ct.rantu.libraries.notification.core.NotificationItem;
import com.ct.rantu.libraries.notification.core.NotificationParams;
import com.ct.rantu.libraries.notification.core.NotificationPoster;
import com.ct.rantu.libraries.notification.pending.DeletePendingIntent;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogMemoryCache;
import com.vellatia.commonlibrary.stat.aclog.IAcLogAppender;
import com.vellatia.commonlibrary.stat.aclog.IAcLogPersist;
import com.vellatia.commonlibrary.stat.aclog.IAcLogReport;
import com.vellatia.commonlibrary.stat.aclog.IAcLogUploadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A notification posted the way the message processors post it shows in the status bar under its
 * tag and id; its show and dismiss broadcasts reach RtNotificationReceiver, which records them as
 * stat events with the notification's stat id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPosterTest {

    /**
     * rows is written by every add method and read by fetchByteArray, which hands out a copy so
     * the upload sees a fixed snapshot.
     */
    private final List<byte[]> rows = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();

    @Before
    public void setUp() {
        // The cast on the next line needs EnvSetting's instance to be a StatSetting.
        TestSettings.setStatSetting();
        StatSetting.setStatSetting((StatSetting) EnvSetting.getInstance());
        AcLog.init(new AcLogMemoryCache(), new IAcLogPersist() {
            @Override public void add(long timeStamp, String str) { rows.add(str.getBytes()); }
            @Override public void add(long timeStamp, byte[] byteArray) { rows.add(byteArray); }
            @Override public void addSync(long timeStamp, byte[] byteArray) { rows.add(byteArray); }
            @Override public List<String> fetch(long start) { return null; }
            @Override public List<byte[]> fetchByteArray(long start) { return new ArrayList<>(rows); }
            // Nothing is ever taken out of rows, so each upload sees all rows recorded so far.
            @Override public int remove(long threshold) { return 0; }
        }, new IAcLogReport() {
            @Override
            public void upload(String data, IAcLogUploadListener listener) {
                // Only the text is kept; the listener is never called.
                uploads.add(data);
            }
        }, new IAcLogAppender() {
            // No appender keys, so no extra fields are added to the logged rows.
            @Override public String[] appenderKeySets() { return new String[0]; }
            @Override public String getAppenderValue(String key) { return ""; }
        });
    }

    @Test
    public void postedNotificationShowsAndItsBroadcastsBecomeStats() throws Exception {
        // RtNotificationReceiver gets the broadcasts through its manifest entry
        Context app = RuntimeEnvironment.getApplication();

        // "stat-42" is the stat id that the last assertion looks for in the uploaded text.
        NotificationParams params = new NotificationParams("msg_notify", "stat-42", "int_msg_notfy_dy");
        NotificationCenter.init(app);
        // NotificationCenter is initialised before the id is drawn and the small icon read.
        int id = NotificationCenter.idGenerator.getID();
        NotificationItem item = new NotificationItem(id);
        // The delete intent carries the params' bundle and the same id, so a dismissal can be
        // traced back to this notification's stat id.
        item.builder.setSmallIcon(NotificationCenter.getSmallIcon()).setContentTitle("New review")
                .setContentText("Someone replied").setAutoCancel(true)
                .setDeleteIntent(new DeletePendingIntent(params.toBundle(), id).onSettingPendingIntent());
        // The tag "message" has to match the tag used by the getNotification lookups below.
        new NotificationPoster(item.builder, item.notificationId, "message").post(params);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification("message", id));
        assertEquals("Someone replied", shadowOf(shadowOf(manager).getNotification("message", id)).getContentText());

        // Sending the delete intent acts like the user swiping the notification away.
        shadowOf(manager).getNotification("message", id).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // Persist runs before upload because the upload reads rows through fetchByteArray, and
        // rows only fills through persist's add calls.
        AcLog.triggerPersist();
        AcLog.triggerUpload();
        String log = String.join("\n", uploads);
        // The trailing backtick ends the field, so the match is on the whole action value and not
        // on a prefix of a longer one.
        assertTrue(log, log.contains("ac_action=notifi_show`"));
        assertTrue(log, log.contains("ac_action=notifi_dismis`"));
        assertTrue(log, log.contains("stat-42"));
    }
}
