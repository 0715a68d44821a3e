/*
 * Strokes a left-pointing chevron in the inherited 60 by 60 space. It is one open path of two
 * straight segments meeting at (20, 30), halfway down, drawn 3 wide in colors[0].
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconChevronLeft extends SvgElement {


    {
        super.type = 0;
        super.width = 60;
        super.height = 60;
        super.revision = 0;
        super.colors = new int[] {0xff333333};
    }
    @Override
    public void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Style.STROKE);
        {
            Paint paint1 = obtainPaintCopy(looper, paint);
            paint1.setColor(colors[0]);
            setStrokeWidth(paint1, 3.0f);
            {
                Path path = obtainPath(looper);
                // The path is never closed, so nothing joins (34, 12) back to (34, 48). The
                // WINDING fill type set below does not change how a stroke is drawn.
                moveTo(path, 34.0f, 48.0f);
                lineTo(path, 20.0f, 30.0f);
                lineTo(path, 34.0f, 12.0f);
                path.setFillType(FillType.WINDING);
                canvas.drawPath(path, paint1);
            }
        }
        releasePools(looper);
    }
};
