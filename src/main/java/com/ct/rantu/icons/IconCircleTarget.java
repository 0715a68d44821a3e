/*
 * Draws a translucent dark disc filling the 100 by 100 box, then three white strokes over it: a
 * rounded rectangle, an arc rising from its top, and a short vertical bar inside it. One paint is
 * derived from the fill base for the disc. One stroke paint is reused for all three outlines, with
 * its color switched between paths.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconCircleTarget extends SvgElement {


    {
        super.type = 0;
        super.width = 100;
        super.height = 100;
        super.revision = 0;
        // Slot 0 has alpha byte 0x99, so the disc is partly transparent. Slots 1 to 3 color the
        // rectangle, the arc and the bar, in that order.
        super.colors = new int[] {0x99000000,0xffffffff,0xffffffff,0xffffffff};
    }
    @Override
    public void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Style.FILL);
        {
            Paint paint1 = obtainPaint(looper);
            paint1.setFlags(389);
            paint1.setStyle(Style.STROKE);
            {
                Paint paint2 = obtainPaintCopy(looper, paint);
                paint2.setColor(colors[0]);
                {
                    Path path = obtainPath(looper);
                    moveTo(path, 50.0f, 0.0f);
                    // Four cubics of radius 50 around (50, 50) form the disc. Each control point
                    // sits 27.6, or 0.552 of the radius, from its end point, the usual
                    // quarter-circle approximation. It is a single contour, so EVEN_ODD fills it
                    // as WINDING would.
                    cubicTo(path, 77.6f, 0.0f, 100.0f, 22.4f, 100.0f, 50.0f);
                    cubicTo(path, 100.0f, 77.6f, 77.6f, 100.0f, 50.0f, 100.0f);
                    cubicTo(path, 22.4f, 100.0f, 0.0f, 77.6f, 0.0f, 50.0f);
                    cubicTo(path, 0.0f, 22.4f, 22.4f, 0.0f, 50.0f, 0.0f);
                    path.close();
                    path.setFillType(FillType.EVEN_ODD);
                    canvas.drawPath(path, paint2);
                }
            }
            {
                Paint paint3 = obtainPaintCopy(looper, paint1);
                paint3.setColor(colors[1]);
                setStrokeWidth(paint3, 3.0f);
                paint3.setStrokeCap(Cap.ROUND);
                paint3.setStrokeJoin(Join.ROUND);
                {
                    Path path1 = obtainPath(looper);
                    // The rectangle spans x 29 to 71 and y 42.8 to 77.9, with corners of radius 4
                    // (33 - 29). It is closed, so the stroke meets itself through the round join
                    // instead of two caps.
                    moveTo(path1, 33.0f, 42.8f);
                    lineTo(path1, 67.0f, 42.8f);
                    cubicTo(path1, 69.2f, 42.8f, 71.0f, 44.6f, 71.0f, 46.8f);
                    lineTo(path1, 71.0f, 73.9f);
                    cubicTo(path1, 71.0f, 76.1f, 69.2f, 77.9f, 67.0f, 77.9f);
                    lineTo(path1, 33.0f, 77.9f);
                    cubicTo(path1, 30.8f, 77.9f, 29.0f, 76.1f, 29.0f, 73.9f);
                    lineTo(path1, 29.0f, 46.8f);
                    cubicTo(path1, 29.0f, 44.6f, 30.8f, 42.8f, 33.0f, 42.8f);
                    path1.close();
                    canvas.drawPath(path1, paint3);
                }
                // paint3 is mutated, not copied, so each path takes the color set just before its
                // drawPath.
                paint3.setColor(colors[2]);
                setStrokeWidth(paint3, 3.0f);
                paint3.setStrokeCap(Cap.ROUND);
                paint3.setStrokeJoin(Join.ROUND);
                {
                    Path path2 = obtainPath(looper);
                    // This arc is open. It starts at (61.6, 30.1), 12.7 above the rectangle's top,
                    // peaks at (50, 22.1) and descends to (37.4, 42.9) on that top edge. The round
                    // cap rounds both free ends.
                    moveTo(path2, 61.6f, 30.1f);
                    cubicTo(path2, 59.7f, 25.4f, 55.2f, 22.1f, 50.0f, 22.1f);
                    cubicTo(path2, 43.1f, 22.1f, 37.4f, 28.0f, 37.4f, 35.2f);
                    cubicTo(path2, 37.4f, 42.4f, 37.4f, 42.9f, 37.4f, 42.9f);
                    canvas.drawPath(path2, paint3);
                }
                paint3.setColor(colors[3]);
                setStrokeWidth(paint3, 3.0f);
                paint3.setStrokeCap(Cap.ROUND);
                paint3.setStrokeJoin(Join.ROUND);
                {
                    Path path3 = obtainPath(looper);
                    moveTo(path3, 50.0f, 53.3f);
                    lineTo(path3, 50.0f, 65.3f);
                    canvas.drawPath(path3, paint3);
                }
            }
        }
        releasePools(looper);
    }
};
