/*
 * Draws a 48 by 48 picture made of one filled shape and three open stroked lines onto the Canvas
 * in args[0]. It uses the Looper in args[1] for every obtain call and for releasePools. Two base
 * paints are prepared, one for fill and one for stroke. The filled path draws through a paint
 * obtained from the fill base, and all three strokes share one paint obtained from the stroke
 * base. Each draw reads its colour from the four-entry table by position, so the table order must
 * match the draw order.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class BugIcon extends SvgElement {
    
    public BugIcon() {
        type = 0;
        width = 48;
        height = 48;
        revision = 0;
        colors = new int[]{
            0xff999999, 0xff999999, 0xff999999, 0xff999999, 
        };
    }
    
    /**
     * Fewer than two arguments throws ArrayIndexOutOfBoundsException, and a non-Canvas or
     * non-Looper value fails at its cast.
     */
    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        
        Paint localPaint = obtainPaint(looper);
        localPaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG
                 |Paint.DITHER_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        localPaint.setStyle(Paint.Style.FILL);

        // Set to STROKE so that the open paths below render as lines rather than filled areas.
        Paint strokePaint = obtainPaint(looper);
        strokePaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG
                 |Paint.DITHER_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        Paint paint = obtainPaintCopy(looper, localPaint);
        
        // path (#ff999999)
        paint.setColor(colors[0]);
        Path path = obtainPath(looper);
        // Closed filled shape between roughly x 36.2 and 46.2 and y 9 and 19.4.
        moveTo(path, 46.2F, 16.8F);
        cubicTo(path, 46.2F, 16.8F, 43.3F, 19.4F, 40.7F, 16.2F);
        cubicTo(path, 38.1F, 13F, 38.5F, 10.7F, 36.2F, 9.4F);
        cubicTo(path, 36.2F, 9.4F, 40.1F, 9F, 41.2F, 11.8F);
        cubicTo(path, 42.3F, 14.6F, 44F, 17F, 46.2F, 16.8F);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        
        // path (#ff999999)
        Paint paint1 = obtainPaintCopy(looper, strokePaint);
        // Width 2 is set through the setStrokeWidth helper, and round caps and joins give the open
        // ends and bends a rounded finish.
        paint1.setColor(colors[1]);
        setStrokeWidth(paint1, 2.0F);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        // Open outline from 42.1,46 over the top and down to 6.6,46. It is never closed, so only
        // its line is drawn and the gap along the bottom stays open.
        moveTo(path, 42.1F, 46F);
        cubicTo(path, 42.8F, 43.6F, 43F, 41.4F, 42.8F, 39F);
        cubicTo(path, 42.3F, 33.7F, 39.8F, 29.5F, 35.8F, 27.2F);
        cubicTo(path, 35.8F, 27.2F, 35.8F, 27.2F, 35.7F, 27.2F);
        cubicTo(path, 37F, 24.8F, 36.7F, 22.2F, 36.7F, 22.2F);
        cubicTo(path, 40.9F, 24.1F, 43.1F, 22.1F, 43.1F, 22.1F);
        cubicTo(path, 40.6F, 20.5F, 38.2F, 16.6F, 36.4F, 13.7F);
        cubicTo(path, 34.6F, 10.8F, 33.3F, 11.4F, 32.5F, 11.6F);
        cubicTo(path, 30.8F, 12.1F, 27.8F, 17.7F, 27.5F, 21.9F);
        cubicTo(path, 27.4F, 22.8F, 27.5F, 23.8F, 27.7F, 24.7F);
        cubicTo(path, 26.6F, 24.6F, 25.5F, 24.5F, 24.3F, 24.5F);
        cubicTo(path, 22.9F, 24.5F, 21.6F, 24.6F, 20.3F, 24.8F);
        cubicTo(path, 20.7F, 23.5F, 20.9F, 22.2F, 20.8F, 20.8F);
        cubicTo(path, 20.5F, 16.6F, 19.4F, 14.1F, 16.1F, 10.6F);
        cubicTo(path, 12.8F, 7F, 12.3F, 2F, 12.3F, 2F);
        cubicTo(path, 11.5F, 3.5F, 10.1F, 8.2F, 11.5F, 11.7F);
        cubicTo(path, 12.9F, 15.2F, 11.2F, 16.4F, 11.2F, 16.4F);
        cubicTo(path, 10.4F, 15.7F, 10.1F, 13.7F, 10.1F, 13.7F);
        cubicTo(path, 8.2F, 20.1F, 10.2F, 24.6F, 12.5F, 27.4F);
        cubicTo(path, 8.8F, 29.8F, 6.4F, 34F, 5.9F, 39F);
        cubicTo(path, 5.7F, 41.4F, 5.9F, 43.5F, 6.6F, 46F);
        canvas.drawPath(path, paint1);
        
        // path (#ff999999)
        paint1.setColor(colors[2]);
        // paint1 is reused, so these width, cap and join calls restate values already set. Only
        // the colour can differ between the last three draws.
        setStrokeWidth(paint1, 2.0F);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        // Horizontal segment 8.2 long at y 39.2, running from x 11.8 to 20. The next segment
        // repeats it at x 28.9 to 37.1.
        moveTo(path, 11.8F, 39.2F);
        lineTo(path, 20F, 39.2F);
        canvas.drawPath(path, paint1);
        
        // path (#ff999999)
        paint1.setColor(colors[3]);
        setStrokeWidth(paint1, 2.0F);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        path = obtainPath(looper);
        moveTo(path, 28.9F, 39.2F);
        lineTo(path, 37.1F, 39.2F);
        canvas.drawPath(path, paint1);
        
        // Comes after the last drawPath, with the same Looper given to every obtain call.
        releasePools(looper);
    }
}
