/*
 * Interpolates linearly between evenly spaced samples from a subclass's table, spanning inputs 0
 * to 1.
 */
package com.norrirel.uikit.animation.easing;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {

    private final float step;
    private final float[] table;

    public TableInterpolator() {
        table = createTable();
        step = 1f / (table.length - 1);
    }

    abstract float[] createTable();

    @Override
    public float getInterpolation(float input) {

        if (input >= 1) return 1;
        if (input <= 0) return 0;

        int scaled = (int) ((table.length - 1) * input);
        // Keeps scaled+1 in range; with 11 entries, input 0.95 gives scaled 9 and ratio about 0.5,
        // midway between table[9] and table[10].
        scaled = Math.min(scaled, table.length - 2);

        float start = scaled * step;
        float ratio = (input - start) / step;

        return table[scaled] + (table[scaled + 1] - table[scaled]) * ratio;
    }

}
