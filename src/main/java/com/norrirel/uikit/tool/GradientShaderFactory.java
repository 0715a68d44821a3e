/*
 * Holds gradient endpoints as fractions of the shape's size plus a color ramp, and builds a
 * clamped linear gradient from them each time the shape is resized.
 */
package com.norrirel.uikit.tool;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final float startX;
    final float startY;
    final float endX;
    final float endY;
    final int[] colors;

    GradientShaderFactory(float startX, float startY, float endX, float endY, int[] colors) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.colors = colors;
    }

    /**
     * Example: start (0,1) and end (0,0) on a 100x40 shape run the gradient from (0,40) up to
     * (0,0). Null positions spread the colors evenly.
     */
    @Override
    public final Shader resize(int width, int height) {
        return new LinearGradient(((float) width) * this.startX, ((float) height) * this.startY, ((float) width) * this.endX, ((float) height) * this.endY, this.colors, null, Shader.TileMode.CLAMP);
    }
}
