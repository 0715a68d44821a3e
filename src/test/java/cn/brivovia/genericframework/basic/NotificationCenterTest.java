/*
 * Tests notification delivery through the Environment: each test resets the framework, registers
 * Recorder listeners under notification ids, sends Notification2 objects and checks what each
 * Recorder got and on which thread. The last test checks that a listener that throws does not
 * block those after it.
 */
package cn.brivovia.genericframework.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.ct.rantu.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under the app's start, notifications reach the listeners registered for their id, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    /**
     * Keeps every notification and the thread it arrived on, so delivery counts and threads can be
     * asserted afterwards.
     */
    static final class Recorder implements INotify {
        final List<Notification2> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Override
        public void onNotify(Notification2 notification) {
            received.add(notification);
            threads.add(Thread.currentThread());
        }
    }

    private Environment env;

    @Before
    public void setUp() {
        AppTestSupport.freshFramework();
        env = Framework.getInstance().getEnvironment();
    }

    @Test
    public void deliversToRegisteredListenersOnlyUntilUnregistered() {
        Recorder a = new Recorder();
        Recorder other = new Recorder();
        env.registerNotification("ntf_a", a);
        // The same listener registered twice for one id is still notified once, as the count of
        // one below checks.
        env.registerNotification("ntf_a", a);
        env.registerNotification("ntf_b", other);
        Bundle extras = new Bundle();
        extras.putInt("k", 7);
        env.sendNotification(Notification2.create("ntf_a", extras));
        assertEquals(1, a.received.size());
        assertEquals(7, a.received.get(0).extras.getInt("k"));
        // The listener registered for ntf_b gets nothing from an ntf_a notification.
        assertEquals(0, other.received.size());

        env.unregisterNotification("ntf_a", a);
        env.sendNotification(Notification2.createEmpty("ntf_a"));
        // After unregistering, a second ntf_a send adds nothing, so the count stays at one.
        assertEquals(1, a.received.size());
    }

    @Test
    public void notificationFromWorkerThreadIsDeliveredOnMainThread() throws Exception {
        final Recorder a = new Recorder();
        env.registerNotification("ntf_bg", a);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                env.sendNotification(Notification2.createEmpty("ntf_bg"));
            }
        });
        worker.start();
        worker.join();
        // The worker has already finished sending, yet nothing has arrived: delivery is posted to
        // the main looper rather than run on the sending thread.
        assertEquals(0, a.received.size());
        // Running the queued main-looper tasks performs the posted delivery, which therefore
        // happens on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.received.size());
        assertSame(Looper.getMainLooper().getThread(), a.threads.get(0));
    }

    @Test
    public void failingListenerDoesNotStopTheOthers() {
        Recorder after = new Recorder();
        env.registerNotification("ntf_c", new INotify() {
            @Override
            public void onNotify(Notification2 notification) {
                throw new IllegalStateException("listener fault");
            }
        });
        env.registerNotification("ntf_c", after);
        env.sendNotification(Notification2.createEmpty("ntf_c"));
        // The first listener throws, but the one registered after it still gets the notification.
        assertEquals(1, after.received.size());
    }
}
