/*
 * Strokes a 48 by 48 outline drawing onto the Canvas in args[0] as four separate paths, using
 * paint and path objects obtained with the Looper in args[1]. One base paint is set to stroke
 * style, copied once, and the copy is recoloured from colors[0] through colors[3] before each
 * path, so colors needs at least four entries. Each path is drawn right after it is built, and
 * releasePools receives the same looper last.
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
public final class OutlineCameraIcon extends SvgElement {

    /**
     * Create an Icon for Path
     */
    public OutlineCameraIcon() {
        type = 0;
        width = 48;
        height = 48;
        revision = 0;
        colors = new int[] {0xFF292929, 0xFF292929, 0xFF292929, 0xFF292929};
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
        mGroupPaint.setStyle(Paint.Style.STROKE);
        Paint mPathPaint = obtainPaintCopy(looper, mGroupPaint);
        mPathPaint.setColor(colors[0]);
        setStrokeWidth(mPathPaint, 4);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        Path mPath0;
        mPath0 = obtainPath(looper);
        // Closed rounded rectangle spanning x 20.1 to 27.9 and y 21.1 to 27, with corners of
        // radius about 1.
        moveTo(mPath0, 21.1f, 21.1f);
        lineTo(mPath0, 26.9f, 21.1f);
        cubicTo(mPath0, 27.5f, 21.1f, 27.9f, 21.5f, 27.9f, 22.1f);
        lineTo(mPath0, 27.9f, 26);
        cubicTo(mPath0, 27.9f, 26.5f, 27.5f, 27, 26.9f, 27);
        lineTo(mPath0, 21.1f, 27);
        cubicTo(mPath0, 20.5f, 27, 20.1f, 26.5f, 20.1f, 26);
        lineTo(mPath0, 20.1f, 22.1f);
        cubicTo(mPath0, 20.1f, 21.5f, 20.5f, 21.1f, 21.1f, 21.1f);
        mPath0.close();
        canvas.drawPath(mPath0, mPathPaint);

        mPathPaint.setColor(colors[1]);
        setStrokeWidth(mPathPaint, 4);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        // A fresh path is taken for each stroke, so earlier shapes are not stroked again by the
        // next drawPath.
        mPath0 = obtainPath(looper);
        // Open stroke from (27.9, 24) on the rectangle's right edge, around the upper body between
        // x 6 and 42, ending at (19.6, 24), so no line crosses the rectangle.
        moveTo(mPath0, 27.9f, 24);
        lineTo(mPath0, 40.1f, 24);
        cubicTo(mPath0, 41.1f, 24, 42, 23.1f, 42, 22.1f);
        lineTo(mPath0, 42, 16.2f);
        cubicTo(mPath0, 42, 14.1f, 40.3f, 12.3f, 38.1f, 12.3f);
        lineTo(mPath0, 9.9f, 12.3f);
        cubicTo(mPath0, 7.7f, 12.3f, 6, 14.1f, 6, 16.2f);
        lineTo(mPath0, 6, 22.1f);
        cubicTo(mPath0, 6, 22.6f, 6.2f, 23.1f, 6.6f, 23.4f);
        cubicTo(mPath0, 6.9f, 23.8f, 7.4f, 24, 7.9f, 24);
        lineTo(mPath0, 19.6f, 24);
        canvas.drawPath(mPath0, mPathPaint);

        mPathPaint.setColor(colors[2]);
        setStrokeWidth(mPathPaint, 4);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPath0 = obtainPath(looper);
        // Open U shape: side walls from y 22.5 down to the bottom edge at y 42, without a top
        // segment.
        moveTo(mPath0, 40.5f, 22.5f);
        lineTo(mPath0, 40.5f, 38.1f);
        cubicTo(mPath0, 40.4f, 40.3f, 38.6f, 42.1f, 36.3f, 42);
        lineTo(mPath0, 11.7f, 42);
        cubicTo(mPath0, 9.4f, 42.1f, 7.5f, 40.4f, 7.4f, 38.1f);
        lineTo(mPath0, 7.4f, 22.5f);
        canvas.drawPath(mPath0, mPathPaint);

        mPathPaint.setColor(colors[3]);
        setStrokeWidth(mPathPaint, 4);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPath0 = obtainPath(looper);
        // Open arch above the body, rising from y 12.8 to the top at y 6 between x 11.3 and 36.6.
        moveTo(mPath0, 11.3f, 12.8f);
        lineTo(mPath0, 11.3f, 9.9f);
        cubicTo(mPath0, 11.4f, 7.7f, 13.1f, 6, 15.2f, 6);
        lineTo(mPath0, 32.8f, 6);
        cubicTo(mPath0, 34.9f, 6, 36.6f, 7.7f, 36.6f, 9.9f);
        lineTo(mPath0, 36.6f, 12.8f);
        canvas.drawPath(mPath0, mPathPaint);

        releasePools(looper);
    }
}
