/*
 * Fills two blocks on a 30 by 30 grid in colors[0]. Each block is 10 wide from y 7 to 23, with a 5
 * by 6 notch cut from its top right: x 8–13 for the left block and x 22–27 for the right. Paints
 * and the path use the Looper in params[1], and the path is drawn once before
 * releasePools(looper).
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class SwapBlocksIcon extends SvgElement {
    {
        type = 0;
        width = 30;
        height = 30;
        revision = 0;
        colors = new int[]{
                0xfff7d700
        };
    }

    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];
        Looper looper = (Looper) params[1];

        Paint p0 = obtainPaint(looper);
        p0.setFlags(389);
        p0.setStyle(Paint.Style.FILL);
        Paint p1;
        (p1 = obtainPaintCopy(looper, p0)).setColor(colors[0]);
        Path path = obtainPath(looper);
        moveTo(path, 8.0F, 7.0F);
        lineTo(path, 3.0F, 7.0F);
        lineTo(path, 3.0F, 23.0F);
        lineTo(path, 13.0F, 23.0F);
        lineTo(path, 13.0F, 13.0F);
        lineTo(path, 8.0F, 13.0F);
        lineTo(path, 8.0F, 7.0F);
        path.close();
        moveTo(path, 22.0F, 13.0F);
        lineTo(path, 22.0F, 7.0F);
        lineTo(path, 17.0F, 7.0F);
        lineTo(path, 17.0F, 23.0F);
        lineTo(path, 27.0F, 23.0F);
        lineTo(path, 27.0F, 13.0F);
        lineTo(path, 22.0F, 13.0F);
        path.close();
        // The outlines at x 3–13 and 17–27 do not overlap, so WINDING and EVEN_ODD would fill them
        // the same.
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, p1);

        releasePools(looper);
    }
}
