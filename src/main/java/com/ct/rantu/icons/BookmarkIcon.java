/*
 * Fills one closed outline in a single colour across a 116 by 128 area. The outline has square top
 * corners, bottom corners rounded with a radius of 8, and a bottom edge that rises to a point at
 * 60.6,123.2 between them. notifyChanged reads the Canvas from args[0] and the Looper from
 * args[1], and it passes that Looper to every obtain call and to releasePools.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class BookmarkIcon extends SvgElement {
    
    public BookmarkIcon() {
        type = 0;
        width = 116;
        height = 128;
        revision = 0;
        colors = new int[]{
            0xffffb145, 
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
        
        // path (#ffffb145)
        paint.setColor(colors[0]);
        Path path = obtainPath(looper);
        moveTo(path, 0F, 0F);
        lineTo(path, 116F, 0F);
        lineTo(path, 116F, 120F);
        lineTo(path, 116F, 120F);
        // Curve from 116,120 to 108,128, so the corner radius is 128 - 120 = 8.
        cubicTo(path, 116F, 124.4F, 112.4F, 128F, 108F, 128F);
        cubicTo(path, 107.7F, 128F, 107.5F, 128F, 107.2F, 128F);
        // The bottom edge runs inward to 60.6,123.2, which is 4.8 units above the base, then back
        // down to 8.8,128.
        lineTo(path, 60.6F, 123.2F);
        lineTo(path, 8.8F, 128F);
        lineTo(path, 8.8F, 128F);
        cubicTo(path, 4.4F, 128.4F, 0.5F, 125.2F, 0.1F, 120.8F);
        cubicTo(path, 0.1F, 120.6F, 0.1F, 120.3F, 0.1F, 120F);
        lineTo(path, 0.1F, 0F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        
        releasePools(looper);
    }
}
