/*
 * Draws a black rounded rectangle with a drop shadow behind this layout's children. The
 * rectangle's size comes from two dimension resources read once in initView, not from the measured
 * size of the view. The shadow needs the software layer set in initView, and dispatchDraw paints
 * the shape before the children.
 */
package com.ct.rantu.business.homepage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;

public class MainNavigationBarBgView extends FrameLayout{

    public MainNavigationBarBgView(Context context) {
        super(context);
        initView(context);
    }

    public MainNavigationBarBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainNavigationBarBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three fields are set once in initView and only read in dispatchDraw.
     */
    private Paint shadowPaint;
    private RectF bgRect;
    private float cornerRadius;
    private void initView(Context context) {
        // 4dp is used both as the shadow blur radius and as its downward offset.
        float shadowSize = ViewUtils.dpToPx(context, 4);
        float width = context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bar_width);
        float height = context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bar_height);

        // Fixed at construction, so the background does not follow later size changes of the view.
        bgRect = new RectF(0, 0, width, height);
        // 22.5dp corners; for a bar 45dp tall this gives fully rounded ends.
        cornerRadius = ViewUtils.dpToPx(context, 22.5f);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.BLACK);

        shadowPaint.setShadowLayer(shadowSize, 0, shadowSize, Color.BLACK);
        // the shadow layer needs software rendering
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Shifts the shape 4dp to the right; save and restore keep this translation from moving
        // the children.
        float dx = ViewUtils.dpToPx(getContext(), 4);
        float dy = 0;
        canvas.save();
        canvas.translate(dx, dy);
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, shadowPaint);
        canvas.restore();
        // Runs after the shape is drawn, so the children are painted on top of it.
        super.dispatchDraw(canvas);
    }
}
