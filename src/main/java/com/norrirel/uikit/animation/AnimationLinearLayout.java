/*
 * A linear layout that hands its drawing and its window attach and detach events to one optional
 * IDrawOverListener, so a helper can paint over the children and react to the view's lifecycle.
 * The listener is set through setDrawOverListener, and invalidateUI lets it request a redraw.
 */
package com.norrirel.uikit.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.norrirel.uikit.widget.NGLinearLayout;

/**
 * 支持在绘制完成后，执行一些额外操作
 *
 */
public class AnimationLinearLayout extends NGLinearLayout implements IDrawOverLayout {
    public AnimationLinearLayout(Context context) {
        super(context);
    }

    public AnimationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawOverListener != null) drawOverListener.onAttachToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forwarding detach lets a listener such as HelperDrawOverListener cancel its animation
        // when the view leaves the window.
        if (drawOverListener != null) drawOverListener.onDetachFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The listener draws after super.dispatchDraw, so its output sits on top of every child
        // view.
        super.dispatchDraw(canvas);

        if (drawOverListener != null) drawOverListener.onDrawOver(canvas);
    }

    private IDrawOverListener drawOverListener;

    @Override
    public void setDrawOverListener(IDrawOverListener drawOverListener) {
        this.drawOverListener = drawOverListener;
    }

    @Override
    public void invalidateUI() {
        invalidate();
    }
}
