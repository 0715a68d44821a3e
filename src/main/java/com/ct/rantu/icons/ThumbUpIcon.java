/*
 * Draws an 18x18 thumb-up shape in color slot 0. It is one path made of two closed contours, a
 * hand and a narrow bar beside it, filled in a single drawPath.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 点赞图标 (18x18, 填充).
 */
public final class ThumbUpIcon extends SvgElement {

    public ThumbUpIcon() {
        this.type = 0;
        this.width = 18;
        this.height = 18;
        this.revision = 0;
        int[] colors = new int[1];
        colors[0] = -14277082;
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
        // The hand contour runs from (17.9, 10.2) along the lower right to (13.8, 18), left to x
        // 5, and up to the thumb tip near y 0. It then comes back right along y 7.2.
        moveTo(path2, 17.9f, 10.2f);
        lineTo(path2, 16.3f, 16.1f);
        cubicTo(path2, 16.1f, 17.2f, 15.0f, 18.0f, 13.8f, 18.0f);
        lineTo(path2, 5.0f, 18.0f);
        lineTo(path2, 5.0f, 7.2f);
        lineTo(path2, 6.6f, 1.6f);
        cubicTo(path2, 6.8f, 0.4f, 8.1f, -0.4f, 9.3f, 0.1f);
        cubicTo(path2, 10.1f, 0.4f, 10.5f, 1.2f, 10.5f, 2.0f);
        lineTo(path2, 10.5f, 6.3f);
        cubicTo(path2, 10.5f, 6.8f, 10.9f, 7.2f, 11.4f, 7.2f);
        lineTo(path2, 15.4f, 7.2f);
        cubicTo(path2, 17.1f, 7.2f, 18.3f, 8.7f, 17.9f, 10.2f);
        path2.close();
        // The bar contour sits at x 0 to 3.6 and y 7.2 to 18. The 1.4-unit gap to the hand's left
        // edge at x 5 keeps the two shapes apart.
        moveTo(path2, 0.0f, 9.0f);
        lineTo(path2, 0.0f, 16.2f);
        cubicTo(path2, 0.0f, 17.2f, 0.8f, 18.0f, 1.8f, 18.0f);
        lineTo(path2, 3.6f, 18.0f);
        lineTo(path2, 3.6f, 7.2f);
        lineTo(path2, 1.8f, 7.2f);
        cubicTo(path2, 0.8f, 7.2f, 0.0f, 8.0f, 0.0f, 9.0f);
        path2.close();
        // The contours do not overlap, so WINDING fills both completely, and changing colors[0]
        // recolors the hand and the bar together.
        path2.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path2, tempPaint);
        releasePools(filter);
    }
}
