/*
 * Draws a play button in a 96 by 96 box: a full-size filled circle in colors[0], then a filled,
 * rounded triangle pointing right in colors[1] on top of it. notifyChanged takes a Canvas and then
 * a Looper, gets one paint and two paths through the Looper, recolors the paint between the two
 * draws, and hands the Looper to releasePools at the end.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class PlayCircleIcon extends SvgElement {
    public PlayCircleIcon() {
        this.type = 0;
        this.width = 96;
        this.height = 96;
        this.revision = 0;
        this.colors = new int[]{1711276032, -1};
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
        moveTo(path, 48.0f, 0.0f);
        // Each quarter of the radius-48 circle is one cubic whose control points sit 26.5 from its
        // end point. That is about 0.552 of the radius (48 × 0.552 ≈ 26.5), the usual factor for
        // approximating a circular arc with a cubic.
        cubicTo(path, 74.5f, 0.0f, 96.0f, 21.5f, 96.0f, 48.0f);
        cubicTo(path, 96.0f, 74.5f, 74.5f, 96.0f, 48.0f, 96.0f);
        cubicTo(path, 21.5f, 96.0f, 0.0f, 74.5f, 0.0f, 48.0f);
        cubicTo(path, 0.0f, 21.5f, 21.5f, 0.0f, 48.0f, 0.0f);
        path.close();
        canvas.drawPath(path, paint);
        // The color changes only after the circle is drawn, so the circle keeps colors[0] and only
        // the triangle gets colors[1].
        paint.setColor(this.colors[1]);
        Path path2 = obtainPath(pools);
        // The triangle spans x 36 to about 64.6 and y 31.2 to 62.8. Because it is drawn after the
        // circle, it covers the circle where they overlap.
        moveTo(path2, 41.0f, 32.4f);
        lineTo(path2, 62.4f, 44.2f);
        cubicTo(path2, 64.6f, 45.4f, 64.6f, 48.5f, 62.4f, 49.7f);
        lineTo(path2, 41.0f, 61.6f);
        cubicTo(path2, 38.8f, 62.8f, 36.0f, 61.3f, 36.0f, 58.9f);
        lineTo(path2, 36.0f, 35.2f);
        cubicTo(path2, 36.0f, 32.7f, 38.8f, 31.2f, 41.0f, 32.4f);
        path2.close();
        path2.setFillType(FillType.WINDING);
        canvas.drawPath(path2, paint);
        releasePools(pools);
    }
}
