/*
 * Fills two comma-shaped marks in a 36 by 20 box, each with a round head at the top and a tail
 * hanging to the bottom edge. The right mark is the one from IconDualArc turned half a turn about
 * the box centre (18,10): its start (14.9,12.9) there maps to (36-14.9, 20-12.9) = (21.1,7.1)
 * here, and its tail tip (11.0,0.0) maps to (25.0,20.0).
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconDualLoop extends SvgElement {

    public IconDualLoop() {
        type = 0;
        width = 36;
        height = 20;
        revision = 0;
        colors = new int[]{
            0xffedeef0,
            0xffedeef0,
        };
    }

    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];

        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint = obtainPaintCopy(looper, paint);
        Path path;

        // colors[0] paints the right-hand mark and colors[1] the left one, the reverse of
        // IconDualArc's order.
        paint.setColor(colors[0]);
        path = obtainPath(looper);
        moveTo(path, 21.1F, 7.1F);
        cubicTo(path, 21.1F, 5.2F, 21.9F, 3.4F, 23.2F, 2.1F);
        cubicTo(path, 24.5F, .7F, 26.2F, .0F, 28.0F, .0F);
        cubicTo(path, 29.9F, -.1F, 31.8F, .7F, 33.1F, 2.1F);
        cubicTo(path, 34.4F, 3.5F, 35.2F, 5.3F, 35.1F, 7.2F);
        cubicTo(path, 35.0F, 10.2F, 33.9F, 13.0F, 32.0F, 15.3F);
        quadTo(path, 28.8F, 19.3F, 25.0F, 20.0F);
        lineTo(path, 23.0F, 18.4F);
        cubicTo(path, 25.2F, 17.2F, 26.9F, 15.3F, 27.9F, 13.0F);
        cubicTo(path, 26.2F, 13.3F, 24.5F, 12.8F, 23.2F, 11.7F);
        cubicTo(path, 21.9F, 10.6F, 21.1F, 8.8F, 21.1F, 7.0F);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);

        paint.setColor(colors[1]);
        path = obtainPath(looper);
        // The left mark is the right one moved about 20.2 units left, and like it the contour is
        // left open, here ending at (0.9,7.1) where it began; filling closes it.
        moveTo(path, 0.9F, 7.1F);
        cubicTo(path, 0.9F, 5.2F, 1.6F, 3.4F, 3.0F, 2.1F);
        cubicTo(path, 4.2F, .7F, 5.9F, .0F, 7.7F, .0F);
        cubicTo(path, 9.7F, -.1F, 11.5F, .7F, 12.9F, 2.1F);
        cubicTo(path, 14.2F, 3.5F, 14.9F, 5.3F, 14.9F, 7.2F);
        cubicTo(path, 14.8F, 10.2F, 13.7F, 13.0F, 11.8F, 15.3F);
        quadTo(path, 8.6F, 19.3F, 4.8F, 20.0F);
        lineTo(path, 2.8F, 18.4F);
        cubicTo(path, 4.9F, 17.2F, 6.6F, 15.3F, 7.7F, 13.0F);
        cubicTo(path, 6.0F, 13.3F, 4.3F, 12.9F, 3.0F, 11.8F);
        cubicTo(path, 1.6F, 10.6F, 0.9F, 8.9F, 0.9F, 7.1F);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);

        releasePools(looper);
    }
}
