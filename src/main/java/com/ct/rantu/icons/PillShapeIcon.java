/*
 * Fills one slanted, rounded pill shape spanning 62 by 28 with a horizontal two-color gradient.
 * reset builds that gradient and notifyChanged reads it as shaders[0]. No colors array is set or
 * read.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Looper;

import cn.elravo.svg.SvgElement;

public final class PillShapeIcon extends SvgElement {
    public PillShapeIcon() {
        type = 0;
        width = 62;
        height = 28;
        revision = 0;
    }

    @Override
    public final void notifyChanged(Object... rest) {
        // 绘制图标
        Canvas canvas = (Canvas) rest[0];
        Looper looper = (Looper) rest[1];

        Paint paint = obtainPaint(looper);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);

        Paint paint1 = obtainPaintCopy(looper, paint);
        {
            Path path = obtainPath(looper);
            {
                // The top edge runs x 11.3..58 and the bottom edge x 4..50.7, a shift of 7.3
                // units, so the sides lean right going up.
                moveTo(path, 11.3f, 0);
                lineTo(path, 58, 0);
                cubicTo(path, 60.9f, 0, 62.6f, 2.4f, 61.8f, 5.3f);
                lineTo(path, 57.3f, 22.6f);
                cubicTo(path, 56.5f, 25.5f, 53.6f, 27.9f, 50.7f, 27.9f);
                lineTo(path, 4, 27.9f);
                cubicTo(path, 1.1f, 27.9f, -0.6f, 25.5f, 0.2f, 22.6f);
                lineTo(path, 4.7f, 5.3f);
                cubicTo(path, 5.5f, 2.4f, 8.5f, 0, 11.3f, 0);
                path.close();

                paint1.setShader(shaders[0]);
                path.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(path, paint1);

            }
        }


        releasePools(looper);
    }

    /**
     * The gradient varies only along x, from 0 to 62 at y 14. Every point at x 31 gets the
     * midpoint of the two colors, and x values outside 0..62 are clamped to the end colors.
     */
    @Override
    protected final void reset() {
        shaders = new Shader[]{
                createLinearGradient(0, 14, 62, 14, new int[]{0xff18b6f5, 0xff39e5ba},
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP)
        };
    }
}
