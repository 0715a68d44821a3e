/*
 * Strokes two downward-pointing chevrons. Each is an open three-point path from (24, y) through
 * (13, y + 11) to (2, y), and the lower chevron sits 14 units below the upper. The upper one uses
 * colors[0] (white at alpha 0x40) and the lower one colors[1] (white at alpha 0x80), so the lower
 * chevron is drawn more opaque.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;

import cn.elravo.svg.SvgElement;

public final class MenuLinesIcon extends SvgElement {
    public MenuLinesIcon() {
        type = 0;
        width = 26;
        height = 32;
        revision = 0;
        colors = new int[]{0x40FFFFFF, 0x80FFFFFF};
    }

    @Override
    public final void notifyChanged(Object... rest) {
        Canvas canvas = (Canvas) rest[0];
        Looper looper = (Looper) rest[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.STROKE);

        Paint paint1 = obtainPaintCopy(looper, paint);
        {
            paint1.setColor(colors[0]);
            setStrokeWidth(paint1, 2);
            paint1.setStrokeCap(Paint.Cap.ROUND);
            paint1.setStrokeJoin(Paint.Join.ROUND);
            Path path = obtainPath(looper);
            {
                // The path is never closed, so the stroke leaves both ends open and finishes them
                // with round caps.
                moveTo(path, 24, 3.5f);
                lineTo(path, 13, 14.5f);
                lineTo(path, 2, 3.5f);
                canvas.drawPath(path, paint1);
            }
        }


        paint1.setColor(colors[1]);
        setStrokeWidth(paint1, 2);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        Path path = obtainPath(looper);
        {
            moveTo(path, 24, 17.5f);
            lineTo(path, 13, 28.5f);
            lineTo(path, 2, 17.5f);
            canvas.drawPath(path, paint1);
        }
        releasePools(looper);
    }
}
