/*
 * Strokes the outline of a thumbs-down shape in a 40 by 40 box. It uses two separate closed paths,
 * the hand and a rounded bar on the right, each drawn with a 2-unit stroke with round caps and
 * joins. notifyChanged takes a Canvas and then a Looper, obtains one paint and two paths through
 * the Looper, draws the hand, reapplies the color and stroke settings, draws the bar, and passes
 * the Looper to releasePools. No fill type is set because only outlines are drawn.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CommentDislikeIcon extends SvgElement {
    public CommentDislikeIcon() {
        this.type = 0;
        this.width = 40;
        this.height = 40;
        this.revision = 0;
        // Both entries are read, index 0 for the hand and index 1 for the bar, so the array must
        // hold two colors.
        this.colors = new int[]{-14079703, -14079703};
    }

    @Override
    public final void notifyChanged(Object... objs) {
        Canvas canvas = (Canvas) objs[0];
        Looper pools = (Looper) objs[1];
        Paint paint = obtainPaint(pools);
        paint.setFlags(389);
        // STROKE is set before the paint goes to obtainPaintCopy. The paint returned there is the
        // one used for every draw below.
        paint.setStyle(Style.STROKE);
        paint = obtainPaintCopy(pools, paint);
        paint.setColor(this.colors[0]);
        // A 2-unit stroke reaches 1 unit on either side of the path. The outline spans x 3.8 to 36
        // and y 5 to 35.2, so it is painted from about 2.8 to 37 and 4 to 36.2, inside the box.
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        Path path = obtainPath(pools);
        moveTo(path, 4.1f, 18.0f);
        lineTo(path, 6.7f, 8.2f);
        cubicTo(path, 7.1f, 6.3f, 8.8f, 5.0f, 10.7f, 5.0f);
        lineTo(path, 23.0f, 5.0f);
        cubicTo(path, 24.1f, 5.0f, 25.0f, 5.9f, 25.0f, 7.0f);
        lineTo(path, 25.0f, 22.7f);
        lineTo(path, 24.9f, 23.2f);
        lineTo(path, 22.4f, 32.2f);
        cubicTo(path, 22.2f, 34.0f, 20.6f, 35.2f, 18.8f, 35.0f);
        cubicTo(path, 17.2f, 34.7f, 15.9f, 33.3f, 16.0f, 31.6f);
        lineTo(path, 16.0f, 24.6f);
        cubicTo(path, 16.0f, 24.2f, 15.8f, 23.8f, 15.6f, 23.5f);
        cubicTo(path, 15.3f, 23.2f, 14.9f, 23.0f, 14.4f, 23.0f);
        lineTo(path, 8.1f, 23.0f);
        cubicTo(path, 6.9f, 23.0f, 5.7f, 22.4f, 4.9f, 21.5f);
        cubicTo(path, 4.1f, 20.5f, 3.8f, 19.2f, 4.1f, 18.0f);
        path.close();
        canvas.drawPath(path, paint);
        // Color, width, cap and join are set again on the same paint just before the second path.
        // Edits here therefore change only the bar, because the hand has already been drawn.
        paint.setColor(this.colors[1]);
        setStrokeWidth(paint, 2.0f);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        Path path2 = obtainPath(pools);
        moveTo(path2, 36.0f, 19.9f);
        lineTo(path2, 36.0f, 8.0f);
        cubicTo(path2, 36.0f, 6.3f, 34.7f, 5.0f, 33.0f, 5.0f);
        lineTo(path2, 32.0f, 5.0f);
        cubicTo(path2, 30.9f, 5.0f, 30.0f, 5.9f, 30.0f, 7.0f);
        lineTo(path2, 30.0f, 21.0f);
        cubicTo(path2, 30.0f, 22.1f, 30.9f, 23.0f, 32.0f, 23.0f);
        lineTo(path2, 32.9f, 23.0f);
        cubicTo(path2, 33.8f, 23.0f, 34.5f, 22.7f, 35.1f, 22.1f);
        cubicTo(path2, 35.7f, 21.5f, 36.0f, 20.7f, 36.0f, 19.9f);
        path2.close();
        canvas.drawPath(path2, paint);
        releasePools(pools);
    }
}
