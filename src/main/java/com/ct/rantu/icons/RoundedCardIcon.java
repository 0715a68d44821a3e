/*
 * Fills a rounded rectangle 140 wide with a two-stop linear gradient. Its lower edge follows the
 * height of bounds rather than a fixed size. reset builds the gradient into shaders, and the
 * constructor sets the 140 by 194 size and creates bounds. notifyChanged passes the Rect in
 * args[2] to scaleRect together with bounds before any bounds.height() read, so that call must
 * stay ahead of the path building.
 */
package com.ct.rantu.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import cn.elravo.svg.SvgElement;

public final class RoundedCardIcon extends SvgElement {
    
    @Override
    protected final void reset() {
        // The gradient runs from -0.1,0.2 to 137.9,200.7 in path units. CLAMP extends the end
        // colours past those two points.
        shaders = new Shader[] {
            createLinearGradient(-0.1F, 0.2F, 137.9F, 200.7F, new int[]{0xffffe500, 0xffffc300}, new float[]{0, 1}, Shader.TileMode.CLAMP),
        };
    }
    
    /**
     * All four sides are set to 0, so the OR is 0 and this returns false on every call.
     */
    @Override
    public final boolean getPadding(Rect padding) {
        padding.left = 0;
        padding.top = 0;
        padding.right = 0;
        padding.bottom = 0;
        return (padding.left | padding.top | padding.right | padding.bottom) != 0;
    }
    
    public RoundedCardIcon() {
        type = 2;
        width = 140;
        height = 194;
        bounds = new Rect();
        revision = 0;
    }
    
    /**
     * Needs three arguments: a Canvas, a Looper and a Rect, in that order.
     */
    @Override
    public final void notifyChanged(Object... args) {
        Canvas canvas = (Canvas) args[0];
        Looper looper = (Looper) args[1];
        scaleRect((Rect) args[2], bounds, scaleX, scaleY);
        
        Paint localPaint = obtainPaint(looper);
        localPaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG
                 |Paint.DITHER_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        localPaint.setStyle(Paint.Style.FILL);

        Paint paint = obtainPaintCopy(looper, localPaint);
        
        // path (linear gradient)
        Path path = obtainPath(looper);
        moveTo(path, 8F, 0F);
        lineTo(path, 132F, 0F);
        cubicTo(path, 136.4F, 0F, 140F, 3.6F, 140F, 8F);
        // Every lower y is shifted by bounds.height() - 204, which puts the base at
        // bounds.height() and keeps the corner radius at 8. For a height of 194 the shift is -10,
        // the side ends at 186 and the base sits at 194. Heights under 16 push the lower corners
        // above the upper ones.
        lineTo(path, 140F, (float)(196F + (bounds.height() - 204F) * 1F));
        cubicTo(path, 140F, (float)((bounds.height() - 204F) * 1F + 200.4F), 136.4F, (float)((bounds.height() - 204F) * 1F + 204F), 132F, (float)((bounds.height() - 204F) * 1F + 204F));
        lineTo(path, 8F, (float)(204F + (bounds.height() - 204F) * 1F));
        cubicTo(path, 3.6F, (float)((bounds.height() - 204F) * 1F + 204F), 0F, (float)((bounds.height() - 204F) * 1F + 200.4F), 0F, (float)((bounds.height() - 204F) * 1F + 196F));
        lineTo(path, 0F, 8F);
        cubicTo(path, 0F, 3.6F, 3.6F, 0F, 8F, 0F);
        path.close();
        paint.setShader(shaders[0]);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
        
        releasePools(looper);
    }
}
