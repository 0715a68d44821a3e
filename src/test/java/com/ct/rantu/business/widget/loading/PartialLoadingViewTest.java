package com.ct.rantu.business.widget.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dots stop when hidden during their fade-in, and fade in and rotate again when shown. */
@RunWith(RobolectricTestRunner.class)
public class PartialLoadingViewTest {

    @Test
    public void hiddenDuringTheFadeInStaysStillAndRotatesWhenShownAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PartialLoadingView view = new PartialLoadingView(activity, true);
        // shown: its 200 ms fade-in starts, and it is hidden before that ends
        activity.setContentView(view);
        view.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0f, view.angle0, 0f);
        view.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotEquals(0f, view.angle0, 0f);
    }
}
