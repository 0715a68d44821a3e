/*
 * Draws a downward-pointing chevron into a 22 by 22 box as one round-capped stroke. The
 * constructor sets the size and a one-entry colors array, and notifyChanged takes the canvas and
 * looper from its arguments, builds the two-segment path and draws it.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class ChevronDownIcon2 extends SvgElement {

    public ChevronDownIcon2() {
        type = 0;
        width = 22;
        height = 22;
        revision = 0;
        colors = new int[]{
                0xffbbbbbb,
        };
    }

    @Override
    public final void notifyChanged(Object... objects) {
        final Canvas canvas = (Canvas) objects[0];
        Looper looper = (Looper) objects[1];
        Path path;
        Paint paint;
        paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke
        paint = obtainPaintCopy(looper, paint);
        paint.setColor(colors[0]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        // The arms mirror each other about x 11.0, the centre of the box: 20.6 - 11.0 = 9.6 = 11.0
        // - 1.4, and each drops 9.2 from y 6.4 to the tip at 15.6.
        moveTo(path, 20.6f, 6.4f);
        lineTo(path, 11.0f, 15.6f);
        lineTo(path, 1.4f, 6.4f);
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
