/*
 * Draws a right-pointing arrowhead as one filled path in a single color onto a canvas the caller
 * supplies. notifyChanged expects a Canvas and then a Looper, gets a matrix, a paint and a path
 * through the Looper, draws between save and restore, and then hands the Looper to releasePools.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class ArrowRightIcon extends SvgElement {
    public ArrowRightIcon() {
        this.type = 0;
        this.width = 11;
        this.height = 19;
        this.revision = 0;
        // notifyChanged reads only colors[0], so this array needs at least one entry.
        this.colors = new int[]{-2433562};
    }

    @Override
    public final void notifyChanged(Object... objs) {
        Canvas canvas = (Canvas) objs[0];
        Looper pools = (Looper) objs[1];
        Matrix matrix = obtainMatrix(pools);
        // The path's x runs from about 53 to 63.5 and its y from -1.3 to 16.2. Offsets of -53 and
        // 2 bring them to about 0–10.5 and 0.7–18.2, which fits inside the 11 by 19 size set in
        // the constructor.
        preTranslate(matrix, -53.0f, 2.0f);
        Paint paint = obtainPaint(pools);
        paint.setFlags(389);
        paint.setStyle(Style.FILL);
        // save comes before concat so that the restore at the end removes the offset and leaves
        // the caller's canvas transform as it was.
        canvas.save();
        canvas.concat(matrix);
        paint = obtainPaintCopy(pools, paint);
        paint.setColor(this.colors[0]);
        Path path = obtainPath(pools);
        moveTo(path, 59.7f, 7.5f);
        lineTo(path, 53.7f, 13.5f);
        cubicTo(path, 53.1f, 14.1f, 53.1f, 15.0f, 53.7f, 15.6f);
        cubicTo(path, 54.3f, 16.2f, 55.2f, 16.2f, 55.8f, 15.6f);
        lineTo(path, 62.9f, 8.5f);
        cubicTo(path, 63.5f, 7.9f, 63.5f, 7.0f, 62.9f, 6.4f);
        lineTo(path, 55.8f, -0.7f);
        cubicTo(path, 55.2f, -1.3f, 54.3f, -1.3f, 53.7f, -0.7f);
        cubicTo(path, 53.1f, -0.1f, 53.1f, 0.8f, 53.7f, 1.4f);
        lineTo(path, 59.7f, 7.5f);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, paint);
        canvas.restore();
        releasePools(pools);
    }
}
