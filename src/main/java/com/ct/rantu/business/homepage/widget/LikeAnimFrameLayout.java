/*
 * Acts as a PtrFrameLayout that, after drawing its children, paints a like icon that moves along a
 * quadratic Bezier curve and scales during a one-second animation. init turns an SVG into a bitmap
 * and builds a ValueAnimator that uses BezierEvaluator and reports to LikeAnimUpdateListener.
 * dispatchDraw draws the bitmap centered on currentPoint at the current scale, and draws nothing
 * while currentPoint is null. The evaluator reads controlPoint.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.ct.rantu.R;
import cn.elravo.svg.SvgDrawables;

/**
 * 首页点赞动画
 *
 */

public class LikeAnimFrameLayout extends PtrFrameLayout {

    private Bitmap likeBitmap;
    private Paint mPaint;
    private long duration = 1000;//动画时长
    private ValueAnimator animator;//属性值动画
    private Matrix mMatrix = new Matrix();

    Point currentPoint;//当前点
    private Point controlPoint;//控制点

    float animFraction;//动画运行百分比
    float scale = 1;//点赞放大倍数

    public LikeAnimFrameLayout(Context context) {
        super(context);
        init();
    }

    public LikeAnimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeAnimFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAlpha(255);
        mPaint.setAntiAlias(true);

        Drawable drawable = SvgDrawables.getDrawable(R.raw.r2_home_like_icon);
        // A drawable that is not opaque gets ARGB_8888, which keeps transparency. An opaque one
        // gets RGB_565, which has no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        likeBitmap = bitmap;

        animator = ValueAnimator.ofObject(new BezierEvaluator(), new Point());
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new LikeAnimUpdateListener(this));
    }

    /**
     * 根据动画运行百分比计算点赞放大倍数
     */
    float getCurrentScale() {
        // The scale has three parts. From 0 to 0.2 it shrinks from 1 to 0.75, from 0.2 to 0.6 it
        // grows to 3, and from 0.6 to 1 it shrinks to 0. Example: 0.4 gives 0.75 + 0.5 × 2.25 =
        // 1.875.
        return animFraction <= 0.2f ? 1.0f - animFraction / 0.2f * 0.25f
                : animFraction <= 0.6f ? 0.75f + (animFraction - 0.2f) / 0.4f * 2.25f
                : 3.0f - (animFraction - 0.6f) / 0.4f * 3.0f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentPoint != null) {
            // The translation centers the bitmap on currentPoint, using its size scaled to the
            // canvas density.
            mMatrix.setTranslate(//位置
                    (currentPoint.x - likeBitmap.getScaledWidth(canvas) / 2),
                    (currentPoint.y - likeBitmap.getScaledHeight(canvas) / 2));
            // preScale pivots on the bitmap's center, so the icon grows and shrinks around
            // currentPoint.
            mMatrix.preScale(scale, scale, likeBitmap.getWidth() / 2, likeBitmap.getHeight() / 2);//缩放
            canvas.drawBitmap(likeBitmap, mMatrix, mPaint);//绘制
        }
    }

    /**
     * Bezier 轨迹计算
     */
    final class BezierEvaluator implements TypeEvaluator {

        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;
            // 减慢最初的动画执行速度
            float f = 0;
            // For the first 20% of the run f stays 0, so the icon holds at the start point. The
            // remaining 80% is stretched to 0 through 1.
            if (fraction > 0.2f) {
                f = (fraction - 0.2f) / 0.8f;
            }

            //bezier贝塞尔曲线计算
            float x = ((1 - f) * (1 - f) * startPoint.x + 2 * f * (1 - f) * controlPoint.x + f * f * endPoint.x);
            // Example: fraction 0.6 gives f = 0.5, so the point is 0.25 × start + 0.5 × control +
            // 0.25 × end.
            float y = ((1 - f) * (1 - f) * startPoint.y + 2 * f * (1 - f) * controlPoint.y + f * f * endPoint.y);

            // Coordinates are truncated to ints.
            return new Point((int) x, (int) y);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation when the view is detached. Animator listeners are removed
        // before the cancel.
        if (animator != null) {
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }
}
