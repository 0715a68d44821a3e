/*
 * Wraps an ImageView as an image target. When layout gives no usable size, it falls back to the
 * view's maximum width or height, which it reads by reflection. Bitmaps are set wrapped in a
 * SafeBitmapDrawable, and drawables are set directly.
 */
package com.alralix.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alralix.export.SafeBitmapDrawable;
import com.alralix.log.Logger;

import java.lang.reflect.Field;

public final class ImageViewAware extends ViewAware {
    public ImageViewAware(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final int getWidth() {
        // A width of zero or less means layout has not measured the view yet; the max width is
        // tried next, and 0 is returned if the view is gone or has no max set.
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) this.viewReference.get();
            if (imageView != null) {
                width = getImageViewIntField(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public final int getHeight() {
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) this.viewReference.get();
            if (imageView != null) {
                height = getImageViewIntField(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    protected final void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    protected final void setImageBitmapInto(Bitmap bitmap, View view) {
        ImageView imageView = (ImageView) view;
        // The bitmap is wrapped with the view's resources rather than passed to setImageBitmap.
        imageView.setImageDrawable(new SafeBitmapDrawable(imageView.getResources(), bitmap));
    }

    /**
     * Reads a private int field declared on ImageView. A value of zero or less, or
     * Integer.MAX_VALUE, counts as unset, and any reflection failure is logged; each of these
     * returns 0.
     */
    private static int getImageViewIntField(Object object, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = ((Integer) field.get(object)).intValue();
            if (value > 0 && value < Integer.MAX_VALUE) {
                return value;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }
}
