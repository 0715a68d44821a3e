/*
 * Custom view that draws two numbers as a fraction: the current number at the top left, a diagonal
 * bar, and the total number at the bottom right, both in a skewed font. Setters only store values.
 * onMeasure turns the strings into widths and a measured size cached in fields, and onDraw places
 * everything from those cached values, so drawing depends on a measure pass having run after the
 * last change. Debug mode outlines the text and bar bounds in red.
 */
package com.ct.rantu.business.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ct.rantu.business.util.FontManager;

/**
 * 自定义View, 用于显示 1 / 10 这样的百分比
 *
 */
public class PercentView extends View {

    /**
     * When true, onDraw also strokes boxes around each number and around the bar.
     */
    private boolean debugMode = false;

    /**
     * Copies of the last onMeasure result; onDraw reads them to center the bar and to bottom-align
     * the total.
     */
    private float measuredWidth;
    private float measuredHeight;

    /**
     * All sizes are raw pixels, and these are defaults until the setters replace them.
     */
    private int numberDistance = 6; //数字之间距离
    private int diagonalWidth = 20; //对角线矩形宽度
    private int diagonalHeight = 54; //对角线矩形高度
    private int textSize = 36; //数字文本大小
    private int supplementDim = 0; //额外的水平偏移

    private int currentColor = Color.parseColor("#ffffff");
    private int totalColor = Color.parseColor("#40ffffff");

    /**
     * Text widths filled in by onMeasure from the strings; onDraw positions everything from them.
     */
    private float currentWidth;
    /**
     * Placeholder until setCurrentNumber stores a digit string.
     */
    private String currentNumber = " ";
    private float totalWidth;
    private String totalNumber = " ";
    /**
     * Ascent-to-descent height of the text paint, recomputed whenever the text size changes.
     */
    private float textHeight;

    private TextPaint mTextPaint;
    private Paint diagonalPaint;
    private Paint debugPaint;

