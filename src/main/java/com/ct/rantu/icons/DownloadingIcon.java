/*
 * Draws a 60 by 60 icon: a roughly round disc in colors[0] with a downward arrow on top in
 * colors[1]. One fill paint, p1, is copied from the template p0 and recoloured between the two
 * drawPath calls. The arrow must be drawn second so that it sits over the disc.
 * releasePools(looper) follows the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class DownloadingIcon extends SvgElement {

    {
        type = 0;
        width = 60;
        height = 60;
        revision = 0;
        colors = new int[]{
                0xffffd400, 0xff000333
        };
    }

    @Override
    public final void notifyChanged(Object... params) {
        Canvas canvas = (Canvas) params[0];
        Looper looper = (Looper) params[1];

        Paint p0 = obtainPaint(looper);
        p0.setFlags(389);
        p0.setStyle(Paint.Style.FILL);
        Paint p1;
        (p1 = obtainPaintCopy(looper, p0)).setColor(colors[0]);
        Path path = obtainPath(looper);
        // The outline mixes quadratic and cubic curves through (29.6, 0), (0, 30.4), (29.6, 60)
        // and (60, 30.4), so the disc is only close to a circle.
        moveTo(path, 51.1F, 8.9F);
        quadTo(path, 42.6F, 0.3F, 29.6F, 0.0F);
        cubicTo(path, 21.7F, 0.0F, 14.2F, 3.2F, 8.8F, 8.9F);
        cubicTo(path, 3.1F, 14.5F, 0.2F, 21.7F, 0.0F, 30.4F);
        cubicTo(path, 0.2F, 46.7F, 13.3F, 59.8F, 29.6F, 60.0F);
        quadTo(path, 42.6F, 59.7F, 51.1F, 51.2F);
        cubicTo(path, 56.8F, 45.8F, 60.0F, 38.3F, 60.0F, 30.4F);
        quadTo(path, 59.7F, 17.4F, 51.1F, 8.9F);
        path.close();
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, p1);

        p1.setColor(colors[1]);
        Path path0 = obtainPath(looper);
        // The shaft spans x 26.5 to 33.5 from y 14.2 down to 31.3. There it widens to a head from
        // about 19.3 to 40.7, which narrows to a rounded tip at (30, 45.8).
        moveTo(path0, 32.3F, 44.6F);
        lineTo(path0, 40.2F, 34.2F);
        cubicTo(path0, 40.8F, 33.7F, 41.0F, 32.9F, 40.7F, 32.1F);
        cubicTo(path0, 40.3F, 31.5F, 39.5F, 31.1F, 38.7F, 31.3F);
        lineTo(path0, 33.5F, 31.3F);
        lineTo(path0, 33.5F, 15.5F);
        cubicTo(path0, 33.5F, 15.2F, 33.4F, 14.9F, 33.1F, 14.6F);
        cubicTo(path0, 32.9F, 14.4F, 32.6F, 14.2F, 32.3F, 14.2F);
        lineTo(path0, 27.7F, 14.2F);
        cubicTo(path0, 27.4F, 14.2F, 27.1F, 14.4F, 26.9F, 14.6F);
        cubicTo(path0, 26.7F, 14.9F, 26.5F, 15.2F, 26.5F, 15.5F);
        lineTo(path0, 26.5F, 31.3F);
        lineTo(path0, 21.3F, 31.3F);
        cubicTo(path0, 20.5F, 31.1F, 19.7F, 31.5F, 19.3F, 32.1F);
        cubicTo(path0, 19.0F, 32.9F, 19.2F, 33.7F, 19.8F, 34.2F);
        lineTo(path0, 27.7F, 44.6F);
        cubicTo(path0, 28.2F, 45.3F, 29.1F, 45.8F, 30.0F, 45.8F);
        cubicTo(path0, 30.9F, 45.8F, 31.8F, 45.3F, 32.3F, 44.6F);
        path0.close();
        path0.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path0, p1);

        releasePools(looper);
    }
}
