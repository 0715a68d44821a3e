/*
 * Strokes an X in a 40 by 40 box as two separate diagonal lines, each 4 units wide with round
 * ends, so each diagonal can take its own colour from colors.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CrossIcon extends SvgElement {

    public CrossIcon() {
        type = 0;
        width = 40;
        height = 40;
        revision = 0;
        colors = new int[]{
                0xff292929,
                0xff292929,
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
        setStrokeWidth(paint, 4.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        // Round caps reach half the width, 2 units, past each end, so the ink spans about 4.6 to
        // 35.4 and stays inside the box.
        moveTo(path, 6.6f, 33.4f);
        lineTo(path, 33.4f, 6.7f);
        canvas.drawPath(path, paint);
        // Stroke
        paint.setColor(colors[1]);
        setStrokeWidth(paint, 4.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        moveTo(path, 6.6f, 6.6f);
        lineTo(path, 33.4f, 33.3f);
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
