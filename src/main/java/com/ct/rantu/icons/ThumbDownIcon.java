/*
 * Draws an 18x18 thumb-down shape in one color as one path of two closed contours filled together.
 * Its points are those of ThumbUpIcon turned 180 degrees: a point (x, y) there becomes (18 - x, 18
 * - y) here, so (17.9, 10.2) becomes (0.1, 7.8).
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 点踩图标 (18x18, 填充).
 */
public final class ThumbDownIcon extends SvgElement {

    public ThumbDownIcon() {
        this.type = 0;
        this.width = 18;
        this.height = 18;
        this.revision = 0;
        int[] colors = new int[1];
        colors[0] = -15250360;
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
        // The first contour is the hand. It spans x 0 to 13, and the thumb reaches down to about y
        // 18.
        moveTo(path2, 0.1f, 7.8f);
        lineTo(path2, 1.7f, 1.9f);
        cubicTo(path2, 1.9f, 0.8f, 3.0f, 0.0f, 4.2f, 0.0f);
        lineTo(path2, 13.0f, 0.0f);
        lineTo(path2, 13.0f, 10.8f);
        lineTo(path2, 11.4f, 16.4f);
        cubicTo(path2, 11.2f, 17.6f, 9.9f, 18.4f, 8.7f, 17.9f);
        cubicTo(path2, 7.9f, 17.6f, 7.5f, 16.8f, 7.5f, 16.0f);
        lineTo(path2, 7.5f, 11.7f);
        cubicTo(path2, 7.5f, 11.2f, 7.1f, 10.8f, 6.6f, 10.8f);
        lineTo(path2, 2.6f, 10.8f);
        cubicTo(path2, 0.9f, 10.8f, -0.3f, 9.3f, 0.1f, 7.8f);
        path2.close();
        // The second contour is a bar at x 14.4 to 18 and y 0 to 10.8, leaving a 1.4-unit gap from
        // the hand's edge at x 13.
        moveTo(path2, 18.0f, 9.0f);
        lineTo(path2, 18.0f, 1.8f);
        cubicTo(path2, 18.0f, 0.8f, 17.2f, 0.0f, 16.2f, 0.0f);
        lineTo(path2, 14.4f, 0.0f);
        lineTo(path2, 14.4f, 10.8f);
        lineTo(path2, 16.2f, 10.8f);
        cubicTo(path2, 17.2f, 10.8f, 18.0f, 10.0f, 18.0f, 9.0f);
        path2.close();
        // Both contours share one path and one paint, so they always get the same color. They do
        // not overlap, so WINDING fills each of them completely.
        path2.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path2, tempPaint);
        releasePools(filter);
    }
}
