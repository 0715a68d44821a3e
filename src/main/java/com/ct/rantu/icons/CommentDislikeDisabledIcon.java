/*
 * Fills a single-color thumbs-down shape in a 40 by 40 box. One path holds two closed contours, a
 * narrow rounded bar on the right and the hand on the left, and one drawPath call fills both.
 * notifyChanged takes a Canvas and then a Looper, obtains its paint and path through the Looper,
 * and passes the Looper to releasePools when done. No transform is applied, since the coordinates
 * stay between about 4.5 and 37.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CommentDislikeDisabledIcon extends SvgElement {
    public CommentDislikeDisabledIcon() {
        this.type = 0;
        this.width = 40;
        this.height = 40;
        this.revision = 0;
        this.colors = new int[]{-2236963};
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
        // First contour: the bar spans x 29 to 35 and y 7 to 25, and the two cubics round its
        // right-hand corners.
        moveTo(path, 32.0f, 7.0f);
        lineTo(path, 29.0f, 7.0f);
        lineTo(path, 29.0f, 25.0f);
        lineTo(path, 32.0f, 25.0f);
        cubicTo(path, 33.7f, 25.0f, 35.0f, 23.6f, 35.0f, 22.0f);
        lineTo(path, 35.0f, 10.0f);
        cubicTo(path, 35.0f, 8.3f, 33.7f, 7.0f, 32.0f, 7.0f);
        lineTo(path, 32.0f, 7.0f);
        path.close();
        // moveTo starts a second contour in the same path, so it is filled with the same paint and
        // fill rule without a second draw call.
        moveTo(path, 26.0f, 7.0f);
        lineTo(path, 11.7f, 7.0f);
        cubicTo(path, 9.8f, 7.0f, 8.1f, 8.3f, 7.7f, 10.2f);
        lineTo(path, 5.1f, 20.0f);
        cubicTo(path, 4.5f, 22.6f, 6.5f, 25.0f, 9.1f, 25.0f);
        lineTo(path, 15.5f, 25.0f);
        cubicTo(path, 16.3f, 25.0f, 17.0f, 25.6f, 17.0f, 26.5f);
        lineTo(path, 17.0f, 33.7f);
        // These cubics round off the bottom tip of the hand, which reaches y 37, the lowest point
        // in the icon.
        cubicTo(path, 17.0f, 35.0f, 17.7f, 36.3f, 19.0f, 36.8f);
        cubicTo(path, 19.4f, 37.0f, 19.8f, 37.0f, 20.2f, 37.0f);
        cubicTo(path, 21.8f, 37.0f, 23.2f, 35.8f, 23.4f, 34.3f);
        lineTo(path, 26.0f, 25.0f);
        lineTo(path, 26.0f, 7.0f);
        lineTo(path, 26.0f, 7.0f);
        path.close();
        // WINDING settles overlaps, but the hand ends at x 26 and the bar starts at x 29, so the
        // two contours never overlap and each is filled whole.
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, paint);
        releasePools(pools);
    }
}
