/*
 * Strokes an open, right-pointing chevron of two straight segments in an 18 by 30 box, using a
 * single color, a 4-unit width, and round caps and joins.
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

public final class ThinChevronRightIcon extends SvgElement {
    public ThinChevronRightIcon() {
        this.type = 0;
        this.width = 18;
        this.height = 30;
        this.revision = 0;
        this.colors = new int[]{-4473925};
    }

    @Override
    public final void notifyChanged(Object... objs) {
        Canvas canvas = (Canvas) objs[0];
        Looper pools = (Looper) objs[1];
        Paint paint = obtainPaint(pools);
        paint.setFlags(389);
        paint.setStyle(Style.STROKE);
        paint = obtainPaintCopy(pools, paint);
        paint.setColor(this.colors[0]);
        setStrokeWidth(paint, 4.0f);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeJoin(Join.ROUND);
        Path path = obtainPath(pools);
        // The two segments mirror each other about y 15, since 25.4 and 4.6 are each 10.4 away,
        // and meet at the tip (14, 15). With round caps of half-width 2, the stroke reaches x 2 to
        // 16 and y 2.6 to 27.4. The path is never closed, so no third segment joins the two ends.
        moveTo(path, 4.0f, 25.4f);
        lineTo(path, 14.0f, 15.0f);
        lineTo(path, 4.0f, 4.6f);
        canvas.drawPath(path, paint);
        releasePools(pools);
    }
}
