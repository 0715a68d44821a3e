/*
 * Draws a 66 by 66 outline globe by stroking six paths: a meridian oval, a vertical and a
 * horizontal axis, a closed latitude band, and the bottom and top caps of the outer circle.
 * notifyChanged sets up a round-capped stroke paint in colors[0] and hands it to drawPaths.
 * drawPaths recolors that same paint to colors[1] through colors[5] before each later path, so
 * colors needs six entries in drawing order. releasePools(looper) runs only after every path is
 * drawn.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Globe 地球图标
 * width: 66, height: 66
 */
public final class GlobeIcon extends SvgElement {

    /**
     * All six entries start equal, so the globe is one color until an entry changes; entry i
     * colors the path drawn i-th, counting from 0.
     */
    public GlobeIcon() {
        type = 0;
        width  = 66;
        height = 66;
        revision = 0;
        colors = new int[]{
            -14277082, -14277082, -14277082, -14277082, -14277082, -14277082,
        };
    }

    /**
     * Receives the paint already set to colors[0] and stroke style, changes its color, width, cap
     * and join in place, and leaves it on colors[5] when it returns.
     */
    private void drawPaths(Canvas canvas, Paint paint, Looper looper) {
        Path path1 = obtainPath(looper);
        // The geometry stays within 8 to 58 on both axes, so stroke width 2 with round caps
        // reaches about 7 to 59 inside the 66-unit box; this oval spans x 18.7 to 46.7.
        moveTo(path1,32.7f,8.0f);
        cubicTo(path1,40.4f,8.0f,46.7f,19.2f,46.7f,33.0f);
        cubicTo(path1,46.7f,46.8f,40.4f,58.0f,32.7f,58.0f);
        cubicTo(path1,25.0f,58.0f,18.7f,46.8f,18.7f,33.0f);
        cubicTo(path1,18.7f,19.2f,25.0f,8.0f,32.7f,8.0f);
        path1.close();
        canvas.drawPath(path1, paint);
        paint.setColor(colors[1]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path11 = obtainPath(looper);
        moveTo(path11,33.0f,8.0f);
        lineTo(path11,33.0f,58.0f);
        canvas.drawPath(path11, paint);
        paint.setColor(colors[2]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path12 = obtainPath(looper);
        moveTo(path12,58.0f,33.0f);
        lineTo(path12,8.0f,33.0f);
        canvas.drawPath(path12, paint);
        paint.setColor(colors[3]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path13 = obtainPath(looper);
        moveTo(path13,53.7f,19.0f);
        // Closed band: its top dips from y 19 at the sides to 24.5 at the center, its sides bulge
        // out to x 8 and 58, and its bottom rises from 47 to 41.5.
        cubicTo(path13,49.2f,22.3f,41.6f,24.5f,33.0f,24.5f);
        cubicTo(path13,24.4f,24.5f,16.8f,22.3f,12.3f,19.0f);
        cubicTo(path13,9.6f,23.0f,8.0f,27.8f,8.0f,33.0f);
        cubicTo(path13,8.0f,38.2f,9.6f,43.0f,12.3f,47.0f);
        cubicTo(path13,16.8f,43.7f,24.4f,41.5f,33.0f,41.5f);
        cubicTo(path13,41.6f,41.5f,49.2f,43.7f,53.7f,47.0f);
        cubicTo(path13,56.4f,43.0f,58.0f,38.2f,58.0f,33.0f);
        cubicTo(path13,58.0f,27.8f,56.4f,23.0f,53.7f,19.0f);
        path13.close();
        canvas.drawPath(path13, paint);
        paint.setColor(colors[4]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path14 = obtainPath(looper);
        // Joins the band's lower corners through (33, 58); path15 does the same above through (33,
        // 8), and the two complete the outer circle.
        moveTo(path14,12.3f,47.0f);
        cubicTo(path14,16.8f,53.6f,24.4f,58.0f,33.0f,58.0f);
        cubicTo(path14,41.6f,58.0f,49.2f,53.6f,53.7f,47.0f);
        canvas.drawPath(path14, paint);
        paint.setColor(colors[5]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path15 = obtainPath(looper);
        moveTo(path15,53.7f,19.0f);
        cubicTo(path15,49.2f,12.4f,41.6f,8.0f,33.0f,8.0f);
        cubicTo(path15,24.4f,8.0f,16.8f,12.4f,12.3f,19.0f);
        canvas.drawPath(path15, paint);
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        // argvs needs a Canvas at index 0 and a Looper at index 1; fewer entries throw
        // ArrayIndexOutOfBoundsException and other types throw ClassCastException.
        Canvas   canvas = (Canvas) argvs[0];
        Looper   looper = (Looper) argvs[1];
        Paint    paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.STROKE);
        final Paint p0 = obtainPaintCopy(looper, paint);
        p0.setColor(colors[0]);
        setStrokeWidth(p0, 2.0f);
        p0.setStrokeCap(Paint.Cap.ROUND);
        p0.setStrokeJoin(Paint.Join.ROUND);
        {
            drawPaths(canvas, p0, looper);
        }
        {
            releasePools(looper);
        }
    }
}
