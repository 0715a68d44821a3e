/*
 * TextView that paints a gradient-filled shape behind its bold italic text. On each size change it
 * rebuilds the horizontal gradient if the width changed, and scales it by how much width remains
 * to the right of startX. It then traces a path from the left edge to viewWidth minus startX, with
 * optionally slanted left and right edges. onDraw fills that path and draws the text over it, and
 * detaching cancels animatorSet if it is running.
 */
package com.ct.rantu.business.homepage.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ct.rantu.R;

public class TitleAnimTextView extends TextView {

    /**
     * Only the absolute value sets the slant of the shape; the text's own italic comes from the
     * typeface.
     */
    float skewX = -0.25f;
    AnimatorSet animatorSet;

    /**
     * Gradient colors at the left and right edges of the view.
     */
    private int startColor;
    private int endColor;
    /**
     * When true, the top-left corner moves right by slantOffset, which slants the left edge.
     */
    private boolean startsFromSlant = false;
    /**
     * When true, the right edge leans so that its bottom is slantOffset further to the left.
     */
    private boolean slantReversed = false;
    private int animDuration = 300;

    /**
     * The default text color as it was when the view was constructed.
     */
    private int defaultTextColor;

    // 仅用于图形的绘制
    private LinearGradient gradient;
    Paint fillPaint;
    /**
     * Scales the gradient horizontally; it is set in onSizeChanged.
     */
    private Matrix gradientMatrix; // 图形的渐变效果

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
     * Each constructor runs initAttrs after super; the one-argument form passes null attrs, so
     * only the defaults apply.
     */
    public TitleAnimTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public TitleAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public TitleAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Both gradient colors default to the same value, giving a flat fill unless set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleAnimTextView);
        startColor = array.getColor(R.styleable.TitleAnimTextView_startColor, Color.rgb(0xff, 0xcc, 0));
        endColor = array.getColor(R.styleable.TitleAnimTextView_endColor, Color.rgb(0xff, 0xcc, 0));
        startsFromSlant = array.getBoolean(R.styleable.TitleAnimTextView_startsFromSlant, false);
        slantReversed = array.getBoolean(R.styleable.TitleAnimTextView_slantReversed, false);
        array.recycle();

        gradientMatrix = new Matrix();

        // 实际渲染包含矩形和文字两个部分
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fill only, so the area of the path is painted rather than its outline.
        fillPaint.setStyle(Paint.Style.FILL);

        // clip路径
        clipPath = new Path();

        // 文字default color
        setTypeface(null, Typeface.BOLD_ITALIC);
        ColorStateList textColorStateList = getTextColors();
        // Read after the bold italic typeface is applied, taking the list's default-state color.
        defaultTextColor = textColorStateList.getDefaultColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 记录视图尺寸
        this.viewWidth = w;
        // The cached sizes feed the slant offset, the gradient and the path below.
        this.viewHeight = h;

        // 计算斜体文字居左边框的偏移量
        slantOffset = (int) (Math.tan(Math.atan(Math.abs(skewX))) * viewHeight);
        // 缓存路径clip数据
        clipPath.reset();
        // 渲染gradient效果
        if (gradient == null || w != oldw) {
            // 注释: 默认不目前显式设置stop点位fraction, 即：平均设置这些点位
            gradient = new LinearGradient(0, viewHeight / 2, viewWidth, viewHeight / 2, startColor, endColor, Shader.TileMode.CLAMP);
        }

        // startX is an int field that starts at 0, which gives a scale of 1 so the full gradient
        // shows. A width of 0 or less gives 0 instead of dividing by zero.
        float gradientScaleX = viewWidth <= 0 ? 0f : (viewWidth - startX) / viewWidth;

        // 控制只显示渐变的一部分
        gradientMatrix.setScale(gradientScaleX, 1);

        // The gradient is rebuilt whenever the width changes, so its endpoints follow the current
        // width and the matrix is applied to it.
        gradient.setLocalMatrix(gradientMatrix);
        // From here on, fillPaint paints the scaled gradient across the path.
        fillPaint.setShader(gradient);

        // 路径的起点
        if (startsFromSlant) {
            clipPath.moveTo(slantOffset, 0);
        } else {
            clipPath.moveTo(0, 0);
        }

        if (slantReversed) { // 反斜线效果

            // The right edge sits at viewWidth minus startX, and when reversed its bottom moves
            // slantOffset to the left. A 200 by 40 view with startX 0 gives a top at (200,0) and a
            // bottom at (190,40).
            clipPath.lineTo(viewWidth - startX, 0);
            clipPath.lineTo(viewWidth - startX - slantOffset, viewHeight);

        } else { // 斜线效果

            clipPath.lineTo(viewWidth - startX, 0);
            // Otherwise the right edge is vertical.
            clipPath.lineTo(viewWidth - startX, viewHeight);
        }

        // The path closes back along the bottom and up the left side; with startsFromSlant, the
        // left edge runs from (slantOffset,0) down to (0,h).
        clipPath.lineTo(0, viewHeight);
        clipPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shape is drawn first and the text second, so the text sits on top of the fill.
        canvas.drawPath(clipPath, fillPaint);
        super.onDraw(canvas);
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    @Override
    protected void onDetachedFromWindow() {

        // Cancelling on detach keeps a running set from updating a view that is no longer
        // attached.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
