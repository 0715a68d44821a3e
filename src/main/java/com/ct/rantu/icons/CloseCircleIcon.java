/*
 * Fills a 32 by 32 disc with a cross cut out of it, in one colour, on the Canvas from args[0].
 * Both outlines go into a single path, and the hole comes from the winding rule rather than from a
 * second draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CloseCircleIcon extends SvgElement {
    
    public CloseCircleIcon() {
        type = 0;
        width = 32;
        height = 32;
        revision = 0;
        colors = new int[]{
            0xffbbbbbb, 
        };
    }
    
    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        
        Paint localPaint = obtainPaint(looper);
        localPaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG
                 |Paint.DITHER_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        localPaint.setStyle(Paint.Style.FILL);

        Paint paint = obtainPaintCopy(looper, localPaint);
        
        // path (#ffbbbbbb)
        paint.setColor(colors[0]);
        Path path = obtainPath(looper);
        moveTo(path, 16F, 32F);
        // Circle of radius 16 centred at 16,16, built from four cubic arcs. Each control point
        // sits 8.8 from its end point, and 8.8 / 16 = 0.55 of the radius.
        cubicTo(path, 7.2F, 32F, 0F, 24.8F, 0F, 16F);
        cubicTo(path, 0F, 7.2F, 7.2F, 0F, 16F, 0F);
        cubicTo(path, 24.8F, 0F, 32F, 7.2F, 32F, 16F);
        cubicTo(path, 32F, 24.8F, 24.8F, 32F, 16F, 32F);
        path.close();
        // The cross runs the opposite way round to the circle: the circle goes bottom, left, top,
        // right, while the cross goes right, top, left, bottom. Inside the cross the two windings
        // cancel to 0, so WINDING leaves it unfilled. Reversing either outline would fill the
        // cross solid.
        moveTo(path, 22.2F, 11.2F);
        lineTo(path, 20.8F, 9.8F);
        lineTo(path, 16F, 14.6F);
        lineTo(path, 11.2F, 9.8F);
        lineTo(path, 9.8F, 11.2F);
        lineTo(path, 14.6F, 16F);
        lineTo(path, 9.8F, 20.8F);
        lineTo(path, 11.2F, 22.2F);
        lineTo(path, 16F, 17.4F);
        lineTo(path, 20.8F, 22.2F);
        lineTo(path, 22.2F, 20.8F);
        lineTo(path, 17.4F, 16F);
        lineTo(path, 22.2F, 11.2F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        
        releasePools(looper);
    }
}
