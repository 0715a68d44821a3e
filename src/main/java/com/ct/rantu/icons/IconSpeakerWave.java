/*
 * Draws a white speaker-like outline with two filled sound arcs to its right in a 30 by 30 space.
 * One fill paint draws both arcs, its color reset from colors[0] to colors[1] between them. One
 * stroke paint, 2 wide, draws the body in colors[2]. Every path is closed.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconSpeakerWave extends SvgElement {


    {
        super.type = 0;
        super.width = 30;
        super.height = 30;
        super.revision = 0;
        super.colors = new int[] {0xffffffff,0xffffffff,0xffffffff};
    }
    @Override
    public void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Style.FILL);
        {
            Paint paint1 = obtainPaint(looper);
            paint1.setFlags(389);
            paint1.setStyle(Style.STROKE);
            {
                Paint paint2 = obtainPaintCopy(looper, paint);
                paint2.setColor(colors[0]);
                {
                    Path path = obtainPath(looper);
                    // The outer arc is a closed crescent spanning y 6.0 to 24.9 and reaching out
                    // to x 29.7 before returning along its inner edge. The lineTo calls to the
                    // point the path already sits at add no area to the fill.
                    moveTo(path, 19.1f, 24.1f);
                    lineTo(path, 19.1f, 24.1f);
                    cubicTo(path, 19.1f, 23.6f, 19.4f, 23.3f, 19.9f, 23.2f);
                    cubicTo(path, 22.3f, 23.0f, 24.2f, 21.9f, 25.7f, 20.1f);
                    cubicTo(path, 26.9f, 18.6f, 27.5f, 16.9f, 27.3f, 15.0f);
                    cubicTo(path, 27.1f, 11.2f, 23.9f, 8.1f, 19.8f, 7.7f);
                    cubicTo(path, 19.4f, 7.7f, 19.0f, 7.3f, 19.0f, 6.9f);
                    lineTo(path, 19.0f, 6.8f);
                    lineTo(path, 19.0f, 6.8f);
                    cubicTo(path, 19.0f, 6.3f, 19.4f, 6.0f, 19.9f, 6.0f);
                    cubicTo(path, 22.8f, 6.3f, 25.2f, 7.5f, 27.0f, 9.8f);
                    cubicTo(path, 29.5f, 13.0f, 29.7f, 16.5f, 27.8f, 20.0f);
                    cubicTo(path, 26.1f, 23.0f, 23.4f, 24.6f, 20.0f, 24.9f);
                    cubicTo(path, 19.5f, 24.9f, 19.1f, 24.6f, 19.1f, 24.1f);
                    path.close();
                    path.setFillType(FillType.WINDING);
                    canvas.drawPath(path, paint2);
                }
                // paint2 is mutated in place; without this reset the inner arc would keep
                // colors[0].
                paint2.setColor(colors[1]);
                {
                    Path path1 = obtainPath(looper);
                    // The inner arc is about 1.5 thick and spans x 18.7 to 24.6 and y 10.9 to
                    // 20.4. It lies inside the outer arc's hollow without touching it, so the two
                    // fills show separately.
                    moveTo(path1, 19.7f, 20.2f);
                    cubicTo(path1, 19.3f, 20.2f, 18.9f, 19.9f, 18.8f, 19.5f);
                    cubicTo(path1, 18.7f, 19.0f, 19.1f, 18.6f, 19.6f, 18.6f);
                    cubicTo(path1, 20.8f, 18.5f, 21.6f, 17.9f, 22.1f, 17.0f);
                    cubicTo(path1, 22.8f, 15.8f, 22.7f, 14.8f, 21.8f, 13.7f);
                    cubicTo(path1, 21.2f, 13.0f, 20.5f, 12.6f, 19.5f, 12.5f);
                    cubicTo(path1, 19.0f, 12.5f, 18.7f, 12.0f, 18.7f, 11.6f);
                    cubicTo(path1, 18.7f, 11.1f, 19.2f, 10.8f, 19.7f, 10.9f);
                    cubicTo(path1, 21.2f, 11.0f, 22.4f, 11.7f, 23.2f, 12.8f);
                    cubicTo(path1, 24.4f, 14.4f, 24.6f, 16.2f, 23.6f, 17.9f);
                    cubicTo(path1, 22.8f, 19.3f, 21.4f, 20.2f, 19.7f, 20.4f);
                    cubicTo(path1, 19.8f, 20.2f, 19.8f, 20.2f, 19.7f, 20.2f);
                    path1.close();
                    path1.setFillType(FillType.WINDING);
                    canvas.drawPath(path1, paint2);
                }
            }
            {
                // Only color and width are set here. path2 is closed, so the stroke has joins all
                // round and no caps.
                Paint paint3 = obtainPaintCopy(looper, paint1);
                paint3.setColor(colors[2]);
                setStrokeWidth(paint3, 2.0f);
                {
                    Path path2 = obtainPath(looper);
                    // The body runs from (14.9, 24.4) round the narrow bottom, out to x 0.9 on the
                    // left, up near (13.6, 4.1), and down the right edge at about x 14.9. It ends
                    // where it began, so close() adds no visible segment.
                    moveTo(path2, 14.9f, 24.4f);
                    cubicTo(path2, 14.9f, 25.4f, 14.1f, 26.1f, 13.1f, 26.0f);
                    cubicTo(path2, 12.7f, 26.0f, 12.3f, 25.8f, 12.0f, 25.6f);
                    cubicTo(path2, 5.8f, 20.7f, 5.9f, 21.5f, 3.6f, 21.2f);
                    cubicTo(path2, 2.0f, 21.0f, 0.9f, 19.7f, 0.9f, 18.3f);
                    cubicTo(path2, 0.9f, 16.9f, 0.9f, 13.5f, 0.9f, 12.1f);
                    cubicTo(path2, 0.9f, 10.4f, 2.4f, 9.1f, 4.3f, 9.1f);
                    cubicTo(path2, 5.8f, 9.1f, 7.2f, 8.9f, 12.0f, 4.4f);
                    cubicTo(path2, 12.5f, 4.1f, 13.0f, 3.9f, 13.6f, 4.1f);
                    cubicTo(path2, 14.3f, 4.3f, 14.8f, 4.7f, 14.8f, 5.3f);
                    cubicTo(path2, 14.9f, 6.0f, 14.8f, 6.7f, 14.8f, 7.5f);
                    cubicTo(path2, 14.9f, 11.1f, 14.9f, 19.6f, 14.9f, 24.4f);
                    path2.close();
                    canvas.drawPath(path2, paint3);
                }
            }
        }
        releasePools(looper);
    }
};
