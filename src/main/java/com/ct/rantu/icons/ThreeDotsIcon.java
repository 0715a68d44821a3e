/*
 * Fills three dots of radius 3 in colors[0], centred on y 3 at x 27, 15 and 3, across a 30 by 6
 * grid. All three circles are closed subpaths of one path drawn with a single drawPath call.
 * Paints and the path use the Looper in params[1], and releasePools(looper) follows.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class ThreeDotsIcon extends SvgElement {

    {
        type = 0;
        width = 30;
        height = 6;
        revision = 0;
        colors = new int[]{
                0xffdadde6
        };
    }

    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];
        Looper looper = (Looper) params[1];

        Paint p0 = obtainPaint(looper);
        p0.setFlags(389);
        p0.setStyle(Paint.Style.FILL);

        Paint p1;
        (p1 = obtainPaintCopy(looper, p0)).setColor(colors[0]);
        Path path = obtainPath(looper);
        moveTo(path, 27.0F, 0.0F);
        // Each quarter circle is a cubic whose control points sit 1.7 from its ends, about 0.57 of
        // the radius 3, to approximate the arc.
        cubicTo(path, 28.7F, 0.0F, 30.0F, 1.3F, 30.0F, 3.0F);
        cubicTo(path, 30.0F, 4.7F, 28.7F, 6.0F, 27.0F, 6.0F);
        cubicTo(path, 25.3F, 6.0F, 24.0F, 4.7F, 24.0F, 3.0F);
        cubicTo(path, 24.0F, 1.3F, 25.3F, 0.0F, 27.0F, 0.0F);
        path.close();
        // The next two dots repeat the same four curves shifted left by 12 and then by 24.
        moveTo(path, 15.0F, 0.0F);
        cubicTo(path, 16.7F, 0.0F, 18.0F, 1.3F, 18.0F, 3.0F);
        cubicTo(path, 18.0F, 4.7F, 16.7F, 6.0F, 15.0F, 6.0F);
        cubicTo(path, 13.3F, 6.0F, 12.0F, 4.7F, 12.0F, 3.0F);
        cubicTo(path, 12.0F, 1.3F, 13.3F, 0.0F, 15.0F, 0.0F);
        path.close();
        moveTo(path, 3.0F, 0.0F);
        cubicTo(path, 4.7F, 0.0F, 6.0F, 1.3F, 6.0F, 3.0F);
        cubicTo(path, 6.0F, 4.7F, 4.7F, 6.0F, 3.0F, 6.0F);
        cubicTo(path, 1.3F, 6.0F, 0.0F, 4.7F, 0.0F, 3.0F);
        cubicTo(path, 0.0F, 1.3F, 1.3F, 0.0F, 3.0F, 0.0F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, p1);

        releasePools(looper);
    }
}
