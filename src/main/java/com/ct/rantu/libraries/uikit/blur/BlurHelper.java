/*
 * Creates one lazily built instance; the context argument is not read. The blur first scales the
 * source down and takes a mutable ARGB_8888 copy, then reads its pixels into an int array. Three
 * rounds of a horizontal pass followed by a vertical pass swap data between that array and a
 * buffer. The pixels are then written back and tinted.
 */
package com.ct.rantu.libraries.uikit.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Blurs bitmaps for BlurUtils: scales the source down by {@link BlurParams#downsample}, runs a
 * box blur of {@link BlurParams#radius} pixels over it (three passes each way, close to a
 * Gaussian), and lays {@link BlurParams#color} over the result when it is not transparent.
 */
final class BlurHelper {

    /**
     * Volatile so the double-checked lock publishes a fully built instance.
     */
    private static volatile BlurHelper instance;

    static BlurHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BlurHelper.class) {
                if (instance == null) {
                    instance = new BlurHelper();
                }
            }
        }
        return instance;
    }

    Bitmap blur(Bitmap source, BlurParams params) {
        // Values below 1 become 1, which avoids division by zero. For example, a width of 1080
        // with downsample 4 gives 270, and each side is kept at least 1.
        int sample = Math.max(1, params.downsample);
        int width = Math.max(1, params.width / sample);
        int height = Math.max(1, params.height / sample);
        // The copy is mutable, so setPixels and the Canvas tint can write into it.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is kept within 1..25, so 40 becomes 25 and 0 becomes 1.
        int radius = Math.max(1, Math.min(25, params.radius));
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass writes into buffer and the vertical pass writes back, so each
            // round ends with its result in pixels.
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (Color.alpha(params.color) != 0) {
            new Canvas(bitmap).drawColor(params.color);
        }
        return bitmap;
    }

    /** One running-sum pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window centred on position 0 and repeats the edge pixel through clamp.
            // With radius 2, src[0] is counted three times, plus src[1] and src[2].
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            int size = radius * 2 + 1;
            for (int i = 0; i < length; i++) {
                // Each channel sum is divided by the window size. Alpha is shifted with >>> so it
                // stays unsigned, and the largest sum, 255*51, fits easily in an int.
                dst[index(line, i, width, horizontal)] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // Slides the window by one pixel, dropping position i-radius and adding
                // i+radius+1, both clamped to the line.
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Positions outside the line map to its first or last pixel.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // In a vertical pass, line is the column and i is the row.
        return horizontal ? line * width + i : i * width + line;
    }
}
