/*
 * Draws a 14x14 stroked chevron pointing down, in the single color slot, from a fixed three-point
 * path on the canvas passed to notifyChanged.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 向下箭头图标 (14x14, 描边).
 */
public final class ChevronDownIcon extends SvgElement {

    public ChevronDownIcon() {
        this.type = 0;
        this.width = 14;
        this.height = 14;
        this.revision = 0;
        int[] colors = new int[1];
        colors[0] = -13421773;
        this.colors = colors;
    }

    @Override
    public final void notifyChanged(Object... values) {
        // values[0]: Canvas, values[1]: Looper
        Canvas canvas = (Canvas) values[0];
        Looper filter = (Looper) values[1];
        Paint paint = obtainPaint(filter);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.STROKE);
        Paint tempPaint = obtainPaintCopy(filter, paint);
        tempPaint.setColor(this.colors[0]);
        // With width 1.5 and round caps, each cap reaches 0.75 past its end, so the ends land at x
        // 0.25 and 13.75, still inside the box.
        setStrokeWidth(tempPaint, 1.5f);
        tempPaint.setStrokeCap(Paint.Cap.ROUND);
        tempPaint.setStrokeJoin(Paint.Join.ROUND);
        // An open polyline from (13,4) to (7,10) to (1,4). It drops 6 units to a point at x 7, the
        // middle of the 14-wide box, and is not closed, so no stroke joins the two top ends.
        Path path2 = obtainPath(filter);
        moveTo(path2, 13.0f, 4.0f);
        lineTo(path2, 7.0f, 10.0f);
        lineTo(path2, 1.0f, 4.0f);
        canvas.drawPath(path2, tempPaint);
        releasePools(filter);
    }
}
