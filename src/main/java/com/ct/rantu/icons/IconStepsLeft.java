/*
 * Fills two stepped blocks in a 20 by 20 box with one color, both as closed contours of a single
 * path drawn in one drawPath call. Each block is 8 units wide and 12 tall, from y 4 to y 16, with
 * a 4 by 4 square cut from its bottom-left corner; the blocks sit at x 0 to 8 and x 12 to 20.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconStepsLeft extends SvgElement {

    public IconStepsLeft() {
        type = 0;
        width = 20;
        height = 20;
        revision = 0;
        colors = new int[]{
            0xff666666,
        };
    }

    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];

        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint = obtainPaintCopy(looper, paint);
        Path path;

        paint.setColor(colors[0]);
        path = obtainPath(looper);
        moveTo(path, 0, 4);
        lineTo(path, 8, 4);
        lineTo(path, 8, 16);
        lineTo(path, 4, 16);
        lineTo(path, 4, 12);
        lineTo(path, 0, 12);
        lineTo(path, 0, 4);
        path.close();

        moveTo(path, 12, 4);
        lineTo(path, 12, 12);
        lineTo(path, 16, 12);
        lineTo(path, 16, 16);
        lineTo(path, 20, 16);
        lineTo(path, 20, 4);
        lineTo(path, 12, 4);
        path.close();
        // The two contours run in opposite directions but do not overlap, so WINDING fills both
        // fully.
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);

        releasePools(looper);
    }
}
