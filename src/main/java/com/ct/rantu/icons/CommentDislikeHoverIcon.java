/*
 * Fills a single-color thumbs-down shape in a 40 by 40 box. One path holds two closed contours,
 * the hand on the left and a rounded bar on the right, and a single drawPath call fills both.
 * notifyChanged takes a Canvas and then a Looper, fetches a paint and a path through the Looper,
 * fills, and then passes the Looper to releasePools. The coordinates already fit the box, running
 * from about 4.8 to 35 across and 5 to 35.1 down, so no matrix is used.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CommentDislikeHoverIcon extends SvgElement {
    public CommentDislikeHoverIcon() {
        this.type = 0;
        this.width = 40;
        this.height = 40;
        this.revision = 0;
        this.colors = new int[]{-14037826};
    }

    @Override
    public final void notifyChanged(Object... objs) {
        Canvas canvas = (Canvas) objs[0];
        Looper pools = (Looper) objs[1];
        Paint paint = obtainPaint(pools);
        paint.setFlags(389);
        paint.setStyle(Style.FILL);
        paint = obtainPaintCopy(pools, paint);
        paint.setColor(this.colors[0]);
        Path path = obtainPath(pools);
        // Hand contour: the top edge at y 5 runs from x 11.7 to 24, the right side at x 26 runs
        // down to y 22.7, and a slanted edge leads to the rounded tip near y 34.8.
        moveTo(path, 5.1f, 18.0f);
        lineTo(path, 7.7f, 8.2f);
        cubicTo(path, 8.1f, 6.3f, 9.8f, 5.0f, 11.7f, 5.0f);
        lineTo(path, 24.0f, 5.0f);
        cubicTo(path, 25.1f, 5.0f, 26.0f, 5.9f, 26.0f, 7.0f);
        lineTo(path, 26.0f, 22.7f);
        cubicTo(path, 26.0f, 22.9f, 26.0f, 23.1f, 25.9f, 23.3f);
        lineTo(path, 23.4f, 32.3f);
        cubicTo(path, 23.3f, 33.2f, 22.7f, 34.1f, 21.8f, 34.6f);
        cubicTo(path, 20.9f, 35.1f, 19.9f, 35.1f, 19.0f, 34.8f);
        cubicTo(path, 17.8f, 34.2f, 17.0f, 33.0f, 17.0f, 31.7f);
        lineTo(path, 17.0f, 24.4f);
        cubicTo(path, 17.0f, 23.6f, 16.3f, 23.0f, 15.5f, 23.0f);
        lineTo(path, 9.1f, 23.0f);
        cubicTo(path, 7.9f, 23.0f, 6.7f, 22.4f, 5.9f, 21.5f);
        cubicTo(path, 5.1f, 20.5f, 4.8f, 19.2f, 5.1f, 18.0f);
        path.close();
        // Bar contour: x 29 to 35, y 5 to 23, with each corner rounded by one cubic. As a second
        // contour of the same path, it is filled by the same drawPath.
        moveTo(path, 35.0f, 20.0f);
        lineTo(path, 35.0f, 8.0f);
        cubicTo(path, 35.0f, 6.3f, 33.7f, 5.0f, 32.0f, 5.0f);
        lineTo(path, 31.0f, 5.0f);
        cubicTo(path, 29.9f, 5.0f, 29.0f, 5.9f, 29.0f, 7.0f);
        lineTo(path, 29.0f, 21.0f);
        cubicTo(path, 29.0f, 22.1f, 29.9f, 23.0f, 31.0f, 23.0f);
        lineTo(path, 32.0f, 23.0f);
        cubicTo(path, 33.7f, 23.0f, 35.0f, 21.7f, 35.0f, 20.0f);
        path.close();
        // WINDING decides the fill where contours overlap. These two never share any x range,
        // since the hand ends at 26 and the bar starts at 29, so each is filled whole.
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, paint);
        releasePools(pools);
    }
}
