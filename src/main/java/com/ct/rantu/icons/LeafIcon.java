/*
 * Fills two curved shapes on a 30 by 30 grid. One is a long blade from (2.7, 28.1) to a tip at
 * (27.9, 1.7); the other is a smaller lobe near the bottom between x 8 and 16. Both use p1,
 * recoloured to colors[0] and then colors[1], and each is its own EVEN_ODD path.
 * releasePools(looper) comes last.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class LeafIcon extends SvgElement {

    {
        type = 0;
        width = 30;
        height = 30;
        revision = 0;
        colors = new int[]{
                0xffdedede, 0xffdedede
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
        moveTo(path, 2.7F, 28.1F);
        // The first control point repeats the start point, so the curve leaves (2.7, 28.1) heading
        // toward (-1, 17.6).
        cubicTo(path, 2.7F, 28.1F, -1.0F, 17.6F, 10.5F, 13.1F);
        cubicTo(path, 20.4F, 9.2F, 26.4F, 5.3F, 27.9F, 1.7F);
        cubicTo(path, 27.9F, 1.7F, 27.6F, 8.6F, 19.5F, 13.7F);
        cubicTo(path, 11.4F, 18.8F, 4.2F, 20.3F, 2.7F, 28.1F);
        path.close();
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, p1);

        p1.setColor(colors[1]);
        Path path0 = obtainPath(looper);
        moveTo(path0, 8.1F, 27.5F);
        cubicTo(path0, 8.6F, 24.7F, 9.3F, 22.1F, 15.9F, 20.9F);
        cubicTo(path0, 15.9F, 20.9F, 11.1F, 25.6F, 12.3F, 27.5F);
        cubicTo(path0, 13.5F, 29.5F, 8.0F, 30.7F, 8.1F, 27.5F);
        path0.close();
        path0.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path0, p1);

        releasePools(looper);
    }
}
