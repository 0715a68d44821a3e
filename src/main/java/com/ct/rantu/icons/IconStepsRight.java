/*
 * Fills the IconStepsLeft shape turned half a turn about (10,10), so each 8 by 12 block has its 4
 * by 4 cut at the top-right. Each point (x,y) there becomes (20-x, 20-y) here: (0,4) maps to the
 * start (20,16), and (8,16) maps to (12,4).
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconStepsRight extends SvgElement {

    public IconStepsRight() {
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
        moveTo(path, 20, 16);
        lineTo(path, 12, 16);
        lineTo(path, 12, 4);
        lineTo(path, 16, 4);
        lineTo(path, 16, 8);
        lineTo(path, 20, 8);
        lineTo(path, 20, 16);
        path.close();

        // Both blocks are closed contours of one path; they do not overlap, so WINDING fills each
        // fully in the single drawPath.
        moveTo(path, 8, 16);
        lineTo(path, 8, 8);
        lineTo(path, 4, 8);
        lineTo(path, 4, 4);
        lineTo(path, 0, 4);
        lineTo(path, 0, 16);
        lineTo(path, 8, 16);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);

        releasePools(looper);
    }
}
