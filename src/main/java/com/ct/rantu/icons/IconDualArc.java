/*
 * Fills two matching comma-shaped marks side by side in a 36 by 20 box on the Canvas passed to
 * notifyChanged, each with a round body at the bottom and a tail rising to the top edge. Both are
 * drawn with one paint whose color switches between the two colors slots, and the Looper argument
 * feeds every obtain call and the closing releasePools.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconDualArc extends SvgElement {

    public IconDualArc() {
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

        paint.setColor(colors[0]);
        path = obtainPath(looper);
        // The contour is left open, ending at (14.9,13.0) just below its start; a fill closes an
        // open contour with a straight edge, here across a 0.1-unit gap.
        moveTo(path, 14.9F, 12.9F);
        cubicTo(path, 14.9F, 14.8F, 14.1F, 16.6F, 12.8F, 17.9F);
        cubicTo(path, 11.6F, 19.3F, 9.8F, 20.0F, 8.0F, 20.0F);
        cubicTo(path, 6.1F, 20.1F, 4.2F, 19.3F, 2.9F, 17.9F);
        cubicTo(path, 1.6F, 16.5F, .8F, 14.7F, .9F, 12.8F);
        cubicTo(path, 1.0F, 9.8F, 2.1F, 7.0F, 4.0F, 4.7F);
        quadTo(path, 7.2F, .7F, 11.0F, .0F);
        lineTo(path, 13.0F, 1.6F);
        cubicTo(path, 10.8F, 2.8F, 9.1F, 4.7F, 8.1F, 7.0F);
        cubicTo(path, 9.8F, 6.7F, 11.5F, 7.2F, 12.8F, 8.3F);
        cubicTo(path, 14.1F, 9.4F, 14.9F, 11.2F, 14.9F, 13.0F);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);

        paint.setColor(colors[1]);
        path = obtainPath(looper);
        // The second mark repeats the first shifted right by about 20.2 units, so the start moves
        // from (14.9,12.9) to (35.1,12.9); some control points differ from an exact shift by a
        // tenth.
        moveTo(path, 35.1F, 12.9F);
        cubicTo(path, 35.2F, 14.8F, 34.4F, 16.6F, 33.0F, 17.9F);
        cubicTo(path, 31.8F, 19.3F, 30.1F, 20.0F, 28.3F, 20.0F);
        cubicTo(path, 26.3F, 20.1F, 24.5F, 19.3F, 23.2F, 17.9F);
        cubicTo(path, 21.8F, 16.5F, 21.1F, 14.7F, 21.2F, 12.8F);
        cubicTo(path, 21.2F, 9.8F, 22.3F, 7.0F, 24.2F, 4.7F);
        quadTo(path, 27.4F, .7F, 31.2F, .0F);
        lineTo(path, 33.2F, 1.6F);
        cubicTo(path, 31.1F, 2.8F, 29.4F, 4.7F, 28.3F, 7.0F);
        cubicTo(path, 30.0F, 6.7F, 31.7F, 7.1F, 33.0F, 8.2F);
        cubicTo(path, 34.4F, 9.4F, 35.1F, 11.1F, 35.1F, 13.0F);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);

        releasePools(looper);
    }
}
