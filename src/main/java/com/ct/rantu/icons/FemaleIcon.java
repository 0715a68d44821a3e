/*
 * Fills a pink rounded square with a ring and a cross-barred stem toward the lower left cut out of
 * it. All three contours go into one path, which is filled once with colors[0] and the WINDING
 * rule. releasePools is called last with the same Looper.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class FemaleIcon extends SvgElement {


    {
        // Runs after the SvgElement constructor, so these values replace whatever it set.
        // colors[0] is the only slot read below.
        super.type = 0;
        super.width = 28;
        super.height = 28;
        super.revision = 0;
        super.colors = new int[] {0xffff7284};
    }
    @Override
    public void notifyChanged(Object... args) {
        // args must hold a Canvas and then a Looper. Fewer elements throws
        // ArrayIndexOutOfBoundsException, and other types throw ClassCastException.
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Style.FILL);
        {
            Paint paint1 = obtainPaintCopy(looper, paint);
            paint1.setColor(colors[0]);
            {
                Path path = obtainPath(looper);
                moveTo(path, 23.3f, 0.0f);
                cubicTo(path, 25.9f, 0.0f, 28.0f, 2.1f, 28.0f, 4.7f);
                lineTo(path, 28.0f, 23.4f);
                cubicTo(path, 28.0f, 26.0f, 25.9f, 28.1f, 23.3f, 28.1f);
                lineTo(path, 4.7f, 28.1f);
                cubicTo(path, 2.1f, 28.0f, 0.0f, 25.9f, 0.0f, 23.3f);
                lineTo(path, 0.0f, 4.7f);
                cubicTo(path, 0.0f, 2.1f, 2.1f, 0.0f, 4.7f, 0.0f);
                lineTo(path, 23.3f, 0.0f);
                path.close();
                // The ring's outer edge runs bottom, right, top, left, then out along the stem and
                // back. That is the opposite direction to the square, so under WINDING the counts
                // cancel (+1 and -1) and the ring and stem become a hole.
                moveTo(path, 15.7f, 19.5f);
                cubicTo(path, 19.5f, 19.5f, 22.5f, 16.4f, 22.5f, 12.7f);
                cubicTo(path, 22.5f, 8.9f, 19.4f, 5.9f, 15.7f, 5.9f);
                cubicTo(path, 11.9f, 5.9f, 8.9f, 9.0f, 8.9f, 12.7f);
                cubicTo(path, 8.9f, 14.0f, 9.3f, 15.3f, 10.0f, 16.3f);
                lineTo(path, 8.9f, 17.4f);
                lineTo(path, 7.2f, 15.7f);
                lineTo(path, 5.8f, 17.1f);
                lineTo(path, 7.5f, 18.8f);
                lineTo(path, 5.6f, 20.7f);
                lineTo(path, 7.0f, 22.1f);
                lineTo(path, 8.9f, 20.2f);
                lineTo(path, 10.5f, 21.8f);
                lineTo(path, 11.9f, 20.4f);
                lineTo(path, 10.3f, 18.8f);
                lineTo(path, 11.3f, 17.8f);
                cubicTo(path, 12.4f, 18.9f, 14.0f, 19.5f, 15.7f, 19.5f);
                path.close();
                // The inner circle has radius 4.8 around (15.7, 12.7) and runs the same way as the
                // square. The count returns to 1, so the disc inside the ring is filled again;
                // reversing this contour would leave it empty.
                moveTo(path, 15.7f, 7.9f);
                cubicTo(path, 18.3f, 7.9f, 20.5f, 10.0f, 20.5f, 12.7f);
                cubicTo(path, 20.5f, 15.3f, 18.4f, 17.5f, 15.7f, 17.5f);
                cubicTo(path, 13.1f, 17.5f, 10.9f, 15.4f, 10.9f, 12.7f);
                cubicTo(path, 10.9f, 10.0f, 13.0f, 7.9f, 15.7f, 7.9f);
                path.close();
                path.setFillType(FillType.WINDING);
                canvas.drawPath(path, paint1);
            }
        }
        releasePools(looper);
    }
};
