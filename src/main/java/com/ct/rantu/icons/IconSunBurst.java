/*
 * Fills a white speaker-like body on the left and strokes a white X to its right in a 32 by 32
 * space. The X's two lines share one round-capped stroke paint, switched from colors[0] to
 * colors[1] between them. The body is filled from the fill base with colors[2].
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

public final class IconSunBurst extends SvgElement {


    {
        super.type = 0;
        super.width = 32;
        super.height = 32;
        super.revision = 0;
        super.colors = new int[] {0xffffffff,0xffffffff,0xffffffff};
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
                Paint paint2 = obtainPaintCopy(looper, paint1);
                paint2.setColor(colors[0]);
                setStrokeWidth(paint2, 2.0f);
                paint2.setStrokeCap(Cap.ROUND);
                paint2.setStrokeJoin(Join.ROUND);
                {
                    Path path = obtainPath(looper);
                    // This line runs from (20, 11.6) to (29, 20.6), and the next from (29, 11.6)
                    // to (20, 20.6). Both are 9 by 9, so they cross at right angles at (24.5,
                    // 16.1).
                    moveTo(path, 20.0f, 11.6f);
                    lineTo(path, 29.0f, 20.6f);
                    canvas.drawPath(path, paint2);
                }
                paint2.setColor(colors[1]);
                setStrokeWidth(paint2, 2.0f);
                paint2.setStrokeCap(Cap.ROUND);
                paint2.setStrokeJoin(Join.ROUND);
                {
                    Path path1 = obtainPath(looper);
                    moveTo(path1, 29.0f, 11.6f);
                    lineTo(path1, 20.0f, 20.6f);
                    canvas.drawPath(path1, paint2);
                }
            }
            {
                Paint paint3 = obtainPaintCopy(looper, paint);
                paint3.setColor(colors[2]);
                // The filled body starts at (16, 16), mid-way along its straight right edge at x
                // 16. It runs down to (14.3, 25.9), round the left side at x 3.0, up to (14.8,
                // 6.1) and back down to the start.
                Path path2 = obtainPath(looper);
                moveTo(path2, 16.0f, 16.0f);
                cubicTo(path2, 16.0f, 18.8f, 16.0f, 21.6f, 16.0f, 24.3f);
                cubicTo(path2, 16.0f, 25.3f, 15.3f, 26.0f, 14.3f, 25.9f);
                cubicTo(path2, 13.9f, 25.9f, 13.6f, 25.7f, 13.3f, 25.5f);
                cubicTo(path2, 11.5f, 24.1f, 9.8f, 22.7f, 8.0f, 21.3f);
                cubicTo(path2, 7.8f, 21.2f, 7.7f, 21.1f, 7.4f, 21.1f);
                cubicTo(path2, 6.8f, 21.1f, 6.1f, 21.1f, 5.5f, 21.0f);
                cubicTo(path2, 4.1f, 20.9f, 3.0f, 19.7f, 3.0f, 18.3f);
                cubicTo(path2, 3.0f, 16.9f, 3.0f, 15.5f, 3.0f, 14.2f);
                cubicTo(path2, 3.0f, 12.5f, 4.4f, 11.2f, 6.1f, 11.2f);
                cubicTo(path2, 6.1f, 11.2f, 6.1f, 11.2f, 6.2f, 11.2f);
                cubicTo(path2, 7.0f, 11.3f, 7.6f, 11.0f, 8.2f, 10.5f);
                cubicTo(path2, 9.9f, 9.1f, 11.6f, 7.8f, 13.3f, 6.4f);
                cubicTo(path2, 13.7f, 6.1f, 14.2f, 5.9f, 14.8f, 6.1f);
                cubicTo(path2, 15.4f, 6.3f, 15.9f, 6.7f, 15.9f, 7.4f);
                cubicTo(path2, 16.0f, 8.0f, 16.0f, 8.8f, 16.0f, 9.5f);
                cubicTo(path2, 16.0f, 11.7f, 16.0f, 13.8f, 16.0f, 16.0f);
                // Start, control and end points are all (16, 16), so this cubic adds nothing to
                // the filled area before close().
                cubicTo(path2, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f);
                path2.close();
                path2.setFillType(FillType.WINDING);
                canvas.drawPath(path2, paint3);
            }
        }
        releasePools(looper);
    }
};
