/*
 * Draws a 60 by 70 hexagon outline with two stroked chevrons pointing right inside it. The outline
 * is one filled path made of two hexagons. The chevrons share one stroke paint, p3, which is
 * recoloured from colors[1] to colors[2] between draws. Paints and paths use the Looper in
 * params[1], and releasePools(looper) comes last.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class HexagonChevronIcon extends SvgElement {

    {
        type = 0;
        width = 60;
        height = 70;
        revision = 0;
        colors = new int[]{
                0xff262626, 0xff262626, 0xff262626
        };
    }

    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];
        Looper looper = (Looper) params[1];

        Paint p0 = obtainPaint(looper);
        p0.setFlags(389);
        p0.setStyle(Paint.Style.FILL);
        Paint p1 = obtainPaint(looper);
        p1.setFlags(389);
        p1.setStyle(Paint.Style.STROKE);

        Paint p2 = obtainPaintCopy(looper, p0);
        p2.setColor(colors[0]);
        Path path = obtainPath(looper);
        // The inner hexagon is traced clockwise on screen and the outer one counter-clockwise.
        // Under WINDING the inner area therefore sums to zero and stays empty, leaving a band
        // about 2 units wide.
        moveTo(path, 30.0F, 2.3F);
        lineTo(path, 58.0F, 18.6F);
        lineTo(path, 58.0F, 51.3F);
        lineTo(path, 30.0F, 67.7F);
        lineTo(path, 2.0F, 51.4F);
        lineTo(path, 2.0F, 18.6F);
        lineTo(path, 30.0F, 2.3F);
        moveTo(path, 30.0F, 0.0F);
        lineTo(path, 0.0F, 17.5F);
        lineTo(path, 0.0F, 52.5F);
        lineTo(path, 30.0F, 70.0F);
        lineTo(path, 60.0F, 52.5F);
        lineTo(path, 60.0F, 17.5F);
        lineTo(path, 30.0F, 0.0F);
        lineTo(path, 30.0F, 0.0F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, p2);

        Paint p3 = obtainPaintCopy(looper, p1);
        p3.setColor(colors[1]);
        setStrokeWidth(p3, 2.0F);
        p3.setStrokeCap(Paint.Cap.ROUND);
        p3.setStrokeJoin(Paint.Join.ROUND);
        Path path0 = obtainPath(looper);
        // Each chevron is an open path of two 14-unit diagonal strokes meeting at a point, with
        // round caps and joins. The second chevron is the first moved 15 units right.
        moveTo(path0, 16.5F, 19.5F);
        lineTo(path0, 30.5F, 33.5F);
        lineTo(path0, 16.5F, 47.5F);
        canvas.drawPath(path0, p3);

        p3.setColor(colors[2]);
        setStrokeWidth(p3, 2.0F);
        p3.setStrokeCap(Paint.Cap.ROUND);
        p3.setStrokeJoin(Paint.Join.ROUND);
        Path path1 = obtainPath(looper);
        moveTo(path1, 31.5F, 19.5F);
        lineTo(path1, 45.5F, 33.5F);
        lineTo(path1, 31.5F, 47.5F);
        canvas.drawPath(path1, p3);

        releasePools(looper);
    }
}
