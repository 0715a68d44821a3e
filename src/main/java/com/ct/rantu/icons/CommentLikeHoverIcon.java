/*
 * Fills a thumbs-up glyph in a 40 by 40 box as two solid shapes: the hand and, to its left, the
 * cuff bar. Each shape is its own path drawn with the same fill paint. The paint is recoloured
 * between draws from its own colors slot, so the two parts can be tinted separately.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CommentLikeHoverIcon extends SvgElement {

    public CommentLikeHoverIcon() {
        type = 0;
        width = 40;
        height = 40;
        revision = 0;
        colors = new int[]{
                0xffff9f4c,
                0xffff9f4c,
        };
    }

    @Override
    public final void notifyChanged(Object... objects) {
        final Canvas canvas = (Canvas) objects[0];
        Looper looper = (Looper) objects[1];
        Path path;
        Paint paint;
        paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint = obtainPaintCopy(looper, paint);
        paint.setColor(colors[0]);
        path = obtainPath(looper);
        // The hand outline spans x 15 to about 36 and y about 5 to 35. The thumb rises to a
        // rounded tip near (21, 5), and the base runs flat along y 35.
        moveTo(path, 35.9f, 22.0f);
        lineTo(path, 33.3f, 31.8f);
        cubicTo(path, 32.9f, 33.7f, 31.2f, 35.0f, 29.3f, 35.0f);
        lineTo(path, 17.0f, 35.0f);
        cubicTo(path, 15.9f, 35.0f, 15.0f, 34.1f, 15.0f, 33.0f);
        lineTo(path, 15.0f, 17.3f);
        lineTo(path, 15.1f, 16.8f);
        lineTo(path, 17.6f, 7.8f);
        cubicTo(path, 17.8f, 6.0f, 19.4f, 4.8f, 21.2f, 5.0f);
        cubicTo(path, 22.8f, 5.3f, 24.1f, 6.7f, 24.0f, 8.4f);
        lineTo(path, 24.0f, 15.4f);
        cubicTo(path, 24.0f, 15.8f, 24.2f, 16.2f, 24.4f, 16.5f);
        cubicTo(path, 24.7f, 16.8f, 25.1f, 17.0f, 25.6f, 17.0f);
        lineTo(path, 31.9f, 17.0f);
        cubicTo(path, 33.1f, 17.0f, 34.3f, 17.6f, 35.1f, 18.5f);
        cubicTo(path, 35.9f, 19.5f, 36.2f, 20.8f, 35.9f, 22.0f);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        // The reused paint keeps its fill style and flags; only the colour changes, taken from
        // colors[1].
        paint.setColor(colors[1]);
        path = obtainPath(looper);
        // The cuff bar is 6 wide (x 4 to 10) and 18 tall (y 17 to 35), which leaves a 5-unit gap
        // before the hand's left edge at x 15.
        moveTo(path, 4.0f, 20.1f);
        lineTo(path, 4.0f, 32.0f);
        cubicTo(path, 4.0f, 33.7f, 5.3f, 35.0f, 7.0f, 35.0f);
        lineTo(path, 8.0f, 35.0f);
        cubicTo(path, 9.1f, 35.0f, 10.0f, 34.1f, 10.0f, 33.0f);
        lineTo(path, 10.0f, 19.0f);
        cubicTo(path, 10.0f, 17.9f, 9.1f, 17.0f, 8.0f, 17.0f);
        lineTo(path, 7.1f, 17.0f);
        cubicTo(path, 6.2f, 17.0f, 5.5f, 17.3f, 4.9f, 17.9f);
        cubicTo(path, 4.3f, 18.5f, 4.0f, 19.3f, 4.0f, 20.1f);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
