/*
 * Draws one filled heart shape in a 72x72 box using color slot 0, as a single closed path of eight
 * cubics filled with the WINDING rule.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 心形图标 (72x72, 填充).
 */
public final class HeartIcon extends SvgElement {

    public HeartIcon() {
        this.type = 0;
        this.width = 72;
        this.height = 72;
        this.revision = 0;
        int[] colors = new int[1];
        colors[0] = -432281;
        this.colors = colors;
    }

    @Override
    public final void notifyChanged(Object... values) {
        // values[0]: Canvas, values[1]: Looper
        Canvas canvas = (Canvas) values[0];
        Looper filter = (Looper) values[1];
        Paint paint = obtainPaint(filter);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint tempPaint = obtainPaintCopy(filter, paint);
        tempPaint.setColor(this.colors[0]);
        Path path2 = obtainPath(filter);
        // Starts at the top of the right lobe (45.5, 16), dips to the notch at (36, 23), goes
        // round the left lobe and down to the tip at (36, 56), then climbs back up the right side.
        // x spans 14.5 to 57.4, so the shape sits near the box's center line at x 36.
        moveTo(path2, 45.5f, 16.0f);
        cubicTo(path2, 41.5f, 16.0f, 38.1f, 19.5f, 36.0f, 23.0f);
        cubicTo(path2, 33.9f, 19.4f, 30.5f, 16.0f, 26.5f, 16.0f);
        cubicTo(path2, 19.9f, 16.0f, 14.5f, 22.2f, 14.5f, 29.8f);
        cubicTo(path2, 14.5f, 33.4f, 16.8f, 38.5f, 19.7f, 41.2f);
        cubicTo(path2, 23.9f, 46.8f, 34.9f, 56.0f, 36.0f, 56.0f);
        cubicTo(path2, 37.2f, 56.0f, 48.0f, 46.9f, 52.2f, 41.2f);
        cubicTo(path2, 55.1f, 38.5f, 57.4f, 33.4f, 57.4f, 29.8f);
        cubicTo(path2, 57.5f, 22.2f, 52.1f, 16.0f, 45.5f, 16.0f);
        lineTo(path2, 45.5f, 16.0f);
        path2.close();
        path2.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path2, tempPaint);
        releasePools(filter);
    }
}
