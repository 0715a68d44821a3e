/*
 * Draws a cross as two filled, rounded bars, one on each diagonal, directly in the 40 by 40 box
 * with no transform. notifyChanged takes a Canvas and then a Looper, gets one paint and two paths
 * through the Looper, and recolors the same paint between the two draws.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CloseWhiteIcon extends SvgElement {
    public CloseWhiteIcon() {
        this.type = 0;
        this.width = 40;
        this.height = 40;
        this.revision = 0;
        // Index 0 colors the bar from lower left to upper right, and index 1 colors the bar from
        // upper left to lower right. Both indices are read, so the array needs two entries.
        this.colors = new int[]{-1, -1};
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
        // Every coordinate here and in the second bar lies between 4.4 and 35.6, so no matrix is
        // needed to fit the 40 by 40 box.
        moveTo(path, 6.6f, 35.4f);
        cubicTo(path, 6.1f, 35.4f, 5.6f, 35.2f, 5.2f, 34.8f);
        cubicTo(path, 4.4f, 34.0f, 4.4f, 32.8f, 5.2f, 32.0f);
        lineTo(path, 32.0f, 5.2f);
        cubicTo(path, 32.8f, 4.4f, 34.0f, 4.4f, 34.8f, 5.2f);
        cubicTo(path, 35.6f, 6.0f, 35.6f, 7.2f, 34.8f, 8.0f);
        lineTo(path, 8.0f, 34.8f);
        cubicTo(path, 7.6f, 35.2f, 7.1f, 35.4f, 6.6f, 35.4f);
        path.close();
        path.setFillType(FillType.WINDING);
        canvas.drawPath(path, paint);
        // Changing the color after the first drawPath affects only the second bar, which is
        // painted over the first where they cross near the center.
        paint.setColor(this.colors[1]);
        Path path2 = obtainPath(pools);
        moveTo(path2, 33.4f, 35.3f);
        cubicTo(path2, 32.9f, 35.3f, 32.4f, 35.1f, 32.0f, 34.7f);
        lineTo(path2, 5.2f, 8.0f);
        cubicTo(path2, 4.4f, 7.2f, 4.4f, 6.0f, 5.2f, 5.2f);
        cubicTo(path2, 6.0f, 4.4f, 7.2f, 4.4f, 8.0f, 5.2f);
        lineTo(path2, 34.8f, 31.9f);
        cubicTo(path2, 35.6f, 32.7f, 35.6f, 33.9f, 34.8f, 34.7f);
        cubicTo(path2, 34.4f, 35.1f, 33.9f, 35.3f, 33.4f, 35.3f);
        path2.close();
        path2.setFillType(FillType.WINDING);
        canvas.drawPath(path2, paint);
        releasePools(pools);
    }
}
