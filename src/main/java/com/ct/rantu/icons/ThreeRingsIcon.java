/*
 * Draws a large speech-bubble outline holding three small rings, all as filled paths in a 60 by 60
 * box. Each ring and the bubble is one path made of an inner and an outer contour that wind in
 * opposite directions, so filling with WINDING leaves only the band between them. One fill paint
 * is shared and recoloured from colors[0] through colors[3] before each of the four draws.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class ThreeRingsIcon extends SvgElement {

    public ThreeRingsIcon() {
        type = 0;
        width = 60;
        height = 60;
        revision = 0;
        colors = new int[]{
                0xffaaaaaa,
                0xffaaaaaa,
                0xffaaaaaa,
                0xffaaaaaa,
        };
    }

    @Override
    public final void notifyChanged(Object... objects) {
        final Canvas canvas = (Canvas) objects[0];
        Looper looper = (Looper) objects[1];
        Path path;
        Paint paint;
        paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        paint = obtainPaintCopy(looper, paint);
        paint.setColor(colors[0]);
        path = obtainPath(looper);
        // The rightmost ring is centred near (42.5, 29.2). Its inner contour runs top, right,
        // bottom, left with radius about 2.2 (y 27.0 to 31.4). Its outer contour runs top, left,
        // bottom, right with radius about 3.8 (y 25.5 to 33.1), so the band is roughly 1.5 thick.
        moveTo(path, 42.5f, 27.0f);
        cubicTo(path, 43.7f, 27.0f, 44.7f, 28.1f, 44.7f, 29.2f);
        cubicTo(path, 44.7f, 30.3f, 43.6f, 31.4f, 42.5f, 31.4f);
        cubicTo(path, 41.3f, 31.4f, 40.3f, 30.3f, 40.3f, 29.2f);
        cubicTo(path, 40.3f, 28.1f, 41.3f, 27.0f, 42.5f, 27.0f);
        moveTo(path, 42.5f, 25.5f);
        cubicTo(path, 40.4f, 25.5f, 38.7f, 27.2f, 38.7f, 29.3f);
        cubicTo(path, 38.7f, 31.4f, 40.4f, 33.1f, 42.5f, 33.1f);
        cubicTo(path, 44.6f, 33.1f, 46.3f, 31.4f, 46.3f, 29.3f);
        cubicTo(path, 46.3f, 27.2f, 44.6f, 25.5f, 42.5f, 25.5f);
        lineTo(path, 42.5f, 25.5f);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        // Drawing each ring on its own lets each take its own colour; the fill style and flags
        // carry over on the reused paint.
        canvas.drawPath(path, paint);
        paint.setColor(colors[1]);
        path = obtainPath(looper);
        // The middle ring repeats the same shapes shifted 12 units left, to centre x 30.5.
        moveTo(path, 30.5f, 27.0f);
        cubicTo(path, 31.7f, 27.0f, 32.7f, 28.1f, 32.7f, 29.2f);
        cubicTo(path, 32.7f, 30.3f, 31.6f, 31.4f, 30.5f, 31.4f);
        cubicTo(path, 29.4f, 31.4f, 28.3f, 30.3f, 28.3f, 29.2f);
        cubicTo(path, 28.3f, 28.1f, 29.3f, 27.0f, 30.5f, 27.0f);
        moveTo(path, 30.5f, 25.5f);
        cubicTo(path, 28.4f, 25.5f, 26.7f, 27.2f, 26.7f, 29.3f);
        cubicTo(path, 26.7f, 31.4f, 28.3f, 33.1f, 30.5f, 33.1f);
        cubicTo(path, 32.7f, 33.1f, 34.3f, 31.4f, 34.3f, 29.3f);
        cubicTo(path, 34.3f, 27.2f, 32.6f, 25.5f, 30.5f, 25.5f);
        lineTo(path, 30.5f, 25.5f);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        paint.setColor(colors[2]);
        path = obtainPath(looper);
        // The left ring shifts another 12 units, to centre x 18.5, so the ring centres at 18.5,
        // 30.5 and 42.5 are evenly spaced about the middle of the bubble.
        moveTo(path, 18.5f, 27.0f);
        cubicTo(path, 19.7f, 27.0f, 20.7f, 28.1f, 20.7f, 29.2f);
        cubicTo(path, 20.7f, 30.3f, 19.6f, 31.4f, 18.5f, 31.4f);
        cubicTo(path, 17.3f, 31.4f, 16.3f, 30.3f, 16.3f, 29.2f);
        cubicTo(path, 16.3f, 28.1f, 17.3f, 27.0f, 18.5f, 27.0f);
        moveTo(path, 18.5f, 25.5f);
        cubicTo(path, 16.4f, 25.5f, 14.7f, 27.2f, 14.7f, 29.3f);
        cubicTo(path, 14.7f, 31.4f, 16.4f, 33.1f, 18.5f, 33.1f);
        cubicTo(path, 20.6f, 33.1f, 22.3f, 31.4f, 22.3f, 29.3f);
        cubicTo(path, 22.3f, 27.2f, 20.6f, 25.5f, 18.5f, 25.5f);
        lineTo(path, 18.5f, 25.5f);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        paint.setColor(colors[3]);
        path = obtainPath(looper);
        // The inner bubble contour starts at the top, (30.3, 9.0), and runs clockwise on screen.
        // It passes the right side and the tail at the lower right near (52, 46), then returns
        // through the left side near x 8.8.
        moveTo(path, 30.3f, 9.0f);
        lineTo(path, 30.3f, 9.0f);
        cubicTo(path, 40.5f, 9.0f, 49.3f, 15.8f, 51.5f, 25.1f);
        cubicTo(path, 52.3f, 28.4f, 52.1f, 31.5f, 51.4f, 34.7f);
        cubicTo(path, 50.6f, 37.4f, 50.6f, 40.4f, 51.5f, 43.4f);
        lineTo(path, 52.1f, 45.8f);
        cubicTo(path, 52.4f, 47.0f, 52.2f, 48.2f, 51.3f, 49.3f);
        cubicTo(path, 50.5f, 50.5f, 49.2f, 51.1f, 47.7f, 51.1f);
        cubicTo(path, 47.2f, 51.1f, 46.9f, 51.1f, 46.6f, 51.0f);
        cubicTo(path, 46.5f, 51.0f, 41.2f, 49.5f, 37.5f, 49.5f);
        cubicTo(path, 36.0f, 49.5f, 34.9f, 49.6f, 33.9f, 49.8f);
        cubicTo(path, 32.9f, 50.0f, 32.0f, 50.0f, 30.3f, 50.0f);
        cubicTo(path, 19.5f, 50.0f, 10.3f, 42.5f, 8.8f, 32.4f);
        cubicTo(path, 8.1f, 26.5f, 9.7f, 20.8f, 13.6f, 16.5f);
        cubicTo(path, 17.7f, 11.7f, 23.9f, 9.0f, 30.3f, 9.0f);
        // The outer bubble contour starts 1.5 above the inner one, at (30.3, 7.5), and runs the
        // other way, left first. The winding numbers therefore cancel inside, and the outline band
        // is about 1.5 thick at the top.
        moveTo(path, 30.3f, 7.5f);
        cubicTo(path, 16.5f, 7.5f, 5.6f, 19.0f, 7.5f, 32.6f);
        cubicTo(path, 9.0f, 43.1f, 18.6f, 51.5f, 30.5f, 51.5f);
        cubicTo(path, 33.9f, 51.5f, 34.5f, 50.9f, 37.5f, 50.9f);
        cubicTo(path, 41.1f, 50.9f, 46.4f, 52.4f, 46.4f, 52.4f);
        cubicTo(path, 46.8f, 52.5f, 47.4f, 52.5f, 47.9f, 52.5f);
        cubicTo(path, 51.7f, 52.5f, 54.7f, 49.1f, 53.6f, 45.4f);
        lineTo(path, 53.0f, 43.0f);
        cubicTo(path, 52.2f, 40.4f, 52.1f, 37.6f, 52.9f, 35.0f);
        cubicTo(path, 53.8f, 31.8f, 54.0f, 28.2f, 53.2f, 24.6f);
        cubicTo(path, 50.9f, 15.2f, 41.7f, 7.5f, 30.3f, 7.5f);
        lineTo(path, 30.3f, 7.5f);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
        releasePools(looper);
    }
}
