/*
 * Base for vector elements drawn onto a Canvas: draw translates to the bounds and hands the
 * canvas, looper and bounds to notifyChanged, which subclasses override. The instance helpers
 * multiply coordinates, stroke widths and gradient geometry by scaleX and scaleY. The static
 * obtain methods take Paint, Path and Matrix objects from the per-looper SvgPools. Those objects
 * stay owned by the pool and are handed out again after releasePools rewinds it, so they must not
 * be kept past that call.
 */
package cn.elravo.svg;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;

import cn.elravo.svg.anim.AnimatedPath;

public class SvgElement {
    public int type = 0;
    public int[] colors;
    public Shader[] shaders;

    public Rect bounds;

    public int revision = 0;

    /**
     * Unscaled size; SvgBitmapState multiplies both values by density to size its bitmap.
     */
    public int width, height;
    /**
     * Factors applied by the coordinate helpers below; after they change, applyScale rebuilds what
     * reset creates.
     */
    public float scaleX = 1, scaleY = 1;
    /**
     * True once applyScale has run for the current scaleX and scaleY.
     */
    public boolean scaleReady = false;
    boolean pending = false;
    /**
     * addSegment writes into this array only when it is already allocated, and it never resizes
     * it.
     */
    public AnimatedPath[] segments;

    protected Token[] tokens;
    protected MaskFilter[] maskFilters;

    public void notifyChanged(Object... args) {
    }

    /**
     * Rebuilds what depends on the scale (the shaders that reset() creates) after scaleX or scaleY
     * changed.
     */
    public void applyScale() {
        reset();
    }

    /**
     * Draws the element with its top left corner at the corner of bounds; the icons read the
     * canvas, the looper whose pools they use, and the bounds from notifyChanged's arguments.
     */
    public void draw(Canvas canvas, Looper looper, Rect bounds) {
        // The save and restore pair keeps the translation from leaking to the caller's canvas.
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        notifyChanged(canvas, looper, bounds);
        canvas.restore();
    }


    public static Paint obtainPaint(Looper looper) {
        Paint ret = SvgPools.getInstance().paints.acquire(looper);
        // On a miss, the new object is recycled into the slot acquire just reserved, so after
        // releasePools it is reused rather than allocated again. On a hit, reset clears settings
        // left by the previous user.
        if (ret == null) {
            ret = new Paint();
            SvgPools.getInstance().paints.recycle(looper, ret);
        } else {
            ret.reset();
        }
        return ret;
    }

    public static Paint obtainPaintCopy(Looper looper, Paint src) {
        Paint ret = SvgPools.getInstance().paints.acquire(looper);
        if (ret == null) {
            ret = new Paint();
            SvgPools.getInstance().paints.recycle(looper, ret);
        } else {
            ret.reset();
        }
        // Copies every setting of src onto the pooled paint.
        ret.set(src);
        return ret;
    }

    public static Path obtainPath(Looper looper) {
        final Path ret = SvgPools.getInstance().paths.acquire(looper);
        if (ret == null) {
            final Path result = new Path();
            SvgPools.getInstance().paths.recycle(looper,result);
            return result;
        } else {
            ret.reset();
            return ret;
        }
    }

    public static Matrix obtainMatrix(Looper looper) {
        Matrix ret = SvgPools.getInstance().matrices.acquire(looper);
        if (ret == null) {
            ret = new Matrix();
            SvgPools.getInstance().matrices.recycle(looper, ret);
        } else {
            // reset returns the matrix to identity.
            ret.reset();
        }
        return ret;
    }

    public static void releasePools(Looper looper) {
        // Without this call for each looper, the counters only grow, so every later obtain misses
        // and the pool lists keep growing.
        SvgPools.getInstance().paints.rewind(looper);
        SvgPools.getInstance().matrices.rewind(looper);
        SvgPools.getInstance().paths.rewind(looper);
        SvgPools.getInstance().rects.rewind(looper);
    }

    public boolean getPadding(Rect output) {
        return false;
    }

    public static void scaleRect(Rect input, Rect output, float scaleX, float scaleY) {
        // Divides rather than multiplies, mapping scaled coordinates back; the casts truncate
        // toward zero, so left 10 with scaleX 3 gives 3.
        output.left = (int) (input.left / scaleX);
        output.top = (int) (input.top / scaleY);
        output.right = (int) (input.right / scaleX);
        output.bottom = (int) (input.bottom / scaleY);
    }

