/*
 * Caches, per resource id, an element together with an ARGB_8888 bitmap sized to it at display
 * density; clear empties the cache.
 */
package cn.elravo.svg;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * 位图状态的Svg资源
 */
public final class SvgBitmapState extends SvgState {
    private Bitmap bitmap;
    public float scale = 1;

    private static SparseArray<SvgBitmapState> cache = new SparseArray<>();

    private SvgBitmapState(int id, SvgElement svgData) {
        super(id, svgData);
        // Equal to the density, and it must be positive, because a zero or negative size makes
        // Bitmap.createBitmap throw. For example, width 24 at density 3 gives 72 pixels.
        scale = SVGHelper.getDensity() * 2 / 2;
        createBitmap();
    }

    private void createBitmap() {
        bitmap = Bitmap.createBitmap((int) (svg.width * scale), (int) (svg.height * scale), Bitmap.Config.ARGB_8888);
    }

    public final Bitmap getBitmap() {
        // Builds a new bitmap of the same size if the old one was recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            createBitmap();
        }
        return bitmap;
    }

    public static SvgBitmapState getOrCreate(int id) {
        if (cache.get(id) == null) {
            cache.put(id, new SvgBitmapState(id, SVGLoaders.get(id)));
        }
        return cache.get(id);
    }

    public static void clear() {
        cache.clear();
    }
}
