/*
 * Turns raw image bytes into Android bitmaps and drawables, with one shared instance reached
 * through getInstance. The static decodeBitmap gives a plain Bitmap. The instance method
 * createDrawable also reads the nine-patch data and padding embedded in the image, and builds each
 * drawable with the public mResources field, which stays null until a caller assigns it.
 */
package com.ct.rantu.business.widget.apollo.customshell.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.ByteArrayInputStream;

public final class DrawableLoader {

    /**
     * Created lazily by getInstance on first call and then reused for the life of the process.
     */
    private static DrawableLoader instance;
    public Resources mResources;

    private DrawableLoader() {
        super();
        this.mResources = null;
    }

    /**
     * Returns null when data is null, and also whenever BitmapFactory cannot decode the bytes.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), new Rect(), new BitmapFactory.Options());
        }

        return bitmap;
    }

    public static DrawableLoader getInstance() {
        if (instance == null) {
            instance = new DrawableLoader();
        }

        return instance;
    }

    public final Drawable createDrawable(byte[] data) {
        Drawable drawable = null;
        if (data != null) {
            Rect padding = new Rect();
            new BitmapFactory.Options();
            // BitmapFactory fills padding from the image's nine-patch padding block, if present,
            // so the NinePatchDrawable below gets correct content insets.
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), padding, new BitmapFactory.Options());
            // A non-null nine-patch chunk means the bytes held a compiled nine-patch image, so it
            // gets a stretchable drawable; anything else is wrapped as a plain BitmapDrawable.
            drawable = bitmap.getNinePatchChunk() == null ? new BitmapDrawable(this.mResources, bitmap) : new NinePatchDrawable(this.mResources, bitmap, bitmap.getNinePatchChunk(), padding, null);
        }

        return drawable;
    }
}
