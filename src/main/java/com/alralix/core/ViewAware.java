/*
 * Adapts a view as a load target. Subclasses supply only the two abstract methods that put the
 * image into the view. The view is reached only through the weak reference, so each method treats
 * a collected view as absent.
 */
package com.alralix.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alralix.export.NGImageAware;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A load target backed by a view, held weakly so that a pending load never keeps it alive. Images
 * are set only on the main thread; the size is the view's laid-out size, else its layout params.
 */
public abstract class ViewAware implements NGImageAware {
    protected final Reference<View> viewReference;

    public ViewAware(View view) {
        this.viewReference = new WeakReference<>(view);
    }

    /**
     * An unlaid-out view has width 0. A positive layout-params width such as 200 is used instead,
     * while MATCH_PARENT and WRAP_CONTENT, being negative, are ignored.
     */
    @Override
    public int getWidth() {
        View view = viewReference.get();
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width <= 0 && params != null && params.width > 0) {
            width = params.width;
        }
        return width;
    }

    /**
     * Falls back to a positive layout-params height in the same way.
     */
    @Override
    public int getHeight() {
        View view = viewReference.get();
        if (view == null) {
            return 0;
        }
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height <= 0 && params != null && params.height > 0) {
            height = params.height;
        }
        return height;
    }

    /**
     * Loads for the same live view share its hash as an id. Once the view is collected, this
     * wrapper's own hash is used.
     */
    @Override
    public int getId() {
        View view = viewReference.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    @Override
    public boolean isCollected() {
        return viewReference.get() == null;
    }

    @Override
    public View getWrappedView() {
        return viewReference.get();
    }

    /**
     * Returns false off the main thread or for a collected view, telling the caller nothing was
     * set.
     */
    @Override
    public boolean setImageDrawable(Drawable drawable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = viewReference.get();
            if (view != null) {
                setImageDrawableInto(drawable, view);
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same main-thread and live-view conditions as setImageDrawable.
     */
    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = viewReference.get();
            if (view != null) {
                setImageBitmapInto(bitmap, view);
                return true;
            }
        }
        return false;
    }

    protected abstract void setImageDrawableInto(Drawable drawable, View view);

    protected abstract void setImageBitmapInto(Bitmap bitmap, View view);
}
