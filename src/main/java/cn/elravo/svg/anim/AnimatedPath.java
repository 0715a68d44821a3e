/*
 * Holds one drawable path segment with its paint, measure and length. draw does nothing unless
 * both path and paint are set.
 */
package cn.elravo.svg.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * 一个简单的动画Path定义，用于动画SvgElement
 */
public final class AnimatedPath {

    public Path path;
    public Paint paint;
    public PathMeasure pathMeasure;

    public float length;

    public int index;

    public final void draw(Canvas canvas) {
        if (path != null && paint != null) {
            canvas.drawPath(path, paint);
        }
    }
}
