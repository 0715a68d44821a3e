/*
 * Fills one path of two outlines on a 100 by 100 grid in colors[0]. The first is a slanted
 * four-sided bar from (30, 70) up toward the top-right corner. The second is a 10-wide frame
 * around the edges, left open at the top right where the bar reaches. Paints and the path use the
 * Looper in params[1], and releasePools(looper) follows the single draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class FileIcon extends SvgElement {
    {
        type = 0;
        width = 100;
        height = 100;
        revision = 0;
        colors = new int[]{
                0xfff3f3f3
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
        moveTo(path, 30.0F, 49.6F);
        lineTo(path, 79.2F, -0.2F);
        lineTo(path, 100.0F, 20.4F);
        lineTo(path, 49.2F, 70.0F);
        lineTo(path, 30.0F, 70.0F);
        lineTo(path, 30.0F, 49.6F);
        path.close();
        moveTo(path, 90.0F, 89.9F);
        lineTo(path, 10.0F, 89.9F);
        lineTo(path, 10.0F, 9.9F);
        lineTo(path, 50.0F, 9.9F);
        lineTo(path, 50.0F, 0.0F);
        // The control points of these four cubics lie on the straight line through their ends, so
        // each one draws as a straight side of the square from 0 to 100.
        cubicTo(path, 7.3F, 0.0F, 11.9F, 0.0F, 0.0F, 0.0F);
        cubicTo(path, 0.0F, 43.3F, 0.0F, 56.8F, 0.0F, 100.0F);
        cubicTo(path, 33.3F, 100.0F, 66.2F, 100.0F, 100.0F, 100.0F);
        cubicTo(path, 100.0F, 81.5F, 100.0F, 68.9F, 100.0F, 50.0F);
        lineTo(path, 90.0F, 50.0F);
        lineTo(path, 90.0F, 89.9F);
        path.close();
        path.setFillType(Path.FillType.WINDING);


        canvas.drawPath(path, p1);

        releasePools(looper);
    }
}
