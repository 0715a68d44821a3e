/*
 * Strokes a 42 by 42 icon of four parts, each with its own colors slot and a stroke width of 2:
 * two right-angle polylines in the top-right and bottom-left corners, and two arcs of one circle
 * that each run from beside one polyline round to the other. All four go through one paint whose
 * color and width are set again before each path, and each part gets a fresh path from obtainPath.
 * The Looper passed as the second argument to notifyChanged is used for every obtain call and for
 * releasePools after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconRoundedSquareCorners extends SvgElement {

    public IconRoundedSquareCorners() {
        type = 0;
        width = 42;
        height = 42;
        revision = 0;
        colors = new int[]{
            0xffffffff,
            0xffffffff,
            0xffffffff,
            0xffffffff,
        };
    }

    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];

        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.STROKE);
        paint = obtainPaintCopy(looper, paint);
        Path path;

        // Unlike IconCircleCorner, no stroke cap or join is set here, so the ends keep whatever
        // the paint from obtainPaintCopy carries.
        paint.setColor(colors[0]);
        setStrokeWidth(paint, 2.0F);
        path = obtainPath(looper);
        // Top-right corner mark: down 9 units from (39.5,3.1) to (39.5,12.1), then 9 units left to
        // (30.5,12.1).
        moveTo(path, 39.5F, 3.1F);
        lineTo(path, 39.5F, 12.1F);
        lineTo(path, 30.5F, 12.1F);
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);

        paint.setColor(colors[1]);
        setStrokeWidth(paint, 2.0F);
        path = obtainPath(looper);
        // The bottom-left mark mirrors the top-right one through the centre (21,21): (39.5,3.1)
        // maps to (42-39.5, 42-3.1) = (2.5,38.9).
        moveTo(path, 2.5F, 38.9F);
        lineTo(path, 2.5F, 29.9F);
        lineTo(path, 11.5F, 29.9F);
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);

        paint.setColor(colors[2]);
        setStrokeWidth(paint, 2.0F);
        path = obtainPath(looper);
        // Arc of the circle about (21,21) with radius 20, built from many short cubics: it starts
        // just above the right-most point (41,21), runs clockwise through the bottom point (21,41)
        // and stops at (3.4,30.6), beside the bottom-left mark's end at (2.5,29.9).
        moveTo(path, 40.9F, 19.0F);
        cubicTo(path, 41.0F, 19.7F, 41.0F, 20.4F, 41.0F, 21.0F);
        cubicTo(path, 41.0F, 21.6F, 41.0F, 22.4F, 40.9F, 23.0F);
        cubicTo(path, 40.8F, 23.7F, 40.7F, 24.3F, 40.6F, 25.0F);
        cubicTo(path, 40.5F, 25.7F, 40.3F, 26.3F, 40.1F, 26.9F);
        cubicTo(path, 39.9F, 27.5F, 39.7F, 28.1F, 39.4F, 28.7F);
        cubicTo(path, 39.1F, 29.3F, 38.9F, 29.9F, 38.6F, 30.4F);
        cubicTo(path, 38.3F, 31.0F, 38.0F, 31.5F, 37.6F, 32.0F);
        cubicTo(path, 37.2F, 32.5F, 36.9F, 33.0F, 36.4F, 33.5F);
        cubicTo(path, 36.0F, 34.0F, 35.6F, 34.5F, 35.1F, 34.9F);
        cubicTo(path, 34.6F, 35.3F, 34.2F, 35.8F, 33.7F, 36.2F);
        cubicTo(path, 33.2F, 36.6F, 32.7F, 37.0F, 32.2F, 37.4F);
        cubicTo(path, 31.7F, 37.8F, 31.1F, 38.1F, 30.6F, 38.4F);
        cubicTo(path, 30.0F, 38.7F, 29.4F, 39.0F, 28.9F, 39.2F);
        cubicTo(path, 28.3F, 39.5F, 27.7F, 39.7F, 27.1F, 39.9F);
        cubicTo(path, 26.5F, 40.1F, 25.8F, 40.3F, 25.2F, 40.4F);
        cubicTo(path, 24.5F, 40.5F, 23.9F, 40.6F, 23.2F, 40.7F);
        cubicTo(path, 22.4F, 41.0F, 21.7F, 41.0F, 21.0F, 41.0F);
        cubicTo(path, 20.3F, 41.0F, 19.6F, 41.0F, 19.0F, 40.9F);
        cubicTo(path, 18.3F, 40.8F, 17.7F, 40.7F, 17.0F, 40.6F);
        cubicTo(path, 16.3F, 40.5F, 15.7F, 40.3F, 15.1F, 40.1F);
        cubicTo(path, 14.5F, 39.9F, 13.9F, 39.7F, 13.3F, 39.4F);
        cubicTo(path, 12.7F, 39.1F, 12.1F, 38.9F, 11.6F, 38.6F);
        cubicTo(path, 11.0F, 38.3F, 10.5F, 38.0F, 10.0F, 37.6F);
        cubicTo(path, 9.5F, 37.2F, 9.0F, 36.9F, 8.5F, 36.4F);
        cubicTo(path, 8.0F, 36.0F, 7.5F, 35.6F, 7.1F, 35.1F);
        cubicTo(path, 6.7F, 34.6F, 6.0F, 34.2F, 5.6F, 33.7F);
        cubicTo(path, 5.2F, 33.2F, 4.8F, 32.7F, 4.4F, 32.2F);
        cubicTo(path, 4.0F, 31.7F, 3.7F, 31.1F, 3.4F, 30.6F);
        canvas.drawPath(path, paint);

        paint.setColor(colors[3]);
        setStrokeWidth(paint, 2.0F);
        path = obtainPath(looper);
        // The second arc runs the other half: it starts at (1.1,23.0), just below the left-most
        // point, passes the top point (21,1) and ends at (38.4,11.4) beside the top-right mark, so
        // the two arcs leave gaps only at those two corners.
        moveTo(path, 1.1F, 23.0F);
        cubicTo(path, 1.0F, 22.4F, 1.0F, 21.7F, 1.0F, 21.0F);
        cubicTo(path, 1.0F, 20.3F, 1.0F, 19.6F, 1.1F, 19.0F);
        cubicTo(path, 1.2F, 18.3F, 1.3F, 17.7F, 1.4F, 17.0F);
        cubicTo(path, 1.5F, 16.3F, 1.7F, 15.7F, 1.9F, 15.1F);
        cubicTo(path, 2.1F, 14.5F, 2.3F, 13.9F, 2.6F, 13.3F);
        cubicTo(path, 2.9F, 12.7F, 3.1F, 12.1F, 3.4F, 11.6F);
        cubicTo(path, 3.7F, 11.0F, 4.0F, 10.5F, 4.4F, 10.0F);
        cubicTo(path, 4.8F, 9.5F, 5.1F, 9.0F, 5.6F, 8.5F);
        cubicTo(path, 6.0F, 8.0F, 6.4F, 7.5F, 6.9F, 7.1F);
        cubicTo(path, 7.4F, 6.7F, 7.8F, 6.0F, 8.3F, 5.6F);
        cubicTo(path, 8.8F, 5.2F, 9.3F, 4.8F, 9.8F, 4.4F);
        cubicTo(path, 10.3F, 4.0F, 10.9F, 3.7F, 11.4F, 3.4F);
        cubicTo(path, 12.0F, 3.1F, 12.6F, 2.8F, 13.1F, 2.6F);
        cubicTo(path, 13.7F, 2.3F, 14.3F, 2.1F, 14.9F, 1.9F);
        cubicTo(path, 15.5F, 1.7F, 16.2F, 1.5F, 16.8F, 1.4F);
        cubicTo(path, 17.5F, 1.3F, 18.1F, 1.2F, 18.8F, 1.1F);
        cubicTo(path, 19.6F, 1.0F, 20.3F, 1.0F, 21.0F, 1.0F);
        cubicTo(path, 21.7F, 1.0F, 22.4F, 1.0F, 23.0F, 1.1F);
        cubicTo(path, 23.7F, 1.2F, 24.3F, 1.3F, 25.0F, 1.4F);
        cubicTo(path, 25.7F, 1.5F, 26.3F, 1.7F, 26.9F, 1.9F);
        cubicTo(path, 27.5F, 2.1F, 28.1F, 2.3F, 28.7F, 2.6F);
        cubicTo(path, 29.3F, 2.9F, 29.9F, 3.1F, 30.4F, 3.4F);
        cubicTo(path, 30.9F, 3.7F, 31.5F, 4.0F, 32.0F, 4.4F);
        cubicTo(path, 32.5F, 4.8F, 33.0F, 5.1F, 33.5F, 5.6F);
        cubicTo(path, 34.0F, 6.0F, 34.5F, 6.4F, 34.9F, 6.9F);
        cubicTo(path, 35.3F, 7.4F, 35.8F, 7.8F, 36.2F, 8.3F);
        cubicTo(path, 36.6F, 8.8F, 37.0F, 9.3F, 37.4F, 9.8F);
        cubicTo(path, 37.8F, 10.3F, 38.1F, 10.9F, 38.4F, 11.4F);
        canvas.drawPath(path, paint);

        releasePools(looper);
    }
}
