/*
 * Draws a fixed vector image: a rectangle filling the bounds, a translucent pill across the width,
 * a gradient-filled shape at the pill's left end, three petal-shaped curves above that shape and
 * three small bars over it. The constructor fixes the nominal size and the palette. reset builds
 * the single gradient that notifyChanged reads as shaders[0]. getPadding reports constant insets.
 * notifyChanged takes a canvas, looper and rect from its arguments, recomputes bounds, then fills
 * each closed path in turn, so later shapes cover earlier ones.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class CommentListLabelGoodpoint extends SvgElement {

    /**
     * Sets the nominal size and the palette. colors[0] fills the background, colors[1] the pill,
     * colors[2] to colors[4] the three curves, and colors[5] to colors[7] the three bars, in
     * drawing order.
     */
    public CommentListLabelGoodpoint() {
        type = 3;
        width = 154;
        height = 68;
        bounds = new Rect();
        revision = 0;
        colors = new int[] {
        	0xFFFFFFFF, 0x19FF9F4C, 0xFFACE265, 0xFF5EC04E, 0xFF00AF49, 0x2653300B,
            0x2653300B, 0x2653300B
        };
    }

    // Coordinates follow a 156x70 design; anything beyond that stretches with the bounds.
    @Override
    public final void notifyChanged(Object... args)
    {
        // Arguments are read by position: canvas, then looper, then rect. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a value of another type throws ClassCastException.
        Canvas canvas = (Canvas)args[0];
        Looper looper = (Looper)args[1];
        Rect rect = (Rect)args[2];
        Paint paint;
        Paint paint1;
        Path path;
        Paint paint2;
        Path path1;
        Paint paint3;
        Path path2;
        // Every coordinate below reads bounds.width() or bounds.height(), so bounds must be
        // recomputed from the incoming rect before any path is built.
        scaleRect(rect, bounds, scaleX, scaleY);
        // Every later paint is copied from this base paint, so the flags and fill style set on it
        // apply to each of them.
        paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint1 = obtainPaintCopy(looper, paint);
        paint1.setColor(colors[0]);
        path = obtainPath(looper);
        moveTo(path, 0.0F, 0.0F);
        // The x term reduces to bounds.width(), and the y term on the next line reduces to
        // bounds.height(), so the rectangle covers all of bounds. For 200x90 bounds it spans (0,0)
        // to (200,90).
        lineTo(path, 0.0F + 156F * 1.0F + (bounds.width() - 156F) * 1.0F, 0.0F);
        lineTo(path, 0.0F + 156F * 1.0F + (bounds.width() - 156F) * 1.0F, 0.0F + 70F * 1.0F + (bounds.height() - 70F) * 1.0F);
        lineTo(path, 0.0F, 0.0F + 70F * 1.0F + (bounds.height() - 70F) * 1.0F);
        lineTo(path, 0.0F, 0.0F);
        path.close();
        canvas.drawPath(path, paint1);
        // The background has already been drawn, so paint1 is recoloured and reused for the pill.
        paint1.setColor(colors[1]);
        path1 = obtainPath(looper);
        // Only the pill's right end moves with extra width, while its left end stays at x 11.8.
        // Every y value gets half the extra height, which centres the 38-unit-tall pill. With
        // 200x90 bounds the offset is (90-70)*0.5 = 10, so the pill spans y 26.4 to 64.4 and
        // reaches x 155.8+44 = 199.8.
        moveTo(path1, 30.8F, 16.4F + (bounds.height() - 70F) * 0.5F);
        lineTo(path1, 136.8F + (bounds.width() - 156F) * 1.0F, 16.4F + (bounds.height() - 70F) * 0.5F);
        // Each end is a pair of cubic curves reaching 19 units, from 136.8 to 155.8 across and
        // from 16.4 through 35.4 to 54.4 down, which rounds the caps.
        cubicTo(path1,
                147.3F + (bounds.width() - 156F) * 1.0F, 16.4F + (bounds.height() - 70F) * 0.5F,
                155.8F + (bounds.width() - 156F) * 1.0F, 24.9F + (bounds.height() - 70F) * 0.5F,
                155.8F + (bounds.width() - 156F) * 1.0F, 35.4F + (bounds.height() - 70F) * 0.5F);
        lineTo(path1, 155.8F + (bounds.width() - 156F) * 1.0F, 35.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1, 
                155.8F + (bounds.width() - 156F) * 1.0F, 45.9F + (bounds.height() - 70F) * 0.5F,
                147.3F + (bounds.width() - 156F) * 1.0F, 54.4F + (bounds.height() - 70F) * 0.5F,
                136.8F + (bounds.width() - 156F) * 1.0F, 54.4F + (bounds.height() - 70F) * 0.5F);
        lineTo(path1, 30.8F, 54.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1,
        		20.3F, 54.4F + (bounds.height() - 70F) * 0.5F,
        		11.8F, 45.9F + (bounds.height() - 70F) * 0.5F,
        		11.8F, 35.4F + (bounds.height() - 70F) * 0.5F);
        lineTo(path1, 11.8F, 35.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1,
        		11.8F, 24.9F + (bounds.height() - 70F) * 0.5F,
        		20.2F, 16.4F + (bounds.height() - 70F) * 0.5F,
        		30.8F, 16.4F + (bounds.height() - 70F) * 0.5F);
        path1.close();
        path1.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path1, paint1);
        // paint2 gets the gradient below, so it is kept separate from the paints that use solid
        // colours.
        paint2 = obtainPaintCopy(looper, paint);
        path1 = obtainPath(looper);
        // Four cubic segments close a shape spanning roughly x 12 to 36.7 and y 17.7 to 54.3. Its
        // x values are fixed, and only the vertical centring offset is applied.
        moveTo(path1, 12.9F, 23.800001F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1,
                13.8F, 20.400002F + (bounds.height() - 70F) * 0.5F,
                19.3F, 17.7F + (bounds.height() - 70F) * 0.5F,
                26.4F, 19.7F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1,
                33.5F, 21.7F + (bounds.height() - 70F) * 0.5F,
                36.7F, 26.5F + (bounds.height() - 70F) * 0.5F,
                35.8F, 30.0F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1,
                34.9F, 33.5F + (bounds.height() - 70F) * 0.5F,
                23.3F, 54.3F + (bounds.height() - 70F) * 0.5F,
                17.6F, 52.8F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path1,
                11.9F, 51.2F + (bounds.height() - 70F) * 0.5F,
                12.0F, 27.1F + (bounds.height() - 70F) * 0.5F,
                12.9F, 23.800001F + (bounds.height() - 70F) * 0.5F);
        path1.close();
        // shaders[0] is the gradient built in reset, so reset has to have populated shaders before
        // this draw runs.
        paint2.setShader(shaders[0]);
        path1.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path1, paint2);
        // paint3 is copied from the base paint, which never had a shader set, rather than from
        // paint2. Its solid colours are therefore not overridden by the gradient.
        paint3 = obtainPaintCopy(looper, paint);
        paint3.setColor(colors[2]);
        path2 = obtainPath(looper);
        // Each of the three curves is four cubic segments that start and end at the same point.
        // They meet near (26.5, 18.2), above the gradient shape, and take the vertical offset but
        // no horizontal stretch.
        moveTo(path2, 19.7F, 6.6F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                22.4F, 6.6F + (bounds.height() - 70F) * 0.5F,
                25.0F, 7.9F + (bounds.height() - 70F) * 0.5F,
                26.5F, 10.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                27.9F, 12.799999F + (bounds.height() - 70F) * 0.5F,
                27.8F, 15.799999F + (bounds.height() - 70F) * 0.5F,
                26.4F, 18.1F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                23.7F, 18.1F + (bounds.height() - 70F) * 0.5F,
                21.1F, 16.800001F + (bounds.height() - 70F) * 0.5F,
                19.6F, 14.3F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                18.1F, 11.799999F + (bounds.height() - 70F) * 0.5F,
                18.3F, 9.1F + (bounds.height() - 70F) * 0.5F,
                19.7F, 6.6F + (bounds.height() - 70F) * 0.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint3);
        // Each remaining shape reuses paint3 with the next palette entry and a new path from
        // obtainPath.
        paint3.setColor(colors[3]);
        path2 = obtainPath(looper);
        moveTo(path2, 30.1F, 5.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                32.1F, 7.3F + (bounds.height() - 70F) * 0.5F,
                33.0F, 10.1F + (bounds.height() - 70F) * 0.5F,
                32.2F, 12.9F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                31.4F, 15.699999F + (bounds.height() - 70F) * 0.5F,
                29.3F, 17.7F + (bounds.height() - 70F) * 0.5F,
                26.6F, 18.3F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                24.6F, 16.4F + (bounds.height() - 70F) * 0.5F,
                23.7F, 13.599998F + (bounds.height() - 70F) * 0.5F,
                24.5F, 10.799999F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                25.3F, 8.1F + (bounds.height() - 70F) * 0.5F,
                27.5F, 6.1F + (bounds.height() - 70F) * 0.5F,
                30.1F, 5.4F + (bounds.height() - 70F) * 0.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint3);
        paint3.setColor(colors[4]);
        path2 = obtainPath(looper);
        moveTo(path2, 38.4F, 11.7F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                38.4F, 14.4F + (bounds.height() - 70F) * 0.5F,
                37.1F, 17.0F + (bounds.height() - 70F) * 0.5F,
                34.6F, 18.5F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                32.1F, 20.0F + (bounds.height() - 70F) * 0.5F,
                29.2F, 19.8F + (bounds.height() - 70F) * 0.5F,
                26.9F, 18.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                26.9F, 15.7F + (bounds.height() - 70F) * 0.5F,
                28.2F, 13.099999F + (bounds.height() - 70F) * 0.5F,
                30.7F, 11.599999F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                33.2F, 10.099999F + (bounds.height() - 70F) * 0.5F,
                36.1F, 10.3F + (bounds.height() - 70F) * 0.5F,
                38.4F, 11.7F + (bounds.height() - 70F) * 0.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint3);
        // The three bars come last so they sit on top of the gradient shape. Each bar is two
        // straight edges joined by cubic ends, at fixed x positions.
        paint3.setColor(colors[5]);
        path2 = obtainPath(looper);
        moveTo(path2, 25.0F, 35.3F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                24.7F, 36.3F + (bounds.height() - 70F) * 0.5F,
                25.3F, 37.3F + (bounds.height() - 70F) * 0.5F,
                26.3F, 37.6F + (bounds.height() - 70F) * 0.5F);
        lineTo(path2, 31.2F, 38.899998F + (bounds.height() - 70F) * 0.5F);
        // This join runs from x 31.2 to 33.2, so the first bar ends inside the gradient shape's
        // right boundary near x 34 to 36.
        cubicTo(path2,
                31.9F, 37.699997F + (bounds.height() - 70F) * 0.5F,
                32.6F, 36.6F + (bounds.height() - 70F) * 0.5F,
                33.2F, 35.499996F + (bounds.height() - 70F) * 0.5F);
        lineTo(path2, 27.3F, 34.0F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                26.2F, 33.7F + (bounds.height() - 70F) * 0.5F,
                25.1F, 34.3F + (bounds.height() - 70F) * 0.5F,
                25.0F, 35.3F + (bounds.height() - 70F) * 0.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint3);
        paint3.setColor(colors[6]);
        path2 = obtainPath(looper);
        moveTo(path2, 17.5F, 39.4F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                17.8F, 38.4F + (bounds.height() - 70F) * 0.5F,
                17.2F, 37.4F + (bounds.height() - 70F) * 0.5F,
                16.2F, 37.100002F + (bounds.height() - 70F) * 0.5F);
        lineTo(path2, 12.6F, 36.100002F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                12.7F, 37.4F + (bounds.height() - 70F) * 0.5F,
                12.8F, 38.800003F + (bounds.height() - 70F) * 0.5F,
                12.9F, 40.100002F + (bounds.height() - 70F) * 0.5F);
        lineTo(path2, 15.2F, 40.7F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                16.1F, 41.0F + (bounds.height() - 70F) * 0.5F,
                17.2F, 40.5F + (bounds.height() - 70F) * 0.5F,
                17.5F, 39.4F + (bounds.height() - 70F) * 0.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint3);
        paint3.setColor(colors[7]);
        path2 = obtainPath(looper);
        moveTo(path2, 20.0F, 29.9F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                20.3F, 28.9F + (bounds.height() - 70F) * 0.5F,
                19.7F, 27.9F + (bounds.height() - 70F) * 0.5F,
                18.7F, 27.6F + (bounds.height() - 70F) * 0.5F);
        lineTo(path2, 12.6F, 26.0F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                12.5F, 27.1F + (bounds.height() - 70F) * 0.5F,
                12.5F, 28.4F + (bounds.height() - 70F) * 0.5F,
                12.4F, 29.9F + (bounds.height() - 70F) * 0.5F);
        lineTo(path2, 17.6F, 31.3F + (bounds.height() - 70F) * 0.5F);
        cubicTo(path2,
                18.6F, 31.5F + (bounds.height() - 70F) * 0.5F,
                19.7F, 31.0F + (bounds.height() - 70F) * 0.5F,
                20.0F, 29.9F + (bounds.height() - 70F) * 0.5F);
        path2.close();
        path2.setFillType(android.graphics.Path.FillType.WINDING);
        canvas.drawPath(path2, paint3);
        // Called once, after the final drawPath that uses the paints and paths obtained with this
        // looper.
        releasePools(looper);
    }

    @Override
    protected final void reset()
    {
        // The endpoints (24.9, 19.2) and (22.3, 53.2) span the gradient shape's top and bottom in
        // design units. The stops 0 and 1 place one colour at each endpoint, and CLAMP holds those
        // colours beyond them.
        shaders = (new Shader[] {
            createLinearGradient(24.9F, 19.2F, 22.3F, 53.2F, new int[] {
                0xFFFFAF3C, 0xFFFC801D
            }, new float[] {
                0.0F, 1F
            }, android.graphics.Shader.TileMode.CLAMP)
        });
    }

    @Override
    public final boolean getPadding(Rect rect)
    {
        // These are fixed insets that do not depend on bounds: 44 on the left and 16 on each other
        // side.
        rect.left = 44;
        rect.top = 16;
        rect.right = 16;
        rect.bottom = 16;
        // left is always 44, so the OR is non-zero and this method always returns true.
        return (rect.left | rect.top | rect.right | rect.bottom) != 0;
    }
}
