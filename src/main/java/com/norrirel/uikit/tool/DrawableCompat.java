/*
 * Routes drawable loading and layer-type choice through one optional static delegate, falling back
 * to a resources lookup and LAYER_TYPE_NONE when none is set. mapLayerType ranks layer types
 * through a static table (software 0, none 1, hardware 2) and keeps the lower-ranked of two.
 */
package com.norrirel.uikit.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

public final class DrawableCompat {
    /**
     * Shared by all callers; setDelegate replaces it for the whole process.
     */
    private static DrawableDelegate delegate;
    private static SparseIntArray layerTypeMap;

    public interface DrawableDelegate {
        Drawable getDrawable(Context context, int id);

        int getFitLayerType(Drawable drawable);
    }

    public static void setDelegate(DrawableDelegate delegate) {
        DrawableCompat.delegate = delegate;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return delegate != null ? delegate.getDrawable(context, resId) : context.getResources().getDrawable(resId);
    }

    public static int getFitLayerType(@NonNull Drawable drawable) {
        return delegate != null ? delegate.getFitLayerType(drawable) : View.LAYER_TYPE_NONE;
    }

    public static int resolveLayerType(@NonNull Drawable drawable) {
        // Compares against NONE, so a HARDWARE suggestion comes back as NONE and SOFTWARE stays
        // SOFTWARE.
        return mapLayerType(getFitLayerType(drawable), View.LAYER_TYPE_NONE);
    }

    /**
     * Ties return fitLayerType. Example: fit HARDWARE (rank 2) against old NONE (rank 1) gives
     * NONE. A type missing from the table reads as rank 0, like SOFTWARE.
     */
    public static int mapLayerType(int fitLayerType, int oldLayerType) {
        int mapFitLayerType = layerTypeMap.get(fitLayerType);
        int or = layerTypeMap.get(oldLayerType);
        if (mapFitLayerType == Math.min(mapFitLayerType, or)) {
            return fitLayerType;
        } else {
            return oldLayerType;
        }
    }

    static {
        layerTypeMap = new SparseIntArray();
        layerTypeMap.put(View.LAYER_TYPE_SOFTWARE, 0);
        layerTypeMap.put(View.LAYER_TYPE_NONE, 1);
        layerTypeMap.put(View.LAYER_TYPE_HARDWARE, 2);
    }
}
