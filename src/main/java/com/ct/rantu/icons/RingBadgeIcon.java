/*
 * Draws a 48 by 48 filled badge: a ring, and inside it a rounded diamond pointer with a small hole
 * at its center. Both shapes use one fill paint, recolored from colors[0] to colors[1] between the
 * two draws. Each shape gets its hole under the WINDING rule by tracing its inner contour in the
 * opposite direction to its outer one. releasePools(looper) runs after both draws.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * RingBadge 圆环内带菱形指针的图标
 * width: 48, height: 48
 */
public final class RingBadgeIcon extends SvgElement {

    public RingBadgeIcon() {
        type = 0;
        width  = 48;
        height = 48;
        revision = 0;
        colors = new int[]{
            -13421773, -13421773,
        };
    }

    @Override
    public final void notifyChanged(Object... argvs) {
        Canvas   canvas = (Canvas) argvs[0];
        Looper   looper = (Looper) argvs[1];
        Paint    paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        final Paint p0 = obtainPaintCopy(looper, paint);
        p0.setColor(colors[0]);
        {
            Path path1 = obtainPath(looper);
            // The outer circle, of radius 21 around (24, 24), runs top, left, bottom, right. The
            // inner circle, of radius 16.8, runs top, right, bottom, left. Inside the inner circle
            // the windings sum to 0, so WINDING leaves it empty and the ring is 4.2 units wide.
            moveTo(path1,24.0f,3.0f);
            cubicTo(path1,12.4f,3.0f,3.0f,12.4f,3.0f,24.0f);
            cubicTo(path1,3.0f,35.6f,12.4f,45.0f,24.0f,45.0f);
            cubicTo(path1,35.6f,45.0f,45.0f,35.6f,45.0f,24.0f);
            cubicTo(path1,45.0f,12.4f,35.6f,3.0f,24.0f,3.0f);
            moveTo(path1,24.0f,7.2f);
            cubicTo(path1,30.8f,7.2f,36.9f,11.3f,39.5f,17.6f);
            cubicTo(path1,42.1f,23.8f,40.7f,31.1f,35.9f,35.9f);
            cubicTo(path1,31.1f,40.7f,23.8f,42.1f,17.6f,39.5f);
            cubicTo(path1,11.3f,36.9f,7.2f,30.8f,7.2f,24.0f);
            cubicTo(path1,7.2f,14.7f,14.7f,7.2f,24.0f,7.2f);
            path1.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path1, p0);
        }
        p0.setColor(colors[1]);
        {
            Path path11 = obtainPath(looper);
            // The outline runs counterclockwise from the upper-right tip near (32, 15), through
            // the upper-left and lower-left corners and the lower-right side, with short curves
            // rounding each corner.
            moveTo(path11,31.9f,15.0f);
            cubicTo(path11,31.8f,15.0f,31.7f,15.0f,31.6f,15.1f);
            lineTo(path11,20.0f,19.4f);
            cubicTo(path11,19.7f,19.5f,19.5f,19.7f,19.4f,20.0f);
            lineTo(path11,15.1f,31.6f);
            cubicTo(path11,14.9f,32.0f,15.0f,32.4f,15.3f,32.7f);
            cubicTo(path11,15.6f,33.0f,16.0f,33.1f,16.4f,32.9f);
            lineTo(path11,28.0f,28.7f);
            cubicTo(path11,28.3f,28.6f,28.5f,28.3f,28.6f,28.0f);
            lineTo(path11,32.9f,16.4f);
            cubicTo(path11,33.0f,16.1f,33.0f,15.7f,32.8f,15.5f);
            cubicTo(path11,32.6f,15.2f,32.2f,15.0f,31.9f,15.0f);
            // The center hole is a parallelogram around (24, 24) traced clockwise, against the
            // outline, so WINDING leaves it unfilled; reversing either contour would fill it in.
            moveTo(path11,26.5f,21.5f);
            lineTo(path11,25.1f,25.2f);
            lineTo(path11,21.4f,26.6f);
            lineTo(path11,22.8f,22.9f);
            lineTo(path11,26.5f,21.5f);
            path11.setFillType(Path.FillType.WINDING);
            canvas.drawPath(path11, p0);
        }
        {
            releasePools(looper);
        }
    }
}
