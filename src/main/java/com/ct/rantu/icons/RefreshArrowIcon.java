/*
 * Draws a 66 by 66 circular arc with an arrowhead: a filled triangle in colors[0], then a stroked,
 * nearly full circle in colors[1] whose end sits inside that triangle. Separate fill and stroke
 * base paints are obtained, so the style set for one shape does not carry over to the other.
 * releasePools(looper) runs last.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 带箭头的圆弧图标
 * width: 66, height: 66
 */
public final class RefreshArrowIcon extends SvgElement {

    public RefreshArrowIcon() {
        type = 0;
        width  = 66;
        height = 66;
        revision = 0;
        colors = new int[]{
            -14277082, -14277082,
        };
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        Canvas   canvas = (Canvas) argvs[0];
        Looper   looper = (Looper) argvs[1];
        Paint    paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint    strokePaint = obtainPaint(looper);
        strokePaint.setFlags(389);
        strokePaint.setStyle(Paint.Style.STROKE);
        final Paint p0 = obtainPaintCopy(looper, paint);
        p0.setColor(colors[0]);
        {
            Path path1 = obtainPath(looper);
            // The triangle is a single contour that does not cross itself, so EVEN_ODD fills it
            // the same way WINDING would.
            moveTo(path1,61.1f,20.5f);
            lineTo(path1,57.2f,30.5f);
            lineTo(path1,49.2f,24.0f);
            lineTo(path1,61.1f,20.5f);
            path1.close();
            path1.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path1, p0);
        }
        final Paint p1 = obtainPaintCopy(looper, strokePaint);
        p1.setColor(colors[1]);
        setStrokeWidth(p1, 2.0f);
        p1.setStrokeCap(Paint.Cap.ROUND);
        p1.setStrokeJoin(Paint.Join.ROUND);
        {
            Path path11 = obtainPath(looper);
            // Starts at (56.9, 37.8) and sweeps through the bottom, left and top to (56.5, 26.4),
            // a point inside the triangle. The arc is drawn after the head, on top of it. The
            // opening is the gap between y 26.4 and 37.8 on the right.
            moveTo(path11,56.9f,37.8f);
            cubicTo(path11,55.1f,47.1f,48.3f,55.0f,38.6f,57.6f);
            cubicTo(path11,25.1f,61.2f,11.3f,53.2f,7.7f,39.6f);
            cubicTo(path11,4.2f,26.0f,12.2f,12.0f,25.6f,8.4f);
            cubicTo(path11,35.2f,5.8f,45.0f,9.2f,51.2f,16.3f);
            cubicTo(path11,53.6f,19.1f,55.5f,22.6f,56.5f,26.4f);
            canvas.drawPath(path11, p1);
        }
        {
            releasePools(looper);
        }
    }
}