    public final Token[] getTokens() {
        return tokens;
    }

    public final MaskFilter[] getMaskFilters() {
        return maskFilters;
    }

    public final void addSegment(Path path, Paint paint, int index) {
        // The check only skips indexes at or above the array length, so index must also be
        // non-negative.
        if (segments != null && index < segments.length) {
            final AnimatedPath segment = new AnimatedPath();
            segment.path = path;
            segment.paint = paint;
            segment.index = index;
            // PathMeasure with forceClosed false measures the first contour without closing it, so
            // length covers that contour only.
            segment.pathMeasure = new PathMeasure(path, false);
            segment.length = segment.pathMeasure.getLength();
            segments[index] = segment;
        }
    }

    protected void reset() {

    }

    public final void moveTo(Path p, float x, float y) {
        // Example: with scaleX 2, x 12 lands at 24.
        p.moveTo(x * scaleX, y * scaleY);
    }

    public final void lineTo(Path p, float x, float y) {
        p.lineTo(x * scaleX, y * scaleY);
    }

    public final void quadTo(Path p, float x1, float y1, float x2, float y2) {
        p.quadTo(x1 * scaleX, y1 * scaleY, x2 * scaleX, y2 * scaleY);
    }

    public final void cubicTo(Path p, float x1, float y1, float x2, float y2, float x3, float y3) {
        p.cubicTo(x1 * scaleX, y1 * scaleY, x2 * scaleX, y2 * scaleY, x3 * scaleX,
                y3 * scaleY);
    }

    public static void closePath(Path p) {
        p.close();
    }

    public static void setFillType(Path p, Path.FillType fillType) {
        p.setFillType(fillType);
    }

    public static void setDefaultFlags(Paint p) {
        // setFlags replaces all existing flags rather than adding to them.
        p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    public static void setStyle(Paint p, Paint.Style s) {
        p.setStyle(s);
    }

    public final void setStrokeWidth(Paint p, float w) {
        // Only scaleX is applied, so under non-uniform scaling the stroke width follows the
        // horizontal factor.
        p.setStrokeWidth(w * scaleX);
    }

    public static void setColor(Paint p, int color) {
        p.setColor(color);
    }

    public static void setStrokeCap(Paint p, Paint.Cap cap) {
        p.setStrokeCap(cap);
    }

    public static void setStrokeJoin(Paint p, Paint.Join join) {
        p.setStrokeJoin(join);
    }

    public static void setShader(Paint p, Shader shader) {
        p.setShader(shader);
    }

    public static void setValues(Matrix m, float[] values) {
        m.setValues(values);
    }

    public static void preConcat(Matrix m, Matrix m1) {
        m.preConcat(m1);
    }

    public final void preTranslate(Matrix m, float dx, float dy) {
        // The offsets are scaled before the translation is prepended to m.
        m.preTranslate(dx * scaleX, dy * scaleY);
    }

    public static void drawPath(Canvas c, Path p, Paint paint) {
        c.drawPath(p, paint);
    }

    public static void save(Canvas c) {
        c.save();
    }

    public static void restore(Canvas c) {
        c.restore();
    }

    public static void concat(Canvas c, Matrix m) {
        c.concat(m);
    }

    public final LinearGradient createLinearGradient(float x0, float y0, float x1, float y1, int colors[],
                                                     float positions[], Shader.TileMode tile) {
        // colors and positions pass through unchanged; only the geometry is scaled.
        return new LinearGradient(x0 * scaleX, y0 * scaleY, x1 * scaleX, y1 * scaleY, colors, positions, tile);
    }

    public final RadialGradient createRadialGradient(float x0, float y0, float r0, int colors[], float positions[],
                                                     Shader.TileMode tile) {
        // The radius uses scaleX only, so under non-uniform scale the gradient stays circular.
        return new RadialGradient(x0 * scaleX, y0 * scaleY, r0 * scaleX, colors, positions, tile);
    }

    public static void setLocalMatrix(Shader shader, Matrix m) {
        shader.setLocalMatrix(m);
    }
}
