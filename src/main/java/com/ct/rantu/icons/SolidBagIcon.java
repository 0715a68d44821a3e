/*
 * Fills a 48 by 48 drawing in colors[0] as one Path made of two closed subpaths, drawn with a
 * single drawPath on the Canvas from args[0]. The first subpath is a diagonal bar with an L-shaped
 * head at the top right; the second is a 4-unit-wide square frame that is open at its top right.
 * The two do not overlap, so WINDING simply fills each outline, and releasePools runs last with
 * the Looper from args[1].
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Path
 * Size: w: 48, h: 48,
 */
public final class SolidBagIcon extends SvgElement {

    /**
     * Create an Icon for Path
     */
    public SolidBagIcon() {
        type = 0;
        width = 48;
        height = 48;
        revision = 0;
        colors = new int[] {0xFF292929};
    }

    @Override
    public final void notifyChanged(Object... args) {
        final Canvas canvas = (Canvas) args[0];
        final Looper looper = (Looper) args[1];
        final Paint mGroupPaint = obtainPaint(looper);
        mGroupPaint.setFlags(389);
        mGroupPaint.setStyle(Paint.Style.FILL);
        Paint mPathPaint = obtainPaintCopy(looper, mGroupPaint);
        mPathPaint.setColor(colors[0]);
        Path mPath0;
        mPath0 = obtainPath(looper);
        // Bar outline: the head runs along y 6 to 10 and down x 38 to 42 to y 20, then a diagonal
        // from (38, 13.1) to a rounded end near (18.8, 29.5).
        moveTo(mPath0, 35.5f, 10);
        lineTo(mPath0, 30, 10);
        cubicTo(mPath0, 28.9f, 10, 28, 9.1f, 28, 8);
        cubicTo(mPath0, 28, 6.9f, 28.9f, 6, 30, 6);
        lineTo(mPath0, 38, 6);
        cubicTo(mPath0, 40.2f, 6, 42, 7.8f, 42, 10);
        lineTo(mPath0, 42, 18);
        cubicTo(mPath0, 42, 19.1f, 41.1f, 20, 40, 20);
        cubicTo(mPath0, 38.9f, 20, 38, 19.1f, 38, 18);
        lineTo(mPath0, 38, 13.1f);
        lineTo(mPath0, 20.2f, 30.9f);
        cubicTo(mPath0, 19.4f, 31.7f, 18.2f, 31.7f, 17.4f, 30.9f);
        lineTo(mPath0, 17.4f, 30.9f);
        lineTo(mPath0, 17.4f, 30.9f);
        cubicTo(mPath0, 16.6f, 30.1f, 16.6f, 28.9f, 17.4f, 28.1f);
        lineTo(mPath0, 35.5f, 10);
        mPath0.close();
        // Frame traced along its outer edge (6 to 42) and back along its inner edge (10 to 38) as
        // one loop, so the fill covers only the 4-unit band; the top stops at x 24 and the right
        // side at y 26, leaving the corner the bar's head occupies free.
        moveTo(mPath0, 42, 26);
        lineTo(mPath0, 42, 38);
        cubicTo(mPath0, 42, 40.2f, 40.2f, 42, 38, 42);
        lineTo(mPath0, 10, 42);
        cubicTo(mPath0, 7.8f, 42, 6, 40.2f, 6, 38);
        lineTo(mPath0, 6, 10);
        cubicTo(mPath0, 6, 7.8f, 7.8f, 6, 10, 6);
        lineTo(mPath0, 22, 6);
        cubicTo(mPath0, 23.1f, 6, 24, 6.9f, 24, 8);
        cubicTo(mPath0, 24, 9.1f, 23.1f, 10, 22, 10);
        lineTo(mPath0, 10, 10);
        lineTo(mPath0, 10, 38);
        lineTo(mPath0, 38, 38);
        lineTo(mPath0, 38, 26);
        cubicTo(mPath0, 38, 24.9f, 38.9f, 24, 40, 24);
        cubicTo(mPath0, 41.1f, 24, 42, 24.9f, 42, 26);
        mPath0.close();
        mPath0.setFillType(Path.FillType.WINDING);
        canvas.drawPath(mPath0, mPathPaint);

        releasePools(looper);
    }
}
