/*
 * Checks that banners queued through AlertQueue show one at a time. The first banner is attached
 * to the decor view with its title, and the second stays detached until the first is hidden. The
 * helper builds each banner, points its next-listener at the queue, and shows it only if the
 * pending list was empty. After a hide and one second of clock, the test expects the second banner
 * attached in place of the first.
 */
package com.norrirel.uikit.widget.alerter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norrirel.uikit.UiKitResources;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** An in-app banner drops onto the page with its text; once it leaves, the next queued banner shows (as the push processor queues them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertQueueTest {

    /**
     * Queues the way the push processor does: it adds the holder to the shared pending list and
     * calls show only for the head, so a banner added behind another waits for QueueNextListener
     * to bring it up.
     */
    private static AlertHolder queue(Activity activity, String title) {
        AlertHolder holder = AlertHolder.create(activity, null);
        holder.alert.setTitle(title);
        holder.alert.setOnNextListener(new QueueNextListener(AlertQueue.getInstance()));
        // Must be read before the add, because after it the list is never empty.
        boolean first = AlertQueue.pending.isEmpty();
        AlertQueue.pending.add(holder);
        if (first) {
            holder.show();
        }
        return holder;
    }

    @Test
    public void bannerShowsThenTheNextQueuedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        AlertHolder first = queue(activity, "新回复");
        AlertHolder second = queue(activity, "新点赞");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(decor, first.alert.getParent());
        assertEquals("新回复", ((TextView) first.alert.findViewById(UiKitResources.Id.tvTitle)).getText().toString());
        assertNull(second.alert.getParent());

        first.alert.hide();
        // Advances the clock one second so the hide and the follow-up show can both complete.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(first.alert.getParent());
        assertEquals(decor, second.alert.getParent());
        // pending is static, so it is emptied here; otherwise leftover holders would keep a later
        // test's first banner from showing.
        AlertQueue.pending.clear();
    }
}
