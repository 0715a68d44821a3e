/*
 * A LinearLayout that paints its own banner background. Before its children draw, it fills a
 * translucent black shape with a slanted right edge. After them, it draws a small white triangle
 * on the bottom edge. All four constructors call init, which sets up the paints, paths and
 * dp-converted sizes reused on every draw.
 */
package com.ct.rantu.business.homepage.explore;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description: 标签专题的Banner图形,实现上类似样式
 */
public class TagTopicBannerLinearLayout extends LinearLayout {

    // 图形绘制相关
    private Paint shadowPaint;
    private Paint trianglePaint;
    private Path shadowPath;
    private Path trianglePath;
    private int slantWidth;
    private int triangleSize;
    private int triangleOffset;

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
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPath = new Path();
        trianglePath = new Path();

        // An alpha of 204 out of 255 makes the shade about 80% opaque.
        shadowPaint.setColor(Color.argb(204, 0, 0, 0));
        shadowPaint.setStyle(Paint.Style.FILL);

        trianglePaint.setColor(Color.WHITE);
        trianglePaint.setStyle(Paint.Style.FILL);

        slantWidth = com.norrirel.uikit.tool.ViewUtils.dpToPx(getContext(), 40.0F);
        triangleSize = com.norrirel.uikit.tool.ViewUtils.dpToPx(getContext(), 15.0F);
        triangleOffset = com.norrirel.uikit.tool.ViewUtils.dpToPx(getContext(), 49.0F);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // The top edge stops slantWidth short of the right side, and the next line runs down to
        // the bottom-right corner, so the right edge leans. For example, width 300 with slantWidth
        // 40 puts the top-right point at x 260.
        shadowPath.reset();
        shadowPath.moveTo(0, 0);
        shadowPath.lineTo(width - slantWidth, 0);
        shadowPath.lineTo(width, height);
        shadowPath.lineTo(0, height);
        shadowPath.close();
        canvas.drawPath(shadowPath, shadowPaint);

        // Children draw between the two paths, so they sit over the shade but under the triangle.
        super.dispatchDraw(canvas);

        // 尖角三角形
        trianglePath.reset();
        // With triangleSize 15 and triangleOffset 49, the base runs from x 49 to 64 on the bottom
        // edge. Integer halving gives 7, so the tip sits at x 56, height - 7.
        trianglePath.moveTo(triangleOffset, height);
        trianglePath.lineTo(triangleOffset + triangleSize / 2, height - triangleSize / 2);
        trianglePath.lineTo(triangleOffset + triangleSize, height);
        trianglePath.close();
        canvas.drawPath(trianglePath, trianglePaint);
    }

}
