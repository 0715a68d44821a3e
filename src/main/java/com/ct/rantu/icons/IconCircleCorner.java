/*
 * Strokes a 42 by 42 icon onto the Canvas given as the first argument to notifyChanged: a
 * right-angle polyline in the top-right corner and a nearly closed circle that ends beside it.
 * Each stroke takes its own slot of colors, and the Looper in the second argument goes to every
 * obtain call and to releasePools.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconCircleCorner extends SvgElement {

    public IconCircleCorner() {
        type = 0;
        width = 42;
        height = 42;
        revision = 0;
        colors = new int[]{
            0xffffffff,
            0xffffffff,
        };
    }

    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];

        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.STROKE);
        paint = obtainPaintCopy(looper, paint);
        Path path;

        paint.setColor(colors[0]);
        setStrokeWidth(paint, 2.0F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        moveTo(path, 39.1F, 2.7F);
        lineTo(path, 39.1F, 11.7F);
        lineTo(path, 30.1F, 11.7F);
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);

        paint.setColor(colors[1]);
        setStrokeWidth(paint, 2.0F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        // The cubics trace a circle about (21,21) with radius 20, clockwise from (41,21) to
        // (38.4,11.1), near the polyline's corner at (39.1,11.7); radius 20 plus half of stroke
        // width 2 is 21, half the 42-unit size.
        moveTo(path, 41.0F, 21.0F);
        cubicTo(path, 41.0F, 32.0F, 32.0F, 41.0F, 21.0F, 41.0F);
        cubicTo(path, 10.0F, 41.0F, 1.0F, 32.0F, 1.0F, 21.0F);
        cubicTo(path, 1.0F, 10.0F, 10.0F, 1.0F, 21.0F, 1.0F);
        cubicTo(path, 28.4F, 1.0F, 34.9F, 5.1F, 38.4F, 11.1F);
        canvas.drawPath(path, paint);

        releasePools(looper);
    }
}
