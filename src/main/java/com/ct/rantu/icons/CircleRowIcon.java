/*
 * Draws a row of five filled circles of radius 12, joined by a stroked line, on a 630 by 24 grid.
 * The line is drawn first in colors[0], and each circle after it in colors[1] to colors[5], so the
 * circles cover the line where they sit. Paints and paths are requested with the Looper from
 * params[1], and releasePools(looper) is called after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CircleRowIcon extends SvgElement {
    {
        type = 0;
        width = 630;
        height = 24;
        revision = 0;
        colors = new int[]{
                0xfff7d700, 0xfff7d700, 0xfff7d700, 0xfff7d700, 0xfff7d700, 0xfff7d700
        };
    }

    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];
        Looper looper = (Looper) params[1];

        Paint p0 = obtainPaint(looper);
        p0.setFlags(389);
        p0.setStyle(Paint.Style.FILL);
        // p1 is a stroke-style template that is never drawn itself; it is only copied into p2,
        // just as p0 is only copied into p3.
        Paint p1 = obtainPaint(looper);
        p1.setFlags(389);
        p1.setStyle(Paint.Style.STROKE);

        Paint p2 = obtainPaintCopy(looper, p1);
        p2.setColor(colors[0]);
        setStrokeWidth(p2, 2.0F);
        p2.setStrokeCap(Paint.Cap.ROUND);
        p2.setStrokeJoin(Paint.Join.ROUND);
        Path path = obtainPath(looper);
        // The line runs along y 12 through the five circle centres, which are 151.5 apart: 12,
        // 163.5, 315, 466.5 and 618. Its round caps at 12 and 618 end under the first and last
        // circles.
        moveTo(path, 12.0F, 12.0F);
        lineTo(path, 163.5F, 12.0F);
        lineTo(path, 315.0F, 12.0F);
        lineTo(path, 466.5F, 12.0F);
        lineTo(path, 618.0F, 12.0F);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, p2);
        Paint p3 = obtainPaintCopy(looper, p0);
        p3.setColor(colors[1]);
        Path path0 = obtainPath(looper);
        moveTo(path0, 12.0F, 0.0F);
        // Four cubics form a circle around (12, 12). Each control point sits 6.6 from its end
        // point, which is 0.55 of the radius 12, the usual approximation of a quarter circle.
        cubicTo(path0, 18.6F, 0.0F, 24.0F, 5.4F, 24.0F, 12.0F);
        cubicTo(path0, 24.0F, 18.6F, 18.6F, 24.0F, 12.0F, 24.0F);
        cubicTo(path0, 5.4F, 24.0F, 0.0F, 18.6F, 0.0F, 12.0F);
        cubicTo(path0, 0.0F, 5.4F, 5.4F, 0.0F, 12.0F, 0.0F);
        path0.close();
        canvas.drawPath(path0, p3);

        // p3 is recoloured and reused for each following circle, and each circle is the first one
        // shifted right by another 151.5.
        p3.setColor(colors[2]);
        Path path1 = obtainPath(looper);
        moveTo(path1, 163.5F, 0.0F);
        cubicTo(path1, 170.1F, 0.0F, 175.5F, 5.4F, 175.5F, 12.0F);
        cubicTo(path1, 175.5F, 18.6F, 170.1F, 24.0F, 163.5F, 24.0F);
        cubicTo(path1, 156.9F, 24.0F, 151.5F, 18.6F, 151.5F, 12.0F);
        cubicTo(path1, 151.5F, 5.4F, 156.9F, 0.0F, 163.5F, 0.0F);
        path1.close();
        canvas.drawPath(path1, p3);

        p3.setColor(colors[3]);
        Path path2 = obtainPath(looper);
        moveTo(path2, 315.0F, 0.0F);
        cubicTo(path2, 321.6F, 0.0F, 327.0F, 5.4F, 327.0F, 12.0F);
        cubicTo(path2, 327.0F, 18.6F, 321.6F, 24.0F, 315.0F, 24.0F);
        cubicTo(path2, 308.4F, 24.0F, 303.0F, 18.6F, 303.0F, 12.0F);
        cubicTo(path2, 303.0F, 5.4F, 308.4F, 0.0F, 315.0F, 0.0F);
        path2.close();
        canvas.drawPath(path2, p3);

        p3.setColor(colors[4]);
        Path path3 = obtainPath(looper);
        moveTo(path3, 466.5F, 0.0F);
        cubicTo(path3, 473.1F, 0.0F, 478.5F, 5.4F, 478.5F, 12.0F);
        cubicTo(path3, 478.5F, 18.6F, 473.1F, 24.0F, 466.5F, 24.0F);
        cubicTo(path3, 459.9F, 24.0F, 454.5F, 18.6F, 454.5F, 12.0F);
        cubicTo(path3, 454.5F, 5.4F, 459.9F, 0.0F, 466.5F, 0.0F);
        path3.close();
        canvas.drawPath(path3, p3);

        p3.setColor(colors[5]);
        Path path4 = obtainPath(looper);
        moveTo(path4, 618.0F, 0.0F);
        cubicTo(path4, 624.6F, 0.0F, 630.0F, 5.4F, 630.0F, 12.0F);
        cubicTo(path4, 630.0F, 18.6F, 624.6F, 24.0F, 618.0F, 24.0F);
        cubicTo(path4, 611.4F, 24.0F, 606.0F, 18.6F, 606.0F, 12.0F);
        cubicTo(path4, 606.0F, 5.4F, 611.4F, 0.0F, 618.0F, 0.0F);
        path4.close();
        canvas.drawPath(path4, p3);

        releasePools(looper);
    }
}
