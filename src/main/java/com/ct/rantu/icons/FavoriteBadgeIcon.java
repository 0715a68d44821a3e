/*
 * Draws a 24x24 badge: a filled disc covering the whole box in color slot 0, then a heart-shaped
 * fill in slot 1 painted over it. Both shapes share one fill paint whose color changes between the
 * two draws. Drawing order alone puts the second shape on top.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 圆形底上带心形的徽标 (24x24).
 */
public final class FavoriteBadgeIcon extends SvgElement {

    public FavoriteBadgeIcon() {
        this.type = 0;
        this.width = 24;
        this.height = 24;
        this.revision = 0;
        int[] colors = new int[2];
        colors[0] = -432281;
        colors[1] = -1;
        this.colors = colors;
    }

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
        // A disc centered at (12, 12) with radius 12. Its four cubics use handles 6.6 long, 0.55
        // of the radius.
        Path path2 = obtainPath(filter);
        moveTo(path2, 12.0f, 0.0f);
        cubicTo(path2, 18.6f, 0.0f, 24.0f, 5.4f, 24.0f, 12.0f);
        cubicTo(path2, 24.0f, 18.6f, 18.6f, 24.0f, 12.0f, 24.0f);
        cubicTo(path2, 5.4f, 24.0f, 0.0f, 18.6f, 0.0f, 12.0f);
        cubicTo(path2, 0.0f, 5.4f, 5.4f, 0.0f, 12.0f, 0.0f);
        path2.close();
        path2.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path2, tempPaint);
        // This is set only after the disc is drawn; setting it earlier would paint the disc in
        // slot 1's color as well.
        tempPaint.setColor(this.colors[1]);
        // The heart spans x 5 to 19 and y 6 to 18.6 and is centered on x 12 like the disc, with
        // its notch at (12, 8.2) and its tip at (12, 18.6).
        Path path22 = obtainPath(filter);
        moveTo(path22, 15.1f, 6.0f);
        cubicTo(path22, 13.8f, 6.0f, 12.7f, 7.1f, 12.0f, 8.2f);
        cubicTo(path22, 11.3f, 7.1f, 10.2f, 6.0f, 8.9f, 6.0f);
        cubicTo(path22, 6.7f, 6.0f, 5.0f, 8.0f, 5.0f, 10.3f);
        cubicTo(path22, 5.0f, 11.4f, 5.8f, 13.0f, 6.7f, 13.9f);
        cubicTo(path22, 8.1f, 15.7f, 11.7f, 18.6f, 12.0f, 18.6f);
        cubicTo(path22, 12.4f, 18.6f, 15.9f, 15.7f, 17.3f, 13.9f);
        cubicTo(path22, 18.2f, 13.0f, 19.0f, 11.4f, 19.0f, 10.3f);
        cubicTo(path22, 19.0f, 8.0f, 17.3f, 6.0f, 15.1f, 6.0f);
        lineTo(path22, 15.1f, 6.0f);
        path22.close();
        path22.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path22, tempPaint);
        releasePools(filter);
    }
}
