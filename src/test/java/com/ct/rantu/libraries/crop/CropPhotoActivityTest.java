package com.ct.rantu.libraries.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.ct.rantu.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The crop screen shows the picked image under a square frame; "done" saves the framed square as
 * a JPEG to the output Uri and returns it with its size (under the app's start).
 */
@RunWith(RobolectricTestRunner.class)
public class CropPhotoActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void doneSavesTheFramedSquare() throws Exception {
        File output = new File(folder.getRoot(), "cropped.jpg");
        CropPhotoActivity activity = cropInto(output);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Uri.fromFile(output), result.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        int width = result.getIntExtra("width", 0);
        assertTrue(width > 0);
        assertEquals(width, result.getIntExtra("height", 0));
        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertNotNull(saved);
        assertEquals(width, saved.getWidth());
    }

    @Test
    public void doneReportsAnErrorWhenTheOutputCannotBeWritten() throws Exception {
        // the caller's folder for the result is gone
        CropPhotoActivity activity = cropInto(new File(folder.getRoot(), "cleared/cropped.jpg"));
        assertEquals(404, shadowOf(activity).getResultCode());
    }

    /** Opens the crop page on a picked 400x300 picture with the given output, taps done and waits for it to finish. */
    private CropPhotoActivity cropInto(File output) throws Exception {
        File source = folder.newFile("picked.png");
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().setData(Uri.fromFile(source))
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));

        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_done).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }
}
