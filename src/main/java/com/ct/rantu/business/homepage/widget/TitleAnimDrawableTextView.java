/*
 * TextView that can cut a region out of its own drawing. On each size change it rebuilds a clip
 * path along the right edge, and onDraw excludes that path before the text is drawn. If the canvas
 * rejects path clipping, the view stops clipping for good and draws normally. Detaching cancels
 * the animator field if it is running.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;

public class TitleAnimDrawableTextView extends TextView {

    /**
     * Only the absolute value is used, to size the slant.
     */
    float skewX = -0.25f;
    ValueAnimator animator;

    private boolean slantReversed = false;
    private int animDuration = 300;

    /**
     * Cleared the first time clipPath throws; after that, onDraw never clips again.
     */
    private boolean clipSupported = true;

    // 路径
    Path clipPath;
    // 偏移量
    int slantOffset;
    // 可见范围的起始处X坐标
    int startX;
    // 视图坐标
    int viewWidth;
    int viewHeight;

    /**
     * Every constructor reads the attributes and builds the path; the one-argument form passes
     * null attrs, so the defaults apply.
     */
    public TitleAnimDrawableTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public TitleAnimDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public TitleAnimDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 初始化自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        // slantReversed is read from the TitleAnimTextView attribute array, as TitleAnimTextView
        // does.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleAnimTextView);
        // Defaults to false, which gives a vertical cut edge instead of a slanted one.
        slantReversed = array.getBoolean(R.styleable.TitleAnimTextView_slantReversed, false);
        array.recycle();

        // clip路径
        clipPath = new Path();

        // Uses a software layer on API 11 to 17, where hardware-accelerated canvases do not
        // support clipPath; from 18 on the view keeps its normal layer.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 记录视图尺寸
        this.viewWidth = w;
        // tan(atan(x)) is just x, so slantOffset is a quarter of the height: a view 40 px tall
        // gives 10.
        this.viewHeight = h;

        // 计算斜体文字居左边框的偏移量
        slantOffset = (int) (Math.tan(Math.atan(Math.abs(skewX))) * viewHeight);

        //默认给startX设置为视图宽度
        startX = viewWidth;

        // 缓存路径clip数据
        clipPath.reset();

        // 路径的起点
        clipPath.moveTo(startX, 0);
        //路径终点
        clipPath.lineTo(viewWidth, 0);
        clipPath.lineTo(viewWidth, viewHeight);
        //斜杠点位
        if (slantReversed) {
            // When reversed, the last point is slantOffset to the left of the bottom corner, so
            // the path is a thin triangle: for a 200 by 40 view it is (200,0), (200,40), (190,40).
            clipPath.lineTo(startX - slantOffset, viewHeight);
        } else {
            // When not reversed, the path encloses no area, so the clip removes nothing.
            clipPath.lineTo(startX, viewHeight);
        }

        clipPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 挖掉clip路径
        if (clipSupported) {
            try {
                // DIFFERENCE removes the path area from the drawable region, so any text under it
                // is hidden.
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            } catch (UnsupportedOperationException e) { // 不支持命令
                if (StatLog.DEBUG) {
                }
                clipSupported = false;
            }
        }
        // The superclass draws with the clip still applied.
        super.onDraw(canvas);
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops a running animator from updating a view that is no longer
        // attached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        super.onDetachedFromWindow();
    }
}
