/*
 * Runs BlurUtils.blurAsync on an 80 by 40 bitmap that is black on the left and white on the right.
 * It blocks for the single bitmap emitted and checks the output is half size. It also checks that
 * the red channel rises from dark through a mixed grey at the old boundary to light.
 */
package com.ct.rantu.libraries.uikit.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The blurred background is the source at half size with its hard edge smoothed into grey. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlurUtilsTest {

    @Test
    public void blurHalvesTheBitmapAndSoftensEdges() {
        Bitmap source = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 40; y++) {
                // The hard edge lies at x = 40, which becomes x = 20 after halving.
                source.setPixel(x, y, x < 40 ? Color.BLACK : Color.WHITE);
            }
        }
        // toBlocking().single() waits for the Observable and fails unless it emits exactly one
        // bitmap.
        Bitmap blurred = BlurUtils.blurAsync(RuntimeEnvironment.getApplication(), source).toBlocking().single();

        assertEquals(40, blurred.getWidth());
        assertEquals(20, blurred.getHeight());
        // Row 10 is the middle of the 20-pixel-high output. Red alone suffices because black,
        // white and grey have equal channels.
        int left = Color.red(blurred.getPixel(0, 10));
        int edge = Color.red(blurred.getPixel(20, 10));
        int right = Color.red(blurred.getPixel(39, 10));
        // left < 100 and right > 155 keep the far sides near black and white, and the strict order
        // requires the edge to lie between them.
        assertTrue(left + " < " + edge + " < " + right, left < 100 && left < edge && edge < right && right > 155);
        // An edge between 60 and 195 shows the boundary was blended rather than left at 0 or 255.
        assertTrue("edge " + edge, edge > 60 && edge < 195);
    }
}
