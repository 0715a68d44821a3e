/*
 * Fills a 32 by 32 drawing with a single colour: a ring and eight separate teeth, all built as
 * closed subpaths of one Path and filled by a single drawPath call. The Canvas comes from args[0]
 * and the Looper from args[1]; a fill-style base paint is copied and given colors[0], the only
 * entry in colors. Because every subpath shares one Path, the fill rule set just before drawing
 * decides which regions are solid, and releasePools runs last with the same looper.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * Path
 * Size: w: 32, h: 32,
 */
public final class SettingsGearIcon extends SvgElement {

    /**
     * Create an Icon for Path
     */
    public SettingsGearIcon() {
        type = 0;
        width = 32;
        height = 32;
        revision = 0;
        colors = new int[] {0xFFFFFFFF};
    }

    @Override
    public final void notifyChanged(Object... args) {
        // The canvas must come first and the looper second; another type fails with
        // ClassCastException, and fewer than two arguments fail with
        // ArrayIndexOutOfBoundsException.
        final Canvas canvas = (Canvas) args[0];
        final Looper looper = (Looper) args[1];
        final Paint mGroupPaint = obtainPaint(looper);
        mGroupPaint.setFlags(389);
        // Fill style means the subpath directions and the winding rule, not a stroke width, shape
        // the result.
        mGroupPaint.setStyle(Paint.Style.FILL);
        Paint mPathPaint = obtainPaintCopy(looper, mGroupPaint);
        mPathPaint.setColor(colors[0]);
        Path mPath0;
        mPath0 = obtainPath(looper);

        // Outer circle of radius 9.2 about (16, 16), traced top, left, bottom, right, which is
        // counter-clockwise on a y-down canvas.
        moveTo(mPath0, 16, 6.8f);
        cubicTo(mPath0, 11.1f, 6.8f, 6.8f, 11.1f, 6.8f, 16);
        cubicTo(mPath0, 6.8f, 20.9f, 11.1f, 25.2f, 16, 25.2f);
        cubicTo(mPath0, 20.9f, 25.2f, 25.2f, 20.9f, 25.2f, 16);
        cubicTo(mPath0, 25.2f, 11.1f, 20.9f, 6.8f, 16, 6.8f);
        mPath0.close();

        // Inner circle of radius about 6, traced bottom, left, top, right, which is clockwise, the
        // opposite direction from the outer circle.
        moveTo(mPath0, 16, 22);
        cubicTo(mPath0, 12.6f, 22, 10, 19.5f, 10, 16.1f);
        cubicTo(mPath0, 10, 12.6f, 12.5f, 10.1f, 16, 10.1f);
        cubicTo(mPath0, 19.4f, 10.1f, 22, 12.6f, 22, 16);
        cubicTo(mPath0, 22, 19.5f, 19.5f, 22, 16, 22);
        mPath0.close();

        // Left tooth, x 0 to 4.3 and y 14.1 to 17.9; it stops short of the ring, whose left edge
        // is at x 6.8, so it fills as an island.
        moveTo(mPath0, 4.3f, 16.1f);
        cubicTo(mPath0, 4.3f, 16, 4.3f, 16, 4.3f, 15.9f);
        lineTo(mPath0, 4.3f, 15.9f);
        cubicTo(mPath0, 4.3f, 15.5f, 4.3f, 15.2f, 4.3f, 14.8f);
        cubicTo(mPath0, 4.3f, 14.4f, 4.1f, 14.1f, 3.7f, 14.1f);
        cubicTo(mPath0, 2.7f, 14.1f, 1.7f, 14.1f, 0.7f, 14.1f);
        cubicTo(mPath0, 0.4f, 14.1f, 0.1f, 14.3f, 0.1f, 14.6f);
        cubicTo(mPath0, 0.1f, 15.4f, 0.1f, 16.2f, 0, 17);
        cubicTo(mPath0, 0, 17.5f, 0.3f, 17.6f, 0.7f, 17.7f);
        cubicTo(mPath0, 1.3f, 17.7f, 2, 17.8f, 2.6f, 17.8f);
        cubicTo(mPath0, 4.1f, 17.9f, 4.2f, 17.8f, 4.3f, 16.1f);
        mPath0.close();

        // Bottom tooth below the ring: it starts at y 27.8, past the ring's lower edge at 25.2.
        moveTo(mPath0, 17.2f, 27.8f);
        cubicTo(mPath0, 16.4f, 27.8f, 15.6f, 27.8f, 14.9f, 27.8f);
        cubicTo(mPath0, 14.6f, 27.8f, 14.3f, 28, 14.3f, 28.4f);
        cubicTo(mPath0, 14.3f, 29.4f, 14.3f, 30.5f, 14.3f, 31.5f);
        cubicTo(mPath0, 14.3f, 31.8f, 14.5f, 32, 14.9f, 32.1f);
        cubicTo(mPath0, 15.7f, 32.1f, 16.5f, 32.1f, 17.3f, 32.2f);
        cubicTo(mPath0, 17.8f, 32.2f, 17.9f, 31.9f, 18, 31.5f);
        cubicTo(mPath0, 18, 31, 18.1f, 30.5f, 18.1f, 30);
        cubicTo(mPath0, 18.1f, 29.6f, 18, 29.1f, 18, 28.6f);
        cubicTo(mPath0, 17.8f, 28.1f, 17.6f, 27.8f, 17.2f, 27.8f);
        mPath0.close();

        // Right tooth, x 27.7 to 32.1, clear of the ring's right edge at 25.2.
        moveTo(mPath0, 31.5f, 14.2f);
        cubicTo(mPath0, 30.5f, 14.2f, 29.4f, 14.2f, 28.4f, 14.2f);
        cubicTo(mPath0, 28.1f, 14.2f, 27.8f, 14.4f, 27.8f, 14.8f);
        cubicTo(mPath0, 27.8f, 15.2f, 27.7f, 15.6f, 27.7f, 16);
        cubicTo(mPath0, 27.7f, 16, 27.7f, 16, 27.8f, 16);
        cubicTo(mPath0, 27.8f, 16.4f, 27.8f, 16.7f, 27.8f, 17.1f);
        cubicTo(mPath0, 27.8f, 17.5f, 28, 17.8f, 28.4f, 17.8f);
        cubicTo(mPath0, 29.4f, 17.8f, 30.4f, 17.9f, 31.5f, 17.8f);
        cubicTo(mPath0, 31.7f, 17.8f, 32, 17.5f, 32, 17.3f);
        cubicTo(mPath0, 32.1f, 16.5f, 32.1f, 15.6f, 32.1f, 14.8f);
        cubicTo(mPath0, 32.1f, 14.4f, 31.8f, 14.2f, 31.5f, 14.2f);
        mPath0.close();

        // Top tooth, y 0 to 4.3, above the ring's top edge at 6.8.
        moveTo(mPath0, 14.8f, 4.2f);
        cubicTo(mPath0, 15.2f, 4.2f, 15.6f, 4.3f, 16, 4.3f);
        cubicTo(mPath0, 16.4f, 4.3f, 16.8f, 4.3f, 17.2f, 4.2f);
        cubicTo(mPath0, 17.6f, 4.2f, 17.9f, 4, 17.9f, 3.6f);
        cubicTo(mPath0, 17.9f, 2.6f, 17.9f, 1.6f, 17.9f, 0.6f);
        cubicTo(mPath0, 17.9f, 0.3f, 17.7f, 0, 17.4f, 0);
        cubicTo(mPath0, 16.6f, 0, 15.7f, 0, 14.9f, 0);
        cubicTo(mPath0, 14.5f, 0, 14.4f, 0.2f, 14.3f, 0.5f);
        cubicTo(mPath0, 14.3f, 1.5f, 14.3f, 2.6f, 14.3f, 3.6f);
        cubicTo(mPath0, 14.2f, 3.9f, 14.4f, 4.1f, 14.8f, 4.2f);
        mPath0.close();

        // Four diagonal teeth follow, one per corner; for example the upper-right one spans x 23.3
        // to 28.4 and y 3.7 to 8.8, and its point (25.2, 8.5) is about 11.9 from the centre,
        // beyond the ring's radius of 9.2.
        moveTo(mPath0, 25.2f, 8.5f);
        cubicTo(mPath0, 25.5f, 8.8f, 25.8f, 8.8f, 26, 8.5f);
        cubicTo(mPath0, 26.7f, 7.8f, 27.4f, 7.1f, 28.2f, 6.4f);
        cubicTo(mPath0, 28.3f, 6.3f, 28.4f, 6.1f, 28.4f, 6);
        cubicTo(mPath0, 28.4f, 5.9f, 28.3f, 5.8f, 28.3f, 5.7f);
        cubicTo(mPath0, 27.7f, 5, 27.1f, 4.4f, 26.4f, 3.8f);
        cubicTo(mPath0, 26.3f, 3.7f, 25.9f, 3.7f, 25.7f, 3.8f);
        cubicTo(mPath0, 25, 4.5f, 24.2f, 5.2f, 23.5f, 6);
        cubicTo(mPath0, 23.2f, 6.3f, 23.3f, 6.6f, 23.5f, 6.8f);
        cubicTo(mPath0, 24.1f, 7.3f, 24.6f, 7.9f, 25.2f, 8.5f);
        mPath0.close();

        moveTo(mPath0, 5.9f, 8.5f);
        cubicTo(mPath0, 6, 8.6f, 6.2f, 8.6f, 6.4f, 8.7f);
        cubicTo(mPath0, 6.5f, 8.6f, 6.7f, 8.6f, 6.8f, 8.5f);
        cubicTo(mPath0, 7.4f, 7.9f, 8, 7.3f, 8.6f, 6.7f);
        cubicTo(mPath0, 8.8f, 6.5f, 8.8f, 6.2f, 8.6f, 6);
        cubicTo(mPath0, 7.8f, 5.3f, 7.1f, 4.5f, 6.4f, 3.8f);
        cubicTo(mPath0, 6.1f, 3.5f, 5.8f, 3.5f, 5.5f, 3.8f);
        cubicTo(mPath0, 4.9f, 4.3f, 4.4f, 4.9f, 3.8f, 5.4f);
        cubicTo(mPath0, 3.5f, 5.7f, 3.5f, 6, 3.8f, 6.3f);
        cubicTo(mPath0, 4.5f, 7.1f, 5.2f, 7.8f, 5.9f, 8.5f);
        mPath0.close();

        moveTo(mPath0, 6.7f, 23.4f);
        cubicTo(mPath0, 6.6f, 23.3f, 6.2f, 23.3f, 6.1f, 23.4f);
        cubicTo(mPath0, 5.3f, 24.1f, 4.5f, 24.9f, 3.8f, 25.7f);
        cubicTo(mPath0, 3.7f, 25.8f, 3.7f, 26.3f, 3.8f, 26.4f);
        cubicTo(mPath0, 4.3f, 27, 4.9f, 27.6f, 5.5f, 28.2f);
        cubicTo(mPath0, 5.6f, 28.3f, 5.8f, 28.3f, 5.9f, 28.4f);
        cubicTo(mPath0, 6, 28.4f, 6.1f, 28.3f, 6.2f, 28.3f);
        cubicTo(mPath0, 7, 27.5f, 7.8f, 26.7f, 8.6f, 25.9f);
        cubicTo(mPath0, 8.7f, 25.8f, 8.7f, 25.4f, 8.6f, 25.3f);
        cubicTo(mPath0, 8, 24.7f, 7.3f, 24, 6.7f, 23.4f);
        mPath0.close();

        moveTo(mPath0, 26.1f, 23.5f);
        cubicTo(mPath0, 26, 23.4f, 25.8f, 23.3f, 25.7f, 23.2f);
        cubicTo(mPath0, 25.6f, 23.2f, 25.5f, 23.3f, 25.5f, 23.3f);
        cubicTo(mPath0, 24.8f, 24, 24.1f, 24.6f, 23.5f, 25.3f);
        cubicTo(mPath0, 23.4f, 25.4f, 23.5f, 25.7f, 23.6f, 25.8f);
        cubicTo(mPath0, 24.3f, 26.6f, 25, 27.3f, 25.7f, 28);
        cubicTo(mPath0, 26, 28.3f, 26.3f, 28.3f, 26.6f, 28);
        cubicTo(mPath0, 27.2f, 27.5f, 27.7f, 26.9f, 28.3f, 26.4f);
        cubicTo(mPath0, 28.6f, 26.1f, 28.6f, 25.8f, 28.3f, 25.5f);
        cubicTo(mPath0, 27.5f, 24.9f, 26.8f, 24.2f, 26.1f, 23.5f);
        mPath0.close();

        // With WINDING, a point inside the inner circle is circled once each way, giving winding
        // number 0, so it stays empty and the two circles form a ring; between the circles the
        // count is 1, and each tooth, overlapping nothing, also counts 1 and is filled whichever
        // way it runs.
        mPath0.setFillType(Path.FillType.WINDING);
        canvas.drawPath(mPath0, mPathPaint);

        // Called after drawPath, since the paint and path are still in use until then.
        releasePools(looper);
    }
}