    /**
     * Each constructor builds the paints right after super, so they exist before any setter or
     * measure pass.
     */
    public PercentView(Context context) {
        super(context);
        initPaints();
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PercentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * The extra pixels shift the bar right and are also added to the wrap width, but the total
     * number does not move.
     */
    public void setSupplementDistance(int supplementDim) {
        this.supplementDim = supplementDim;
    }

    /**
     * 设置是否需要斜体
     *
     * @param needItalic
     */
    public void setNeedItalic(boolean needItalic) {
        mTextPaint.setTextSkewX(needItalic ? -0.25f : 0);
    }

    public void setCurrentNumber(String number) {
        // A string containing any non-digit is ignored without error, and the previous number is
        // kept.
        if (TextUtils.isDigitsOnly(number)) {
            currentNumber = number;
            // 重新测量并刷新UI
            requestLayout();
        }
    }

    /**
     * Same digit-only rule as setCurrentNumber.
     */
    public void setTotalNumber(String number) {
        if (TextUtils.isDigitsOnly(number)) {
            totalNumber = number;
            // 重新测量并刷新UI
            requestLayout();
        }
    }

    /**
     * 设置文本字体大小. 单位: px
     *
     * @param size
     */
    public void setTextSize(int size) {
        // Zero or negative sizes are ignored. textHeight is recomputed here because onMeasure uses
        // it for the wrap height.
        if (size > 0) {
            textSize = size;
            mTextPaint.setTextSize(textSize);
            textHeight = mTextPaint.descent() - mTextPaint.ascent();
        }
    }

    /**
     * 数字间距
     *
     * @param distance 单位 px
     */
    public void setNumberDistance(int distance) {
        // Only positive gaps are accepted; 0 or less keeps the old value.
        if (distance > 0) {
            this.numberDistance = distance;
        }
    }

    /**
     * 斜线段的尺寸
     *
     * @param width
     * @param height
     */
    public void setDiagonalRectSize(int width, int height) {
        // Both values must be positive, or neither one is changed.
        if (width > 0 && height > 0) {
            this.diagonalWidth = width;
            this.diagonalHeight = height;
        }
    }

    /**
     * Sets up three paints: skewed text in the shared font, the bar paint, and a 1 px red stroke
     * for the debug boxes.
     */
    private void initPaints() {

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // 字体大小
        mTextPaint.setTextSize(textSize);
        // 字体
        mTextPaint.setTypeface(FontManager.InstanceHolder.getInstance().avgFont);
        // 设置斜体
        mTextPaint.setTextSkewX(-0.25f);
        // This must follow setTextSize, since ascent and descent depend on the size.
        textHeight = mTextPaint.descent() - mTextPaint.ascent();

        diagonalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int colorOrange = Color.parseColor("#FFD400");
        diagonalPaint.setColor(colorOrange);

        // 用于调试
        debugPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        debugPaint.setColor(Color.RED);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setStrokeWidth(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        float measuredWidth = 0;
        float measuredHeight = 0;

        int wSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int hSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Widths are measured here rather than in the setters, which is why the setters call
        // requestLayout.
        totalWidth = mTextPaint.measureText(totalNumber);
        currentWidth = mTextPaint.measureText(currentNumber);

        // wrap_content 模式下的宽度(未考虑斜线的总长)
        float width = currentWidth + totalWidth + numberDistance + supplementDim + getPaddingLeft() + getPaddingRight();
        // wrap_content 模式下的高度
        float height = Math.max(textHeight, diagonalHeight) + getPaddingTop() + getPaddingBottom();

        // In wrap mode the width is both numbers plus the gap, the extra offset and the padding;
        // the bar's own width is not added.
        switch (wSpecModel) {

            case MeasureSpec.AT_MOST: // wrap_content
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = width;
                break;
            case MeasureSpec.EXACTLY: // match_parent or dp
                // An exact size never shrinks below the content: with a spec of 50 and content of
                // 80, 80 is used.
                measuredWidth = wSpecSize > width ? wSpecSize : width;
                break;
        }

        switch (hSpecModel) {

            case MeasureSpec.AT_MOST: // wrap_content
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = height;
                break;
            case MeasureSpec.EXACTLY: // match_parent or dp
                // Height works the same way, using the taller of the text and the bar plus
                // padding.
                measuredHeight = hSpecSize > height ? hSpecSize : height;
                break;
        }

        // 存储测量的值
        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;

        // 发生到框架, 用于界面展示
        setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 1. 绘制数字 current
        mTextPaint.setColor(currentColor);

        float currentNumberX = 0f + getPaddingLeft();
        // Placing the baseline at minus the ascent puts the top of the glyphs on the top padding,
        // so the current number hangs from the top.
        float currentNumberY = -mTextPaint.ascent() + getPaddingTop();
        canvas.drawText(currentNumber, currentNumberX, currentNumberY, mTextPaint);

        if (debugMode) { // debug mode: 绘制文字框
            float debugLeft = 0 + getPaddingLeft();
            float debugTop = 0 + getPaddingTop();
            float debugRight = getPaddingLeft() + currentWidth;
            float debugBottom = getPaddingTop() + textHeight;
            canvas.drawRect(debugLeft, debugTop, debugRight, debugBottom, debugPaint);
        }

        // 2. 绘制对角线段
        float blankLineStartX = currentWidth + numberDistance / 2 - diagonalWidth/2 + supplementDim;
        // The bar runs from bottom left to top right, centered vertically. With a height of 60 and
        // a diagonalHeight of 54, it goes from y 57 up to y 3.
        float blankLineStartY = measuredHeight/2 + diagonalHeight/2;

        // The x start is half the gap past the current number, pulled back by half the bar width,
        // with both halves using integer division. With currentWidth 40, a gap of 6, a bar of 20
        // and no extra offset, that is 40 + 3 - 10 = 33 plus the left padding.
        float startX = blankLineStartX + getPaddingLeft();
        float startY = 0 + blankLineStartY;
        float stopX = startX + diagonalWidth;
        float stopY = measuredHeight/2 - diagonalHeight/2;

        canvas.drawLine(startX, startY, stopX, stopY, diagonalPaint);

        if (debugMode) { // debug mode: 绘制线框
            // The top of the box is stopY and the bottom is startY because the line rises from
            // left to right.
            canvas.drawRect(startX, stopY, stopX, startY, debugPaint);
        }

        // 3. 绘制数字 total
        mTextPaint.setColor(totalColor);

        // The total starts one full gap after the current number, so with supplementDim 0 the bar
        // is centered on the middle of that gap.
        float totalNumberX = currentWidth + numberDistance + getPaddingLeft();
        // The baseline is lifted by the descent above the bottom padding, so the total sits on the
        // bottom edge, opposite the top-aligned current number.
        float totalNumberY = measuredHeight - mTextPaint.descent() - getPaddingBottom();
        canvas.drawText(totalNumber, totalNumberX, totalNumberY, mTextPaint);

        if (debugMode) {
            float debugLeft = totalNumberX;
            float debugTop = measuredHeight - getPaddingBottom() - textHeight;
            float debugRight = totalNumberX + totalWidth;
            float debugBottom = measuredHeight - getPaddingBottom();
            canvas.drawRect(debugLeft, debugTop, debugRight, debugBottom, debugPaint);
        }
    }
}
