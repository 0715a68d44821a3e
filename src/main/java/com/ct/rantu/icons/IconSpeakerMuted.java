/*
 * Draws a white speaker-like body, two sound arcs and a diagonal slash in a 30 by 30 space. Five
 * paths are drawn in this order: slash, outer arc, inner arc, the main outline piece, then a short
 * outline piece. Each reads its own colors slot, 0 to 4 in that order. The slash and outline use
 * stroke paints, and the arcs share one fill paint.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class IconSpeakerMuted extends SvgElement {


    {
        super.type = 0;
        super.width = 30;
        super.height = 30;
        super.revision = 0;
        super.colors = new int[] {0xffffffff,0xffffffff,0xffffffff,0xffffffff,0xffffffff};
    }
    @Override
    public void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Style.FILL);
        {
            // This stroke base is separate from the fill base above. The slash and outline paints
            // come from it, and the arcs' paint comes from the fill base.
            Paint paint1 = obtainPaint(looper);
            paint1.setFlags(389);
            paint1.setStyle(Style.STROKE);
            {
                Paint paint2 = obtainPaintCopy(looper, paint1);
                paint2.setColor(colors[0]);
                setStrokeWidth(paint2, 2.0f);
                paint2.setStrokeCap(Cap.ROUND);
                {
                    Path path = obtainPath(looper);
                    // The slash runs from (25.9, 26.5) to (3.9, 2.5), 22 across and 24 down. It is
                    // 2 wide with round caps, and it passes x 14.9 at about y 14.5.
                    moveTo(path, 25.9f, 26.5f);
                    lineTo(path, 3.9f, 2.5f);
                    canvas.drawPath(path, paint2);
                }
            }
            {
                Paint paint3 = obtainPaintCopy(looper, paint);
                paint3.setColor(colors[1]);
                {
                    Path path1 = obtainPath(looper);
                    // The outer arc is a closed crescent about 2 thick. It goes from (27.8, 19.5)
                    // round the right side to (20, 5.5) at the top, then back along its inner
                    // edge, and its lower end stops near y 21.
                    moveTo(path1, 27.8f, 19.5f);
                    cubicTo(path1, 29.8f, 16.0f, 29.5f, 12.5f, 27.0f, 9.3f);
                    cubicTo(path1, 25.3f, 7.0f, 22.9f, 5.8f, 20.0f, 5.5f);
                    cubicTo(path1, 19.5f, 5.5f, 19.1f, 5.8f, 19.1f, 6.3f);
                    lineTo(path1, 19.1f, 6.4f);
                    cubicTo(path1, 19.1f, 6.8f, 19.4f, 7.2f, 19.9f, 7.2f);
                    cubicTo(path1, 24.0f, 7.6f, 27.1f, 10.7f, 27.4f, 14.5f);
                    cubicTo(path1, 27.5f, 16.4f, 27.0f, 18.1f, 25.8f, 19.6f);
                    cubicTo(path1, 25.7f, 19.7f, 25.7f, 19.7f, 25.6f, 19.8f);
                    lineTo(path1, 26.8f, 21.1f);
                    cubicTo(path1, 27.1f, 20.6f, 27.5f, 20.1f, 27.8f, 19.5f);
                    path1.close();
                    path1.setFillType(FillType.WINDING);
                    canvas.drawPath(path1, paint3);
                }
                // paint3 is reused, so this reset is what gives the inner arc colors[2] rather
                // than colors[1].
                paint3.setColor(colors[2]);
                {
                    Path path2 = obtainPath(looper);
                    moveTo(path2, 23.7f, 17.2f);
                    cubicTo(path2, 24.7f, 15.5f, 24.6f, 13.7f, 23.3f, 12.1f);
                    cubicTo(path2, 22.4f, 11.0f, 21.3f, 10.3f, 19.8f, 10.2f);
                    cubicTo(path2, 19.3f, 10.2f, 18.9f, 10.5f, 18.8f, 10.9f);
                    cubicTo(path2, 18.8f, 11.4f, 19.1f, 11.8f, 19.6f, 11.8f);
                    cubicTo(path2, 20.6f, 11.9f, 21.3f, 12.3f, 21.9f, 13.0f);
                    cubicTo(path2, 22.7f, 14.1f, 22.8f, 15.2f, 22.2f, 16.3f);
                    lineTo(path2, 23.4f, 17.6f);
                    cubicTo(path2, 23.5f, 17.5f, 23.6f, 17.4f, 23.7f, 17.2f);
                    path2.close();
                    path2.setFillType(FillType.WINDING);
                    canvas.drawPath(path2, paint3);
                }
            }
            {
                Paint paint4 = obtainPaintCopy(looper, paint1);
                paint4.setColor(colors[3]);
                setStrokeWidth(paint4, 2.0f);
                paint4.setStrokeCap(Cap.ROUND);
                {
                    Path path3 = obtainPath(looper);
                    // This main piece runs from (4.7, 8.6) down the left, round the bottom and up
                    // to (14.8, 19.2), open at both ends. With the next piece, it leaves two
                    // stretches undrawn: the right edge between y 8.7 and 19.2, and the upper left
                    // toward (11.2, 4.7). The slash crosses these gaps near (14.9, 14.5) and (7.8,
                    // 6.9).
                    moveTo(path3, 4.7f, 8.6f);
                    cubicTo(path3, 4.5f, 8.6f, 4.4f, 8.6f, 4.2f, 8.6f);
                    cubicTo(path3, 2.3f, 8.6f, 0.8f, 9.9f, 0.8f, 11.6f);
                    cubicTo(path3, 0.8f, 13.0f, 0.8f, 16.4f, 0.8f, 17.8f);
                    cubicTo(path3, 0.8f, 19.2f, 2.0f, 20.5f, 3.5f, 20.7f);
                    cubicTo(path3, 5.8f, 21.0f, 5.7f, 20.2f, 11.9f, 25.1f);
                    cubicTo(path3, 12.2f, 25.3f, 12.6f, 25.5f, 13.0f, 25.5f);
                    cubicTo(path3, 14.0f, 25.5f, 14.8f, 24.8f, 14.8f, 23.9f);
                    cubicTo(path3, 14.8f, 22.6f, 14.8f, 20.9f, 14.8f, 19.2f);
                    canvas.drawPath(path3, paint4);
                }
                // The short piece climbs from (14.9, 8.7) to (14.9, 4.7), then curves left to
                // (11.2, 4.7). Round caps finish both pieces at the gaps.
                paint4.setColor(colors[4]);
                setStrokeWidth(paint4, 2.0f);
                paint4.setStrokeCap(Cap.ROUND);
                {
                    Path path4 = obtainPath(looper);
                    moveTo(path4, 14.9f, 8.7f);
                    cubicTo(path4, 14.9f, 8.0f, 14.9f, 7.4f, 14.9f, 6.9f);
                    cubicTo(path4, 14.9f, 6.2f, 14.9f, 5.5f, 14.9f, 4.7f);
                    cubicTo(path4, 14.8f, 4.1f, 14.4f, 3.6f, 13.7f, 3.5f);
                    cubicTo(path4, 13.1f, 3.3f, 12.6f, 3.5f, 12.1f, 3.8f);
                    cubicTo(path4, 11.8f, 4.1f, 11.5f, 4.4f, 11.2f, 4.7f);
                    canvas.drawPath(path4, paint4);
                }
            }
        }
        releasePools(looper);
    }
};
