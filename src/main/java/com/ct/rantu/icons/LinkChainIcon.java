/*
 * Draws a 66 by 66 chain-link icon as three stroked open paths: a diagonal bar and two rounded
 * link loops, one on each side of the bar's center. notifyChanged prepares a round-capped stroke
 * paint in colors[0]. drawPaths recolors that same paint to colors[1] and colors[2] before the
 * second and third path, so colors needs three entries. releasePools(looper) runs after all
 * drawing.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * LinkChain 链接图标
 * width: 66, height: 66
 */
public final class LinkChainIcon extends SvgElement {

    public LinkChainIcon() {
        type = 0;
        width  = 66;
        height = 66;
        revision = 0;
        colors = new int[]{
            -14277082, -14277082, -14277082,
        };
    }

    private void drawPaths(Canvas canvas, Paint paint, Looper looper) {
        Path path1 = obtainPath(looper);
        // The bar runs at 45 degrees along the line x + y = 65, from (43, 22) to (21, 44), with
        // its midpoint at (32, 33).
        moveTo(path1,43.0f,22.0f);
        lineTo(path1,21.0f,44.0f);
        canvas.drawPath(path1, paint);
        paint.setColor(colors[1]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path11 = obtainPath(looper);
        // The loop is left open, and its ends lie on opposite sides of the bar's line (32.6 + 38.4
        // = 71, 26.9 + 32.5 = 59.4). The bar therefore passes through the gap, crossing it at
        // about (29.7, 35.4).
        moveTo(path11,32.6f,38.4f);
        cubicTo(path11,33.7f,41.7f,32.9f,45.4f,30.3f,48.0f);
        lineTo(path11,24.4f,53.9f);
        cubicTo(path11,20.7f,57.6f,14.8f,57.6f,11.1f,53.9f);
        lineTo(path11,11.1f,53.9f);
        cubicTo(path11,7.4f,50.2f,7.4f,44.3f,11.1f,40.6f);
        lineTo(path11,17.0f,34.7f);
        cubicTo(path11,19.7f,32.0f,23.6f,31.3f,26.9f,32.5f);
        canvas.drawPath(path11, paint);
        paint.setColor(colors[2]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Path path12 = obtainPath(looper);
        // Mirrors the lower loop: the ends sum to 58.9 and 71.4, so the bar crosses this gap at
        // about (34.5, 30.5).
        moveTo(path12,31.4f,27.5f);
        cubicTo(path12,30.4f,24.3f,31.1f,20.6f,33.7f,18.0f);
        lineTo(path12,39.6f,12.1f);
        cubicTo(path12,43.3f,8.4f,49.2f,8.4f,52.9f,12.1f);
        lineTo(path12,52.9f,12.1f);
        cubicTo(path12,56.6f,15.8f,56.6f,21.7f,52.9f,25.4f);
        lineTo(path12,47.0f,31.3f);
        cubicTo(path12,44.5f,33.8f,40.9f,34.6f,37.7f,33.7f);
        canvas.drawPath(path12, paint);
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        // argvs must hold a Canvas at index 0 and a Looper at index 1, or the casts and indexing
        // throw.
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
