package com.norrirel.uikit.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A queued toast shows its text in a window, then leaves, and the next one in the queue follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NGToastTest {

    /**
     * The queue is process-wide: a toast that an earlier test of this sandbox showed (the back
     * press hint, say) keeps its place when the looper's pending timers are dropped between tests.
     */
    @Before
    public void emptyTheQueue() {
        ToastQueueHandler.getInstance().queue.clear();
    }

    @Test
    public void toastsShowOneAfterAnotherAndLeaveOnTime() {
        NGToast first = NGToast.makeToast(RuntimeEnvironment.getApplication(), "saved", Toast.LENGTH_SHORT);
        NGToast second = NGToast.makeToast(RuntimeEnvironment.getApplication(), "sent", 5000);
        assertEquals(2000, first.duration);
        assertEquals(3500, second.duration);
        first.show();
        second.show();

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShown());
        assertFalse(second.isShown());
        assertEquals("saved", ((TextView) first.view.findViewById(android.R.id.message)).getText().toString());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(first.isShown());
        assertTrue(second.isShown());
    }
}
