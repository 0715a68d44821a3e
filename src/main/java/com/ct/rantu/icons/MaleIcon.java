/*
 * Fills a 28 by 28 badge in one color. A single path with three closed contours is filled by one
 * drawPath using the WINDING rule: a small circle, a rounded square over the whole box, and a
 * larger disc joined to an arrow pointing up and to the right. notifyChanged takes a Canvas and
 * then a Looper, fetches a paint and a path through the Looper, and passes the Looper to
 * releasePools after the draw. No transform is applied, since the coordinates already lie between
 * 0 and 28.1.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class MaleIcon extends SvgElement {
    public MaleIcon() {
        this.type = 0;
        this.width = 28;
        this.height = 28;
        this.revision = 0;
        this.colors = new int[]{-16352769};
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
        // This is a circle of radius 4.7 centered on (12.6, 15.5). The four cubics pass through
        // its top, left, bottom and right points; for example, 12.6 - 4.7 = 7.9 on the left.
        moveTo(path, 12.6f, 10.8f);
        cubicTo(path, 10.0f, 10.8f, 7.9f, 12.9f, 7.9f, 15.5f);
        cubicTo(path, 7.9f, 18.1f, 10.0f, 20.2f, 12.6f, 20.2f);
        cubicTo(path, 15.2f, 20.2f, 17.3f, 18.1f, 17.3f, 15.5f);
        cubicTo(path, 17.3f, 12.9f, 15.2f, 10.8f, 12.6f, 10.8f);
        path.close();
        // This is a rounded square with a corner radius of 4.7, running from (0, 0) to about
        // (28.1, 28).
        moveTo(path, 23.3f, 0.0f);
        lineTo(path, 4.7f, 0.0f);
        cubicTo(path, 2.1f, 0.0f, 0.0f, 2.1f, 0.0f, 4.7f);
        lineTo(path, 0.0f, 23.4f);
        cubicTo(path, 0.0f, 25.9f, 2.1f, 28.0f, 4.7f, 28.0f);
        lineTo(path, 23.4f, 28.0f);
        cubicTo(path, 26.0f, 28.0f, 28.1f, 25.9f, 28.1f, 23.3f);
        lineTo(path, 28.1f, 4.7f);
        cubicTo(path, 28.0f, 2.1f, 25.9f, 0.0f, 23.3f, 0.0f);
        path.close();
        // This is a disc of radius about 6.9 around (12.6, 15.6), running from 8.7 to 22.5
        // vertically. Its upper right joins an arrow whose corner sits at (22.4, 5.5).
        moveTo(path, 22.4f, 12.0f);
        lineTo(path, 20.2f, 12.0f);
        lineTo(path, 20.2f, 9.5f);
        lineTo(path, 18.2f, 11.5f);
        cubicTo(path, 19.0f, 12.6f, 19.5f, 14.1f, 19.5f, 15.6f);
        cubicTo(path, 19.5f, 19.4f, 16.4f, 22.5f, 12.6f, 22.5f);
        cubicTo(path, 8.8f, 22.5f, 5.7f, 19.4f, 5.7f, 15.6f);
        cubicTo(path, 5.7f, 11.8f, 8.8f, 8.7f, 12.6f, 8.7f);
        cubicTo(path, 14.1f, 8.7f, 15.5f, 9.2f, 16.6f, 10.0f);
        lineTo(path, 18.7f, 7.9f);
        lineTo(path, 15.9f, 7.9f);
        lineTo(path, 15.9f, 5.5f);
        lineTo(path, 22.4f, 5.5f);
        lineTo(path, 22.4f, 12.0f);
        path.close();
        // All three contours are filled together. Which overlapping areas stay unpainted depends
        // on WINDING and on the direction each contour is traced, so reversing a contour's point
        // order can change the result.
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, paint);
        releasePools(pools);
    }
}
