/*
 * Builds a rectangular drawable whose shader is a linear gradient of one color fading in alpha
 * toward the edge chosen by gravity, and caches a template for each color-and-gravity key. The
 * color ramp and a direction in unit fractions go to GradientShaderFactory, which scales them to
 * the drawable's size.
 */
package com.norrirel.uikit.tool;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;
import android.view.Gravity;

/**
 * Callers passing the same color and gravity get separate Drawables built from one cached
 * Drawable; at most 10 are kept.
 */
public final class GradientDrawableCache {
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable createGradientDrawable(int baseColor, int gravity) {
        Drawable gradientDrawable = null;
        // Example: color 0 with gravity TOP (48) gives ((0*31)+8)*31+48 = 296.
        int key = ((baseColor * 31) + 8) * 31 + gravity;
        Drawable d = drawableCache.get(key);
        if (d == null) {
            // Always 8 color stops.
            int dimen = Math.max(8, 2);
            float startX = 0.0f;
            float startY = 0.0f;
            float endX = 0.0f;
            float endY = 0.0f;
            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());
            int[] colors = new int[dimen];
            int red = Color.red(baseColor);
            int green = Color.green(baseColor);
            int blue = Color.blue(baseColor);
            int alpha = Color.alpha(baseColor);
            for (int i = 0; i < dimen; i++) {
                // Alpha follows a cubic ease, alpha*(i/7)^3 clamped to 0..1: with alpha 128, stop
                // 0 is 0, stop 4 is (int)(128*0.1866) = 23 and stop 7 is 128.
                colors[i] = Color.argb((int) (alpha * Math.max(0.0f, Math.min((float) Math.pow((i * 1.0f) / ((float) (dimen - 1)), 3.0d), 1.0f))), red, green, blue);
            }
            // LEFT runs the ramp from the right edge (transparent) to the left edge (full alpha),
            // and RIGHT does the reverse. With no horizontal gravity both x values stay 0.
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    startX = 1.0f;
                    endX = 0.0f;
                    break;
                case Gravity.RIGHT:
                    startX = 0.0f;
                    endX = 1.0f;
                    break;
            }
            // Likewise TOP puts full alpha at the top edge and BOTTOM at the bottom. If neither
            // axis has gravity, start and end coincide.
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    startY = 1.0f;
                    endY = 0.0f;
                    break;
                case Gravity.BOTTOM:
                    startY = 0.0f;
                    endY = 1.0f;
                    break;
            }
            paintDrawable.setShaderFactory(new GradientShaderFactory(startX, startY, endX, endY, colors));
            drawableCache.put(key, paintDrawable);
            gradientDrawable = paintDrawable;
        } else {
            gradientDrawable = d;
        }
        // mutate gives the returned copy its own state, so a caller changing it leaves the cached
        // template as it was.
        return gradientDrawable.getConstantState().newDrawable().mutate();
    }
}
