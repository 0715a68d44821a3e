/*
 * Fills two white vertical bars with corners of radius 1 in the inherited 90 by 90 space. Both are
 * closed contours of one path, drawn once in colors[0].
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconPauseBars extends SvgElement {


    {
        super.type = 0;
        super.width = 90;
        super.height = 90;
        super.revision = 0;
        super.colors = new int[] {0xffffffff};
    }
    @Override
    public void notifyChanged(Object... args) {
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
                // The left bar spans x 20 to 36 and y 19 to 71, so it is 16 wide and 52 tall. The
                // right bar repeats it 34 further right, at x 54 to 70, which leaves an 18-wide
                // gap.
                moveTo(path, 35.0f, 19.0f);
                lineTo(path, 21.0f, 19.0f);
                cubicTo(path, 20.4f, 19.0f, 20.0f, 19.4f, 20.0f, 20.0f);
                lineTo(path, 20.0f, 70.0f);
                cubicTo(path, 20.0f, 70.6f, 20.4f, 71.0f, 21.0f, 71.0f);
                lineTo(path, 35.0f, 71.0f);
                cubicTo(path, 35.6f, 71.0f, 36.0f, 70.6f, 36.0f, 70.0f);
                lineTo(path, 36.0f, 20.0f);
                cubicTo(path, 36.0f, 19.4f, 35.6f, 19.0f, 35.0f, 19.0f);
                path.close();
                moveTo(path, 69.0f, 19.0f);
                lineTo(path, 55.0f, 19.0f);
                cubicTo(path, 54.4f, 19.0f, 54.0f, 19.4f, 54.0f, 20.0f);
                lineTo(path, 54.0f, 70.0f);
                cubicTo(path, 54.0f, 70.6f, 54.4f, 71.0f, 55.0f, 71.0f);
                lineTo(path, 69.0f, 71.0f);
                cubicTo(path, 69.6f, 71.0f, 70.0f, 70.6f, 70.0f, 70.0f);
                lineTo(path, 70.0f, 20.0f);
                cubicTo(path, 70.0f, 19.4f, 69.6f, 19.0f, 69.0f, 19.0f);
                path.close();
                // The bars do not overlap, so EVEN_ODD gives the same result WINDING would. If a
                // change made them overlap, the shared area would be cut out.
                path.setFillType(FillType.EVEN_ODD);
                canvas.drawPath(path, paint1);
            }
        }
        releasePools(looper);
    }
};
