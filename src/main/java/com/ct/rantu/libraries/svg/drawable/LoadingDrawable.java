/*
 * An animated loading indicator on SVGAnimDrawable that draws moving pieces of the SVG's paths
 * instead of whole paths. configure builds three reusable piece paths and makes the animation
 * loop; in the no-argument form it also sets a black colour. For a given source path and progress,
 * drawAnimPath computes start and end distances along the path. drawSegment cuts out that stretch
 * with the path's PathMeasure and strokes it with the source path's paint. setDrawableColor
 * recolours both the source paints and the piece paints.
 */
package com.ct.rantu.libraries.svg.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.elravo.svg.SvgBitmapState;
import cn.elravo.svg.anim.AnimatedPath;
import cn.elravo.svg.anim.SVGAnimDrawable;

import com.ct.rantu.R;

/**
 * SVG加载Drawable.
 */
public final class LoadingDrawable extends SVGAnimDrawable {

    private AnimatedPath[] segments;
    private Paint paint;
    private AccelerateDecelerateInterpolator interpolator;

    public LoadingDrawable(int resId) {
        // Resource form: the colours of the SVG resource are kept.
        super(SvgBitmapState.getOrCreate(resId), new LinearInterpolator());
        configure(true, 0);
    }

    /**
     * Unlike the resource constructor, this one replaces the resource colour with black on the
     * copied paint and on the paints the pieces are drawn with.
     */
    public LoadingDrawable() {
        super(SvgBitmapState.getOrCreate(R.raw.r2_loading_refresh_anim), new LinearInterpolator());
        reload();
        configure(false, Color.BLACK);
    }

    private void configure(boolean useResColor, int color) {
        // The copied paint starts from the first source path's paint when there is one, otherwise
        // from a default Paint.
        if (this.svgData.segments != null && this.svgData.segments.length > 0) {
            paint = new Paint(svgData.segments[0].paint);
        } else {
            paint = new Paint();
        }
        if (!useResColor) {
            paint.setColor(color);
        }
        // Each piece gets its own Path and an anti-aliased stroke paint of width 4. drawAnimPath
        // rewrites these paths on every call.
        segments = new AnimatedPath[3];
        for (int i = 0; i < segments.length; i++) {
            AnimatedPath pathData = new AnimatedPath();
            pathData.path = new Path();
            pathData.paint = new Paint();
            pathData.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            pathData.paint.setStyle(Paint.Style.STROKE);
            pathData.paint.setColor(Color.parseColor("#f7d700"));
            pathData.paint.setStrokeWidth(4);
            pathData.index = i;
            segments[i] = pathData;
        }
        // The animation repeats instead of playing once, with a duration of 1200.
        setOneShot(false);
        setDuration(1200);
        interpolator = new AccelerateDecelerateInterpolator();
        // Recolouring comes last because setDrawableColor also walks this.segments, which must
        // already be filled.
        if (!useResColor) {
            setDrawableColor(color);
        }
    }

    @Override
    protected final void drawAnimPath(Canvas canvas, AnimatedPath path, float progress, boolean useResColor) {
        // This branch draws three pieces and the other draws two. Here progress is treated as
        // running from 0 to 1, and path.length is the full length of the source path.
        if (useResColor) {
            float play1_start = 0;
            float play1_end = 0;
            float play2_start = 0;
            float play2_end = 0;
            float play3_start = 0;
            float play3_end = 0;

            // Piece one's start slides from 0 to half the length over the first 0.695 of progress,
            // eased by the accelerate-decelerate interpolator, then stays at half.
            if (progress <= 0.695f) {
                play1_start = 0.5f * path.length * interpolator.getInterpolation(progress / 0.695f);
            } else {
                play1_start = 0.5f * path.length;
            }

            // Its end stays at half until progress 0.5, then moves to the full length by 1.
            // Example: at 0.75 the interpolator gives 0.5, so the piece spans 0.5L to 0.75L.
            if (progress <= 0.5f) {
                play1_end = path.length * 0.5f;
            } else {
                play1_end = path.length * (0.5f + 0.5f * interpolator.getInterpolation((progress - 0.5f) / 0.5f));
            }
            //分段画第一部分
            drawSegment(canvas, path, segments[0], play1_start, play1_end);

            // Piece two runs from a start that moves from half the length to the end, up to the
            // path end. It shrinks to nothing by progress 0.695.
            if (progress <= 0.695f) {
                play2_start = path.length * (0.5f + 0.5f * interpolator.getInterpolation(progress / 0.695f));
            } else {
                play2_start = path.length;
            }
            play2_end = path.length;
            //分段画第二部分
            drawSegment(canvas, path, segments[1], play2_start, play2_end);

            play3_start = 0;
            // Piece three grows from the path start only after progress 0.5 and reaches half the
            // length at 1. At 0.75 it spans 0 to 0.25L.
            if (progress <= 0.5f) {
                play3_end = 0;
            } else {
                play3_end = path.length * (0.5f * interpolator.getInterpolation((progress - 0.5f) / 0.5f));
            }
            //分段画第三部分
            drawSegment(canvas, path, segments[2], play3_start, play3_end);
        } else {
            float play1_start = 0;
            float play1_end = 0;
            float play2_start = 0;
            float play2_end = 0;

            //分段画第一部分
            play1_start = 0f;
            // Here the two pieces grow in step from the path start and from its midpoint. At
            // progress 0.4 they span 0 to 0.2L and 0.5L to 0.7L.
            play1_end = path.length * progress * 0.5f;
            drawSegment(canvas, path, segments[0], play1_start, play1_end);

            //分段画第二部分
            play2_start = path.length * 0.5f;
            play2_end = path.length * (0.5f + 0.5f * progress);
            drawSegment(canvas, path, segments[1], play2_start, play2_end);
        }
    }

    /**
     * 分段画svg 动画
     * @param canvas 画布
     * @param originSegment 原始svg 分绘制段信息
     * @param segment reSegment 绘制信息
     * @param start 从哪里开始画
     * @param end 画到哪里
     */
    private static void drawSegment(Canvas canvas, AnimatedPath originSegment, AnimatedPath segment, float start, float end) {
        // PathMeasure.getSegment appends to the destination, so the reused path is cleared first.
        // An empty or reversed range leaves it empty, and nothing visible is drawn.
        segment.path.reset();
        originSegment.pathMeasure.getSegment(start, end, segment.path, true);

        canvas.drawPath(segment.path, originSegment.paint);
    }

    /**
     * 设置Loading Dawable颜色
     *
     * @param color color int
     */
    public final void setDrawableColor(@ColorInt int color) {
        // we directly change the paints of data
        if (this.svgData != null && this.svgData.segments != null && this.svgData.segments.length > 0) {
            for (AnimatedPath pathData : svgData.segments) {
                // Null entries are skipped, both here and in the loop over this.segments.
                if (pathData != null) {
                    pathData.paint.setColor(color);
                }
            }
        }
        // also change the paints of instance
        for (AnimatedPath data : this.segments) {
            if (data != null) {
                data.paint.setColor(color);
            }
        }
        // Requests a redraw so the new colour is shown.
        invalidateSelf();
    }
}
