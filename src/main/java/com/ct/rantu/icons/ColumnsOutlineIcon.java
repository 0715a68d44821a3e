package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Placeholder art (the original drawing is not in this code): the rank tab's columns, one solid shape in a
 * 48 by 48 unit space.
 */
public final class ColumnsOutlineIcon extends SvgElement {

    public ColumnsOutlineIcon() {
        type = 0;
        width = 48;
        height = 48;
        revision = 0;
        colors = new int[]{0xff333333};
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        Canvas canvas = (Canvas) argvs[0];
        Looper looper = (Looper) argvs[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colors[0]);
        Path path = obtainPath(looper);
        // Three bars stand on one base line at 42, drawn through the scaling helpers.
        float[][] bars = {{8.0f, 26.0f, 16.0f}, {20.0f, 10.0f, 28.0f}, {32.0f, 18.0f, 40.0f}};
        for (float[] bar : bars) {
            moveTo(path, bar[0], bar[1]);
            lineTo(path, bar[2], bar[1]);
            lineTo(path, bar[2], 42.0f);
            lineTo(path, bar[0], 42.0f);
            path.close();
        }
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
