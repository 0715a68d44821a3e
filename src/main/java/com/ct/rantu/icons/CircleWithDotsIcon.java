/*
 * Fills a speech-bubble shape with three round dots cut out of it, inside a 40 by 40 box, in a
 * single colour. All four outlines go into one path that is drawn once, so the dots become holes
 * through the way the contours wind, not by painting over the bubble.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CircleWithDotsIcon extends SvgElement {

    public CircleWithDotsIcon() {
        type = 0;
        width = 40;
        height = 40;
        revision = 0;
        colors = new int[]{
                0xffdddddd,
        };
    }

    @Override
    public final void notifyChanged(Object... objects) {
        // The varargs must hold a Canvas at index 0 and a Looper at index 1. Fewer arguments throw
        // ArrayIndexOutOfBoundsException, and other types throw ClassCastException.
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
        moveTo(path, 35.9f, 30.3f);
        lineTo(path, 35.5f, 28.7f);
        cubicTo(path, 35.0f, 27.0f, 34.9f, 25.1f, 35.4f, 23.4f);
        cubicTo(path, 36.0f, 21.3f, 36.1f, 18.9f, 35.6f, 16.5f);
        cubicTo(path, 34.1f, 10.1f, 28.0f, 5.0f, 20.4f, 5.0f);
        cubicTo(path, 11.2f, 5.0f, 3.9f, 12.7f, 5.2f, 21.7f);
        cubicTo(path, 6.2f, 28.7f, 12.6f, 34.3f, 20.5f, 34.3f);
        cubicTo(path, 22.8f, 34.3f, 23.2f, 33.9f, 25.2f, 33.9f);
        cubicTo(path, 27.6f, 33.9f, 31.1f, 34.9f, 31.1f, 34.9f);
        cubicTo(path, 31.4f, 35.0f, 31.8f, 35.0f, 32.1f, 35.0f);
        cubicTo(path, 34.6f, 35.0f, 36.6f, 32.7f, 35.9f, 30.3f);
        path.close();
        // Each dot is a circle of radius 2.5 at y 19.5, centred at x 12.5, 20.5 and 28.5, eight
        // units apart. Each dot runs bottom, left, top, right, which turns the opposite way from
        // the bubble outline.
        moveTo(path, 12.5f, 22.0f);
        cubicTo(path, 11.1f, 22.0f, 10.0f, 20.9f, 10.0f, 19.5f);
        cubicTo(path, 10.0f, 18.1f, 11.1f, 17.0f, 12.5f, 17.0f);
        cubicTo(path, 13.9f, 17.0f, 15.0f, 18.1f, 15.0f, 19.5f);
        cubicTo(path, 15.0f, 20.9f, 13.9f, 22.0f, 12.5f, 22.0f);
        path.close();
        moveTo(path, 20.5f, 22.0f);
        cubicTo(path, 19.1f, 22.0f, 18.0f, 20.9f, 18.0f, 19.5f);
        cubicTo(path, 18.0f, 18.1f, 19.1f, 17.0f, 20.5f, 17.0f);
        cubicTo(path, 21.9f, 17.0f, 23.0f, 18.1f, 23.0f, 19.5f);
        cubicTo(path, 23.0f, 20.9f, 21.9f, 22.0f, 20.5f, 22.0f);
        path.close();
        moveTo(path, 28.5f, 22.0f);
        cubicTo(path, 27.1f, 22.0f, 26.0f, 20.9f, 26.0f, 19.5f);
        cubicTo(path, 26.0f, 18.1f, 27.1f, 17.0f, 28.5f, 17.0f);
        cubicTo(path, 29.9f, 17.0f, 31.0f, 18.1f, 31.0f, 19.5f);
        cubicTo(path, 31.0f, 20.9f, 29.9f, 22.0f, 28.5f, 22.0f);
        path.close();
        // Under WINDING the opposite-running dot contours cancel the bubble's winding to zero
        // inside each dot, so the dots render as holes. Reversing a dot's point order would fill
        // it back in.
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
