/*
 * Drives the zoomable image view through fit, double-tap zoom and panning, and checks that a
 * gesture missing its down event leaves the scale alone. The first test puts a 200x100 bitmap in a
 * 400x400 view, fires two taps 120 ms apart and advances the clock for the zoom. It then pans far
 * past each edge, reading the scale and the drawable's on-screen rectangle after each step.
 */
package com.norrirel.uikit.widget.imagezoom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A gallery image fits the view; a double tap zooms in, and a zoomed image is kept against the view's edges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageViewTouchTest {

    /**
     * One tap at (100, 200): a down, then an up 30 ms later, both carrying the same down time.
     */
    private static void tap(ImageViewTouch view, long time) {
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void fitsThenDoubleTapZoomsAndPanStaysInside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageViewTouch view = new ImageViewTouch(activity);
        view.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Set after the layout pass so the view already has its 400x400 size when it fits the
        // image.
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));

        // The test expects scale 1 even though the bitmap is drawn at twice its size, so getScale
        // is read against the fitted size.
        assertEquals(1f, view.getScale(), 0.001f);
        // Fitting 200x100 into 400x400 doubles it to 400x200; the spare 200 px of height is split
        // evenly, so the top sits at (400 - 200) / 2 = 100.
        assertEquals(400f, view.drawableRect.width(), 0.5f);
        assertEquals(100f, view.drawableRect.top, 0.5f);

        long t = android.os.SystemClock.uptimeMillis();
        tap(view, t);
        // The second tap comes 120 ms after the first, inside the double-tap window, so the pair
        // counts as one double tap rather than two single taps.
        tap(view, t + 120);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2f, view.getScale(), 0.001f);
        // At scale 2 the 400 px width becomes 800, twice the view, which leaves 400 px of room to
        // pan.
        assertEquals(800f, view.drawableRect.width(), 0.5f);

        // A 500 px push right is more than the slack, so the left edge is held at 0; the 2000 px
        // push left then holds the right edge at the view's 400.
        view.panBy(500, 0);
        assertEquals(0f, view.drawableRect.left, 0.5f);
        view.panBy(-2000, 0);
        assertEquals(400f, view.drawableRect.right, 0.5f);
    }

    @Test
    public void flingWhoseDownWasNotSeenIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageViewTouch view = new ImageViewTouch(activity);
        long t = android.os.SystemClock.uptimeMillis();
        // Moves and an up with no down before them; the test expects these to leave the scale at
        // 1.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        assertEquals(1f, view.getScale(), 0.001f);
    }
}
