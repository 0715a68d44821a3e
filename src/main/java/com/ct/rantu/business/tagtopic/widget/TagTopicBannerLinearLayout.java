/*
 * Draws a dark, partly transparent banner background whose right edge slants inward, lays the
 * children over it, then draws a small white upward triangle on the bottom edge above them. init
 * creates the paints, the paths and the pixel sizes once. dispatchDraw rebuilds both paths from
 * the current measured size on every draw.
 */
package com.ct.rantu.business.tagtopic.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norrirel.uikit.util.ViewUtils;

public class TagTopicBannerLinearLayout extends LinearLayout {

    private int arrowWidth;// 箭头的宽度
    /**
     * Horizontal distance in pixels by which the top-right corner of the background is pulled
     * left, which makes the right edge slant.
     */
    private int cutWidth;
    /**
     * Pixel offset from the left edge where the arrow's base begins.
     */
    private int arrowLeft;

    /**
     * The paths are kept as fields and reset on each draw, so drawing allocates no new paths.
     */
    private Path backgroundPath;
    private Path arrowPath;
    private Paint backgroundPaint;
    private Paint arrowPaint;

    public TagTopicBannerLinearLayout(Context context) {
        super(context);
        init();
    }

    public TagTopicBannerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagTopicBannerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TagTopicBannerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPath = new Path();
        arrowPath = new Path();

        // An alpha of 204 out of 255 makes the black fill about 80% opaque.
        backgroundPaint.setColor(Color.argb(204,0,0,0));
        backgroundPaint.setStyle(Paint.Style.FILL);

        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setStyle(Paint.Style.FILL);

        cutWidth = ViewUtils.dpToPx(getContext(), 40);
        arrowWidth = ViewUtils.dpToPx(getContext(),15);
        arrowLeft = ViewUtils.dpToPx(getContext(),49);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        backgroundPath.reset();

        // Quadrilateral from the top-left corner along the top to width - cutWidth, diagonally
        // down to the bottom-right corner, then back along the bottom. For example, a width of 300
        // px and a cutWidth of 80 px put the top-right vertex at x 220.
        backgroundPath.moveTo(0,0);
        backgroundPath.lineTo(width - cutWidth, 0);
        backgroundPath.lineTo(width, height);
        backgroundPath.lineTo(0, height);
        backgroundPath.close();

        canvas.drawPath(backgroundPath, backgroundPaint);

        // Children draw after the background so they sit above it, and the arrow is drawn after
        // them so it stays on top.
        super.dispatchDraw(canvas);

        arrowPath.reset();
        // Triangle with its base on the bottom edge from arrowLeft to arrowLeft + arrowWidth and
        // its tip half the width above the middle. Integer division truncates, so an arrowWidth of
        // 31 px puts the tip 15 px up at arrowLeft + 15.
        arrowPath.moveTo(arrowLeft,height);
        arrowPath.lineTo(arrowLeft + arrowWidth/2,height - arrowWidth/2);
        arrowPath.lineTo(arrowLeft + arrowWidth, height);
        arrowPath.close();

        canvas.drawPath(arrowPath, arrowPaint);
    }
}
