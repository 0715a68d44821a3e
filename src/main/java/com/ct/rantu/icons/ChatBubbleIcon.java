/*
 * Draws a 24x24 speech-bubble picture with four fills: three small round dots in a row and a
 * bubble outline made as a ring. The constructor sets the size and four color slots, all -1.
 * notifyChanged recolors one fill paint from slots 0 to 3 before each shape and calls
 * releasePools(filter) after the last draw.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 聊天气泡图标 (24x24, 三个圆点加气泡轮廓).
 */
public final class ChatBubbleIcon extends SvgElement {

    public ChatBubbleIcon() {
        this.type = 0;
        this.width = 24;
        this.height = 24;
        this.revision = 0;
        // Slots 0 to 2 are the dots from right to left, and slot 3 is the bubble, which matches
        // the drawing order.
        int[] colors = new int[4];
        colors[0] = -1;
        colors[1] = -1;
        colors[2] = -1;
        colors[3] = -1;
        this.colors = colors;
    }

    /**
     * values[0] must be a Canvas and values[1] a Looper, or the casts throw; fewer than two
     * entries throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void notifyChanged(Object... values) {
        // values[0]: Canvas, values[1]: Looper
        Canvas canvas = (Canvas) values[0];
        Looper filter = (Looper) values[1];
        Paint paint = obtainPaint(filter);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint tempPaint = obtainPaintCopy(filter, paint);
        tempPaint.setColor(this.colors[0]);
        // A dot of radius 1.5 centered at (17.0, 11.5). The next two dots repeat it 5 units
        // further left each time, at x 12.0 and 7.0, all at the same height.
        Path path2 = obtainPath(filter);
        moveTo(path2, 17.0f, 10.0f);
        cubicTo(path2, 17.8f, 10.0f, 18.5f, 10.7f, 18.5f, 11.5f);
        cubicTo(path2, 18.5f, 12.3f, 17.8f, 13.0f, 17.0f, 13.0f);
        cubicTo(path2, 16.2f, 13.0f, 15.5f, 12.3f, 15.5f, 11.5f);
        cubicTo(path2, 15.5f, 10.7f, 16.2f, 10.0f, 17.0f, 10.0f);
        path2.close();
        // EVEN_ODD on a single closed loop fills the same area WINDING would; the rule matters
        // only if another contour is added to this path.
        path2.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path2, tempPaint);
        tempPaint.setColor(this.colors[1]);
        Path path22 = obtainPath(filter);
        moveTo(path22, 12.0f, 10.0f);
        cubicTo(path22, 12.8f, 10.0f, 13.5f, 10.7f, 13.5f, 11.5f);
        cubicTo(path22, 13.5f, 12.3f, 12.8f, 13.0f, 12.0f, 13.0f);
        cubicTo(path22, 11.2f, 13.0f, 10.5f, 12.3f, 10.5f, 11.5f);
        cubicTo(path22, 10.5f, 10.7f, 11.2f, 10.0f, 12.0f, 10.0f);
        path22.close();
        path22.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path22, tempPaint);
        tempPaint.setColor(this.colors[2]);
        Path path3 = obtainPath(filter);
        moveTo(path3, 7.0f, 10.0f);
        cubicTo(path3, 7.8f, 10.0f, 8.5f, 10.7f, 8.5f, 11.5f);
        cubicTo(path3, 8.5f, 12.3f, 7.8f, 13.0f, 7.0f, 13.0f);
        cubicTo(path3, 6.2f, 13.0f, 5.5f, 12.3f, 5.5f, 11.5f);
        cubicTo(path3, 5.5f, 10.7f, 6.2f, 10.0f, 7.0f, 10.0f);
        path3.close();
        path3.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path3, tempPaint);
        tempPaint.setColor(this.colors[3]);
        // The bubble path holds two contours: an inner one starting at (12.0, 2.0) and an outer
        // one starting at (12.0, 0.0), with a band about 2 units wide between them.
        Path path4 = obtainPath(filter);
        moveTo(path4, 12.0f, 2.0f);
        cubicTo(path4, 16.4f, 2.0f, 20.3f, 5.2f, 21.2f, 9.6f);
        cubicTo(path4, 21.4f, 10.7f, 21.3f, 13.4f, 21.2f, 15.4f);
        cubicTo(path4, 21.1f, 17.7f, 21.0f, 18.7f, 21.2f, 19.4f);
        cubicTo(path4, 21.2f, 19.4f, 21.5f, 20.7f, 21.5f, 20.7f);
        lineTo(path4, 21.5f, 20.7f);
        cubicTo(path4, 21.6f, 21.1f, 21.4f, 21.5f, 21.3f, 21.6f);
        cubicTo(path4, 21.1f, 21.8f, 20.9f, 22.0f, 20.6f, 22.0f);
        cubicTo(path4, 20.5f, 22.0f, 20.5f, 22.0f, 20.4f, 22.0f);
        cubicTo(path4, 19.9f, 21.9f, 17.5f, 21.1f, 15.5f, 21.1f);
        cubicTo(path4, 14.6f, 21.1f, 14.0f, 21.2f, 13.5f, 21.3f);
        cubicTo(path4, 13.0f, 21.4f, 12.6f, 21.4f, 11.9f, 21.4f);
        cubicTo(path4, 7.2f, 21.4f, 3.2f, 17.8f, 2.5f, 13.1f);
        cubicTo(path4, 2.1f, 10.2f, 3.0f, 7.4f, 4.8f, 5.2f);
        cubicTo(path4, 6.7f, 3.2f, 9.3f, 2.0f, 12.0f, 2.0f);
        lineTo(path4, 12.0f, 2.0f);
        // The outer contour runs the opposite way round from the inner one. The inner one leaves
        // the top point heading right, while the outer one leaves it heading left.
        moveTo(path4, 12.0f, 0.0f);
        cubicTo(path4, 5.1f, 0.0f, -0.4f, 6.1f, 0.6f, 13.4f);
        cubicTo(path4, 1.3f, 18.9f, 6.1f, 23.4f, 12.0f, 23.4f);
        cubicTo(path4, 13.7f, 23.4f, 14.0f, 23.1f, 15.5f, 23.1f);
        cubicTo(path4, 17.3f, 23.1f, 19.8f, 23.9f, 19.8f, 23.9f);
        cubicTo(path4, 20.1f, 24.0f, 20.3f, 24.0f, 20.5f, 24.0f);
        cubicTo(path4, 22.4f, 24.0f, 23.8f, 22.2f, 23.3f, 20.2f);
        cubicTo(path4, 23.3f, 20.2f, 23.0f, 18.9f, 23.0f, 18.9f);
        cubicTo(path4, 22.7f, 17.9f, 23.5f, 11.5f, 23.1f, 9.1f);
        cubicTo(path4, 22.1f, 4.1f, 17.6f, 0.0f, 12.0f, 0.0f);
        lineTo(path4, 12.0f, 0.0f);
        path4.close();
        // With WINDING, the opposite directions give the inner area a winding count of 0, so it
        // stays unfilled and only the 2-unit band is painted. Reversing either contour would fill
        // the whole bubble solid.
        path4.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path4, tempPaint);
        releasePools(filter);
    }
}
