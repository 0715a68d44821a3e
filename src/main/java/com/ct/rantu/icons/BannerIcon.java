/*
 * Paints a fixed 100 by 56 picture onto the Canvas passed in args[0]. The constructor sets the
 * size and a three-entry colour table. notifyChanged then fills three closed paths in order, and
 * each path takes its colour from that table by position. Every obtain call and the closing
 * releasePools call receive the same Looper from args[1]. Later fills paint over earlier ones, so
 * the full-area rectangle goes first as the backdrop.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class BannerIcon extends SvgElement {
    
    /**
     * All path coordinates below lie within 0 to 100 horizontally and 0 to 56 vertically, matching
     * width and height.
     */
    public BannerIcon() {
        type = 0;
        width = 100;
        height = 56;
        revision = 0;
        // notifyChanged reads these entries by index in draw order: entry 0 is the backdrop, and
        // entries 1 and 2 hold one shared value for the two later shapes. A new path needs a new
        // entry here, or its lookup throws ArrayIndexOutOfBoundsException.
        colors = new int[]{
            0xff333333, 0xff3d3d3d, 0xff3d3d3d, 
        };
    }
    
    /**
     * Expects at least two arguments, a Canvas and then a Looper. Fewer throws
     * ArrayIndexOutOfBoundsException, and values of other types throw ClassCastException at the
     * casts.
     */
    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        
        Paint localPaint = obtainPaint(looper);
        localPaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG
                 |Paint.DITHER_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        localPaint.setStyle(Paint.Style.FILL);

        // The three fills share this one paint, so each path sets only its own colour before
        // drawing.
        Paint paint = obtainPaintCopy(looper, localPaint);
        
        // path (#ff333333)
        paint.setColor(colors[0]);
        // Traces the outer edge 0,0 to 100,0 to 100,56 to 0,56 and back, covering the whole
        // declared area.
        Path path = obtainPath(looper);
        moveTo(path, 0F, 0F);
        lineTo(path, 100F, 0F);
        lineTo(path, 100F, 56F);
        lineTo(path, 0F, 56F);
        lineTo(path, 0F, 0F);
        path.close();
        canvas.drawPath(path, paint);
        
        // path (#ff3d3d3d)
        paint.setColor(colors[1]);
        path = obtainPath(looper);
        // Closed outline bounded by roughly x 44.7 to 55.3 and y 22.3 to 34.7.
        moveTo(path, 55.3F, 32.8F);
        cubicTo(path, 55.2F, 31.4F, 54.5F, 30.2F, 53.3F, 29.5F);
        cubicTo(path, 54.1F, 28.7F, 54.6F, 27.5F, 54.5F, 26.4F);
        cubicTo(path, 54.5F, 25.8F, 54.4F, 25.3F, 54.3F, 24.7F);
        cubicTo(path, 54.2F, 25F, 54.1F, 25.3F, 53.9F, 25.5F);
        lineTo(path, 53.9F, 25.5F);
        lineTo(path, 53.8F, 25.5F);
        lineTo(path, 53.8F, 25.5F);
        lineTo(path, 53.8F, 25.5F);
        lineTo(path, 53.8F, 25.5F);
        lineTo(path, 53.8F, 25.5F);
        lineTo(path, 53.8F, 25.2F);
        lineTo(path, 53.8F, 25.2F);
        lineTo(path, 53.8F, 25.1F);
        cubicTo(path, 53.9F, 24.6F, 53.9F, 24.1F, 53.9F, 23.7F);
        cubicTo(path, 53.9F, 23.2F, 53.7F, 22.8F, 53.5F, 22.4F);
        lineTo(path, 53.5F, 22.4F);
        cubicTo(path, 53.5F, 22.5F, 53.5F, 22.6F, 53.5F, 22.7F);
        cubicTo(path, 53.4F, 23.3F, 53F, 23.9F, 52.5F, 24.4F);
        cubicTo(path, 51.8F, 25F, 51.2F, 25.9F, 51F, 26.9F);
        cubicTo(path, 51F, 27F, 51F, 27.2F, 51F, 27.3F);
        cubicTo(path, 51F, 27.6F, 51F, 28F, 51.1F, 28.3F);
        lineTo(path, 51.1F, 28.3F);
        lineTo(path, 51.1F, 28.6F);
        cubicTo(path, 51.1F, 28.7F, 51.1F, 28.8F, 51.1F, 28.8F);
        cubicTo(path, 50.7F, 28.8F, 50.4F, 28.7F, 50F, 28.7F);
        lineTo(path, 49.4F, 28.7F);
        lineTo(path, 48.9F, 28.8F);
        cubicTo(path, 48.9F, 28.6F, 49F, 28.5F, 49F, 28.3F);
        cubicTo(path, 49F, 28.1F, 49F, 27.9F, 49F, 27.7F);
        cubicTo(path, 49F, 27.1F, 48.8F, 26.5F, 48.6F, 26F);
        cubicTo(path, 48.3F, 25.5F, 48F, 25.1F, 47.7F, 24.7F);
        cubicTo(path, 47.5F, 24.5F, 47.3F, 24.3F, 47.2F, 24.1F);
        lineTo(path, 47.1F, 23.9F);
        cubicTo(path, 47F, 23.8F, 46.9F, 23.6F, 46.8F, 23.4F);
        lineTo(path, 46.7F, 23.1F);
        cubicTo(path, 46.6F, 22.9F, 46.6F, 22.6F, 46.5F, 22.3F);
        lineTo(path, 46.5F, 22.3F);
        cubicTo(path, 46.1F, 23.2F, 46F, 24.2F, 46.3F, 25.1F);
        cubicTo(path, 46.4F, 25.2F, 46.4F, 25.4F, 46.4F, 25.5F);
        cubicTo(path, 46.4F, 25.6F, 46.4F, 25.6F, 46.4F, 25.7F);
        cubicTo(path, 46.5F, 25.8F, 46.5F, 25.9F, 46.4F, 26.1F);
        cubicTo(path, 46.4F, 26.1F, 46.4F, 26.1F, 46.4F, 26.2F);
        cubicTo(path, 46.4F, 26.3F, 46.3F, 26.4F, 46.3F, 26.5F);
        cubicTo(path, 46.1F, 26.2F, 46F, 26F, 45.9F, 25.7F);
        lineTo(path, 45.9F, 25.7F);
        cubicTo(path, 45.7F, 26.3F, 45.7F, 27F, 45.8F, 27.7F);
        lineTo(path, 45.8F, 27.8F);
        cubicTo(path, 45.9F, 28.5F, 46.2F, 29.1F, 46.6F, 29.6F);
        cubicTo(path, 45.5F, 30.3F, 44.8F, 31.5F, 44.7F, 32.8F);
        cubicTo(path, 44.7F, 33F, 44.7F, 33.2F, 44.7F, 33.4F);
        cubicTo(path, 44.7F, 33.8F, 44.8F, 34.3F, 45F, 34.7F);
        // Straight base at y 34.7 from x 45 to 55.1, before the last curves climb back to the
        // start point 55.3,32.8.
        lineTo(path, 55.1F, 34.7F);
        cubicTo(path, 55.3F, 34.3F, 55.3F, 33.8F, 55.3F, 33.3F);
        cubicTo(path, 55.3F, 33.2F, 55.3F, 33F, 55.3F, 32.8F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        
        // path (#ff3d3d3d)
        paint.setColor(colors[2]);
        // Small closed shape within roughly x 51.1 to 53 and y 21.4 to 24.9. It is drawn last, so
        // it paints over anything already beneath it.
        path = obtainPath(looper);
        moveTo(path, 52.8F, 22.9F);
        cubicTo(path, 52.9F, 22.7F, 53F, 22.3F, 52.9F, 22F);
        cubicTo(path, 52.8F, 21.7F, 52.6F, 21.5F, 52.3F, 21.4F);
        cubicTo(path, 52.6F, 21.9F, 52.2F, 22.6F, 51.5F, 23.3F);
        cubicTo(path, 51.2F, 23.8F, 51.1F, 24.4F, 51.4F, 24.9F);
        cubicTo(path, 51.5F, 24.2F, 52.2F, 24F, 52.8F, 22.9F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        
        // Comes after the final drawPath and takes the same Looper used by every obtain call
        // above.
        releasePools(looper);
    }
}
