/*
 * Draws a 30 by 30 glyph with two filled paths. The first is a rounded-rectangle outline whose
 * window is cut out above a peaked line; the second is a small circle inside that window. Both use
 * the same paint1, recolored between draws, and releasePools runs after the second draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;

import cn.elravo.svg.SvgElement;

public final class ImageFrameIcon extends SvgElement {
    public ImageFrameIcon() {
        type = 0;
        width = 30;
        height = 30;
        revision = 0;

        colors = new int[]{0xffffd400, 0xffffd400};
    }

    @Override
    public final void notifyChanged(Object... rest) {
        // 绘制图标
        Canvas canvas = (Canvas) rest[0];
        Looper looper = (Looper) rest[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint paint1 = obtainPaintCopy(looper, paint);
        {
            paint1.setColor(colors[0]);
            Path path = obtainPath(looper);
            {
                // The outer rectangle spans 0..30 by 3..27 with radius 2 and is traced
                // counterclockwise. The contour starting at (28, 5) is traced clockwise, so under
                // WINDING the area between y 5 and the peaked line becomes a hole. What remains is
                // a 2-unit border plus a solid band below the peaks.
                moveTo(path, 28, 3);
                lineTo(path, 2, 3);
                cubicTo(path, 0.9f, 3, 0, 3.9f, 0, 5);
                lineTo(path, 0, 25);
                cubicTo(path, 0, 26.1f, 0.9f, 27, 2, 27);
                lineTo(path, 28, 27);
                cubicTo(path, 29.1f, 27, 30, 26.1f, 30, 25);
                lineTo(path, 30, 5);
                cubicTo(path, 30, 3.9f, 29.1f, 3, 28, 3);
                path.close();

                moveTo(path, 28, 5);
                lineTo(path, 28, 5);
                lineTo(path, 28, 22.7f);
                lineTo(path, 23.5f, 16);
                cubicTo(path, 22.7f, 15.3f, 21.3f, 15.3f, 20.5f, 16);
                lineTo(path, 17.3f, 20.7f);
                lineTo(path, 12, 12.7f);
                cubicTo(path, 10.9f, 11.6f, 9.1f, 11.6f, 8, 12.7f);
                lineTo(path, 2, 22);
                lineTo(path, 2, 5);
                lineTo(path, 28, 5);
                path.close();
                path.setFillType(Path.FillType.WINDING);
                canvas.drawPath(path, paint1);
            }
        }

        paint1.setColor(colors[1]);
        Path path = obtainPath(looper);
        {
            // A circle of radius 2 centred at (23, 10), built from four cubic arcs whose 1.1
            // control offset approximates quarter circles. It lies inside the cut-out window, so
            // it stands apart from the frame.
            moveTo(path, 23, 8);
            cubicTo(path, 24.1f, 8, 25, 8.9f, 25, 10);
            cubicTo(path, 25, 11.1f, 24.1f, 12, 23, 12);
            cubicTo(path, 21.9f, 12, 21, 11.1f, 21, 10);
            cubicTo(path, 21, 8.9f, 21.9f, 8, 23, 8);
            path.close();
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path, paint1);
        }

        releasePools(looper);
    }
}
