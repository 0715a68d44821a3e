/*
 * Draws a 48x48 vector picture onto a Canvas. It is made of a stroked open outline, one filled
 * closed shape, two filled circles and two stroked arcs, and each shape takes its color from its
 * own slot of a six-entry colors array. The constructor fixes the size and the colors.
 * notifyChanged does all drawing in one pass: it gets paints and paths with the filter object and
 * calls releasePools(filter) only after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 48x48 图标, 由描边轮廓、填充块和描边弧线组成.
 */
public final class CatIcon extends SvgElement {

    /**
     * Sets the 48x48 space that every path coordinate in notifyChanged is written in; all points
     * below fall between about 5 and 47.
     */
    public CatIcon() {
        this.type = 0;
        this.width = 48;
        this.height = 48;
        this.revision = 0;
        // Holds one slot per shape in drawing order: 0 is the outline, 1 the closed fill, 2 and 3
        // the circles, 4 and 5 the arcs. All six start equal, so changing one slot recolors only
        // that shape.
        int[] colors = new int[6];
        colors[0] = -3355444;
        colors[1] = -3355444;
        colors[2] = -3355444;
        colors[3] = -3355444;
        colors[4] = -3355444;
        colors[5] = -3355444;
        this.colors = colors;
    }

    /**
     * values[0] must be a Canvas and values[1] a Looper, or the casts throw ClassCastException;
     * fewer than two entries throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void notifyChanged(Object... values) {
        // values[0]: Canvas, values[1]: Looper
        Canvas canvas = (Canvas) values[0];
        Looper filter = (Looper) values[1];
        // The two base paints share the same flags and differ only in style; each drawing paint
        // below is a copy of one of them, so per-shape color and stroke settings go on the copies.
        Paint paint = obtainPaint(filter);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = obtainPaint(filter);
        paint2.setFlags(389);
        paint2.setStyle(Paint.Style.STROKE);
        // The outline paint is a copy of the stroke base with width 1.8, round caps and joins, and
        // the color from slot 0.
        Paint tempPaint = obtainPaintCopy(filter, paint2);
        tempPaint.setColor(this.colors[0]);
        setStrokeWidth(tempPaint, 1.8f);
        tempPaint.setStrokeCap(Paint.Cap.ROUND);
        tempPaint.setStrokeJoin(Paint.Join.ROUND);
        // Builds an open outline of 21 cubic segments from (41.0, 46.8) round the top to (7.0,
        // 46.8). It is never closed, so no stroke is drawn along the bottom between those two
        // ends.
        Path path2 = obtainPath(filter);
        moveTo(path2, 41.0f, 46.8f);
        cubicTo(path2, 41.7f, 45.0f, 41.9f, 42.9f, 41.7f, 40.6f);
        cubicTo(path2, 41.2f, 35.5f, 38.8f, 31.8f, 35.0f, 29.6f);
        cubicTo(path2, 38.5f, 26.2f, 40.2f, 20.5f, 38.2f, 13.7f);
        cubicTo(path2, 38.2f, 13.7f, 37.9f, 15.6f, 37.1f, 16.3f);
        cubicTo(path2, 37.1f, 16.3f, 36.9f, 16.5f, 36.7f, 16.5f);
        cubicTo(path2, 36.5f, 16.5f, 36.3f, 16.2f, 36.5f, 14.9f);
        cubicTo(path2, 37.5f, 8.9f, 36.4f, 7.5f, 35.6f, 6.0f);
        cubicTo(path2, 35.6f, 6.0f, 36.4f, 8.2f, 32.4f, 12.5f);
        cubicTo(path2, 29.3f, 15.9f, 27.5f, 18.2f, 27.3f, 22.3f);
        cubicTo(path2, 27.2f, 23.6f, 27.6f, 26.1f, 28.0f, 27.4f);
        cubicTo(path2, 26.8f, 27.1f, 25.4f, 27.0f, 24.0f, 27.0f);
        cubicTo(path2, 22.7f, 27.0f, 21.4f, 27.1f, 20.2f, 27.3f);
        cubicTo(path2, 20.6f, 26.1f, 20.8f, 24.8f, 20.7f, 23.5f);
        cubicTo(path2, 20.4f, 19.4f, 19.4f, 17.0f, 16.2f, 13.7f);
        cubicTo(path2, 13.0f, 10.3f, 12.5f, 5.5f, 12.5f, 5.5f);
        cubicTo(path2, 11.7f, 6.9f, 10.4f, 11.5f, 11.7f, 14.9f);
        cubicTo(path2, 13.0f, 18.3f, 11.4f, 19.5f, 11.4f, 19.5f);
        cubicTo(path2, 10.6f, 18.8f, 10.3f, 16.9f, 10.3f, 16.9f);
        cubicTo(path2, 8.5f, 23.0f, 10.4f, 27.3f, 12.6f, 30.0f);
        cubicTo(path2, 9.0f, 32.1f, 6.8f, 35.7f, 6.3f, 40.6f);
        cubicTo(path2, 6.1f, 42.9f, 6.3f, 45.0f, 7.0f, 46.8f);
        canvas.drawPath(path2, tempPaint);
        // One fill paint serves slots 1 to 3, and its color is set from the next slot just before
        // each drawPath; moving a setColor after its drawPath would paint that shape in the
        // previous slot's color.
        Paint tempPaint2 = obtainPaintCopy(filter, paint);
        tempPaint2.setColor(this.colors[1]);
        // A closed shape that runs from (30.4, 1.2) down to (27.2, 14.2) and back, filled with the
        // WINDING rule.
        Path path22 = obtainPath(filter);
        moveTo(path22, 30.4f, 1.2f);
        cubicTo(path22, 30.4f, 1.2f, 34.1f, 3.0f, 32.1f, 6.9f);
        cubicTo(path22, 30.1f, 10.8f, 27.5f, 11.3f, 27.2f, 14.2f);
        cubicTo(path22, 27.2f, 14.2f, 25.2f, 10.5f, 27.5f, 8.2f);
        cubicTo(path22, 29.8f, 5.9f, 31.6f, 3.3f, 30.4f, 1.2f);
        path22.close();
        path22.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path22, tempPaint2);
        tempPaint2.setColor(this.colors[2]);
        // A circle of radius 3.5 centered at (17.7, 41.4). Four cubics join its top, right, bottom
        // and left points, with handles 1.9 long, about 0.55 of the radius, which is the usual
        // cubic approximation of a quarter circle.
        Path path3 = obtainPath(filter);
        moveTo(path3, 17.7f, 37.9f);
        cubicTo(path3, 19.6f, 37.9f, 21.2f, 39.5f, 21.2f, 41.4f);
        cubicTo(path3, 21.2f, 43.3f, 19.6f, 44.9f, 17.7f, 44.9f);
        cubicTo(path3, 15.8f, 44.9f, 14.2f, 43.3f, 14.2f, 41.4f);
        cubicTo(path3, 14.2f, 39.5f, 15.8f, 37.9f, 17.7f, 37.9f);
        path3.close();
        canvas.drawPath(path3, tempPaint2);
        tempPaint2.setColor(this.colors[3]);
        // The same circle moved 16 units right, centered at (33.7, 41.4).
        Path path4 = obtainPath(filter);
        moveTo(path4, 33.7f, 37.9f);
        cubicTo(path4, 35.6f, 37.9f, 37.2f, 39.5f, 37.2f, 41.4f);
        cubicTo(path4, 37.2f, 43.3f, 35.6f, 44.9f, 33.7f, 44.9f);
        cubicTo(path4, 31.8f, 44.9f, 30.2f, 43.3f, 30.2f, 41.4f);
        cubicTo(path4, 30.2f, 39.5f, 31.8f, 37.9f, 33.7f, 37.9f);
        path4.close();
        canvas.drawPath(path4, tempPaint2);
        // The arc paint is a copy of the stroke base with width 2.0 and round ends; both arcs
        // share it and only the color changes between them.
        Paint tempPaint3 = obtainPaintCopy(filter, paint2);
        tempPaint3.setColor(this.colors[4]);
        setStrokeWidth(tempPaint3, 2.0f);
        tempPaint3.setStrokeCap(Paint.Cap.ROUND);
        tempPaint3.setStrokeJoin(Paint.Join.ROUND);
        // A single cubic from (11.6, 39.1) to (20.7, 39.1) with its controls higher up, at y 37.1
        // and 37.3. Its midpoint works out to y (39.1 + 3*37.1 + 3*37.3 + 39.1) / 8 ≈ 37.68, just
        // above the first circle's top at 37.9.
        Path path5 = obtainPath(filter);
        moveTo(path5, 11.6f, 39.1f);
        cubicTo(path5, 14.1f, 37.1f, 18.0f, 37.3f, 20.7f, 39.1f);
        canvas.drawPath(path5, tempPaint3);
        tempPaint3.setColor(this.colors[5]);
        setStrokeWidth(tempPaint3, 2.0f);
        tempPaint3.setStrokeCap(Paint.Cap.ROUND);
        tempPaint3.setStrokeJoin(Paint.Join.ROUND);
        // The same arc shifted 16 units right, matching the offset between the two circles.
        Path path6 = obtainPath(filter);
        moveTo(path6, 27.6f, 39.1f);
        cubicTo(path6, 30.1f, 37.1f, 34.0f, 37.3f, 36.7f, 39.1f);
        canvas.drawPath(path6, tempPaint3);
        // Comes after the last drawPath; a new shape belongs before this call and should use
        // paints and paths obtained with the same filter, like the rest.
        releasePools(filter);
    }
}
