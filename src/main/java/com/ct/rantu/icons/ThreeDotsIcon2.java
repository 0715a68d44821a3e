/*
 * Fills three solid dots in a row across a 40 by 40 box. Each dot is its own path, drawn with one
 * shared fill paint whose colour is switched to the matching colors entry before each draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class ThreeDotsIcon2 extends SvgElement {

    public ThreeDotsIcon2() {
        type = 0;
        width = 40;
        height = 40;
        revision = 0;
        colors = new int[]{
                0xffbbbbbb,
                0xffbbbbbb,
                0xffbbbbbb,
        };
    }

    @Override
    public final void notifyChanged(Object... objects) {
        final Canvas canvas = (Canvas) objects[0];
        Looper looper = (Looper) objects[1];
        Path path;
        Paint paint;
        paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint = obtainPaintCopy(looper, paint);
        paint.setColor(colors[0]);
        path = obtainPath(looper);
        // The dot circles have radius 4 at y 20, with centres at x 6, 20 and 34, 14 apart, so they
        // cover x 2 to 10, 16 to 24 and 30 to 38.
        moveTo(path, 6.0f, 16.0f);
        cubicTo(path, 8.2f, 16.0f, 10.0f, 17.8f, 10.0f, 20.0f);
        cubicTo(path, 10.0f, 22.2f, 8.2f, 24.0f, 6.0f, 24.0f);
        cubicTo(path, 3.8f, 24.0f, 2.0f, 22.2f, 2.0f, 20.0f);
        cubicTo(path, 2.0f, 17.8f, 3.8f, 16.0f, 6.0f, 16.0f);
        path.close();
        // A single contour that does not cross itself fills the same under EVEN_ODD as under
        // WINDING, so the choice of rule does not change the dot.
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        // Three draws read three colours, so colors must hold at least three entries; a shorter
        // array would throw ArrayIndexOutOfBoundsException here or below.
        paint.setColor(colors[1]);
        path = obtainPath(looper);
        moveTo(path, 20.0f, 16.0f);
        cubicTo(path, 22.2f, 16.0f, 24.0f, 17.8f, 24.0f, 20.0f);
        cubicTo(path, 24.0f, 22.2f, 22.2f, 24.0f, 20.0f, 24.0f);
        cubicTo(path, 17.8f, 24.0f, 16.0f, 22.2f, 16.0f, 20.0f);
        cubicTo(path, 16.0f, 17.8f, 17.8f, 16.0f, 20.0f, 16.0f);
        path.close();
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        paint.setColor(colors[2]);
        path = obtainPath(looper);
        moveTo(path, 34.0f, 16.0f);
        cubicTo(path, 36.2f, 16.0f, 38.0f, 17.8f, 38.0f, 20.0f);
        cubicTo(path, 38.0f, 22.2f, 36.2f, 24.0f, 34.0f, 24.0f);
        cubicTo(path, 31.8f, 24.0f, 30.0f, 22.2f, 30.0f, 20.0f);
        cubicTo(path, 30.0f, 17.8f, 31.8f, 16.0f, 34.0f, 16.0f);
        path.close();
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
