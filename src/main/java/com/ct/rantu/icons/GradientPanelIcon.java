/*
 * Fills a rectangle with a vertical gradient. Its width follows a target Rect passed in at draw
 * time, while its height stays 150. reset() builds the shader into shaders[0]; notifyChanged
 * scales the target into bounds and draws the rectangle with that shader, and getPadding reports
 * no padding.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

/**
 * 纵向渐变面板 (宽度随目标区域伸缩).
 */
public final class GradientPanelIcon extends SvgElement {

    public GradientPanelIcon() {
        this.type = 1;
        this.width = 16;
        this.height = 150;
        this.bounds = new Rect();
        this.revision = 0;
    }

    @Override
    public final void notifyChanged(Object... values) {
        // values[0]: Canvas, values[1]: Looper, values[2]: 目标区域
        Canvas canvas = (Canvas) values[0];
        Looper filter = (Looper) values[1];
        // The rectangle's width is read from this.bounds after this call. For example, a bounds
        // width of 300 gives (300 - 20) * 1.0 + 20 = 300, so the right edge tracks that width
        // exactly.
        scaleRect((Rect) values[2], this.bounds, this.scaleX, this.scaleY);
        Paint paint = obtainPaint(filter);
        paint.setFlags(389);
        paint.setStyle(Paint.Style.FILL);
        Paint tempPaint = obtainPaintCopy(filter, paint);
        Path path1 = obtainPath(filter);
        moveTo(path1, 0.0f, 0.0f);
        lineTo(path1, (this.bounds.width() - 20.0f) * 1.0f + 20.0f, 0.0f);
        lineTo(path1, (this.bounds.width() - 20.0f) * 1.0f + 20.0f, 150.0f);
        lineTo(path1, 0.0f, 150.0f);
        lineTo(path1, 0.0f, 0.0f);
        path1.close();
        // shaders[0] comes from reset(), so that array has to be set before the first draw.
        tempPaint.setShader(this.shaders[0]);
        canvas.drawPath(path1, tempPaint);
        releasePools(filter);
    }

    /**
     * Sets all four sides to zero, so the OR is 0 and the method returns false.
     */
    @Override
    public final boolean getPadding(Rect padding) {
        padding.left = 0;
        padding.top = 0;
        padding.right = 0;
        padding.bottom = 0;
        return (padding.left | padding.top | padding.right | padding.bottom) != 0;
    }

    @Override
    protected final void reset() {
        Shader[] shaders2 = new Shader[1];
        // The gradient runs upward from y 150 to y 0. The first two colors are the same, so the
        // bottom 10 percent (y 150 to 135) is a flat band before it blends into the third color at
        // the top.
        shaders2[0] = createLinearGradient(10.0f, 150.0f, 10.0f, 0.0f, new int[]{-16777216, -16777216, 0}, new float[]{0.0f, 0.1f, 1.0f}, Shader.TileMode.CLAMP);
        this.shaders = shaders2;
    }
}
