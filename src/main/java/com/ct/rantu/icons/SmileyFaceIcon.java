/*
 * Draws a round speech-bubble outline with a smile inside, in a 40 by 40 box. Two base paints are
 * prepared, one for fill and one for stroke. The bubble is filled as a ring with the first, then
 * the smile is stroked as an open arc with the second.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class SmileyFaceIcon extends SvgElement {

    public SmileyFaceIcon() {
        type = 0;
        width = 40;
        height = 40;
        revision = 0;
        colors = new int[]{
                0xff292929,
                0xff292929,
        };
    }

    @Override
    public final void notifyChanged(Object... objects) {
        final Canvas canvas = (Canvas) objects[0];
        Looper looper = (Looper) objects[1];
        // Both base paints are obtained before any drawing. Each one is passed through
        // obtainPaintCopy just before its own shape is drawn.
        Paint paint1 = obtainPaint(looper);
        paint1.setFlags(389);
        paint1.setStyle(Paint.Style.FILL);
        Paint paint2 = obtainPaint(looper);
        paint2.setFlags(389);
        paint2.setStyle(Paint.Style.STROKE);
        paint1 = obtainPaintCopy(looper, paint1);
        paint1.setColor(colors[0]);
        final Path path1 = obtainPath(looper);
        // The inner contour sits 2 units inside the outer one. It runs top, right, bottom, left,
        // and it is left open, which a fill treats as closed.
        moveTo(path1, 19.9f, 6.5f);
        lineTo(path1, 19.9f, 6.5f);
        cubicTo(path1, 26.5f, 6.5f, 32.2f, 10.8f, 33.6f, 16.8f);
        cubicTo(path1, 34.0f, 18.8f, 34.0f, 20.9f, 33.4f, 22.9f);
        cubicTo(path1, 32.9f, 25.1f, 32.9f, 27.4f, 33.5f, 29.5f);
        lineTo(path1, 33.9f, 31.2f);
        cubicTo(path1, 34.1f, 31.7f, 34.0f, 32.3f, 33.6f, 32.7f);
        cubicTo(path1, 33.2f, 33.2f, 32.6f, 33.5f, 31.9f, 33.5f);
        cubicTo(path1, 31.7f, 33.5f, 31.6f, 33.5f, 31.4f, 33.4f);
        cubicTo(path1, 29.2f, 32.8f, 27.0f, 32.5f, 24.8f, 32.4f);
        cubicTo(path1, 24.0f, 32.4f, 23.1f, 32.4f, 22.3f, 32.6f);
        cubicTo(path1, 21.5f, 32.7f, 20.7f, 32.8f, 19.9f, 32.8f);
        cubicTo(path1, 13.0f, 32.8f, 7.1f, 27.9f, 6.1f, 21.5f);
        cubicTo(path1, 5.6f, 17.8f, 6.7f, 14.1f, 9.1f, 11.3f);
        cubicTo(path1, 11.9f, 8.2f, 15.8f, 6.5f, 19.9f, 6.5f);
        // The outer contour runs top, left, bottom, right, opposite to the inner one. Under
        // WINDING the band between the two contours is filled and the middle stays empty, leaving
        // a ring about 2 units thick (6.5 - 4.5 at the top).
        moveTo(path1, 19.9f, 4.5f);
        cubicTo(path1, 10.4f, 4.5f, 2.8f, 12.5f, 4.2f, 21.7f);
        cubicTo(path1, 5.2f, 28.9f, 11.8f, 34.7f, 19.9f, 34.7f);
        cubicTo(path1, 22.3f, 34.7f, 22.8f, 34.3f, 24.8f, 34.3f);
        cubicTo(path1, 26.9f, 34.4f, 28.9f, 34.8f, 30.8f, 35.3f);
        cubicTo(path1, 31.2f, 35.4f, 31.5f, 35.5f, 31.8f, 35.5f);
        cubicTo(path1, 33.1f, 35.5f, 34.2f, 35.0f, 35.0f, 34.0f);
        cubicTo(path1, 35.8f, 33.0f, 36.1f, 31.8f, 35.8f, 30.6f);
        lineTo(path1, 35.4f, 29.0f);
        cubicTo(path1, 34.9f, 27.2f, 34.9f, 25.3f, 35.3f, 23.5f);
        cubicTo(path1, 36.0f, 21.2f, 36.0f, 18.7f, 35.5f, 16.4f);
        cubicTo(path1, 33.7f, 9.3f, 27.3f, 4.4f, 19.9f, 4.5f);
        path1.close();
        path1.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path1, paint1);
        paint2 = obtainPaintCopy(looper, paint2);
        paint2.setColor(colors[1]);
        setStrokeWidth(paint2, 1.9f);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        final Path path2 = obtainPath(looper);
        // The smile is an open arc 12 wide, from x 26 to 14, dipping 5 units from y 22.7 to 27.7.
        // It is stroked and never closed, so no chord is drawn across it.
        moveTo(path2, 26.0f, 22.7f);
        cubicTo(path2, 26.0f, 25.4f, 23.3f, 27.7f, 20.0f, 27.7f);
        cubicTo(path2, 16.7f, 27.7f, 14.0f, 25.4f, 14.0f, 22.7f);
        canvas.drawPath(path2, paint2);
        releasePools(looper);
    }
}
