/*
 * Paints the helper's bitmap over the layout on each redraw while an animation runs, centred on
 * the current curve point, with optional scale and alpha derived from the fraction. Detaching the
 * layout stops the animation.
 */
package com.norrirel.uikit.animation;

import android.graphics.Canvas;

final class HelperDrawOverListener implements IDrawOverLayout.IDrawOverListener {
    final LayoutAnimationHelper helper;

    HelperDrawOverListener(LayoutAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDrawOver(Canvas canvas) {
        // Drawing is skipped once the animation ends or the bitmap is recycled, so the layout then
        // shows only its children.
        if (helper.params != null && helper.animating && helper.params.bitmap != null && !helper.params.bitmap.isRecycled()) {
            helper.mMatrix.setTranslate(
                    helper.currentPosition.x - helper.params.bitmap.getScaledWidth(canvas) / 2,
                    helper.currentPosition.y - helper.params.bitmap.getScaledHeight(canvas) / 2);

            if (helper.params.scaleListener != null) {
                float scale = helper.params.scaleListener.scale(helper.fraction);
                helper.mMatrix.preScale(scale, scale, helper.params.bitmap.getWidth() / 2, helper.params.bitmap.getHeight() / 2);
            }

            if (helper.params.alphaListener != null) {
                float alpha = helper.params.alphaListener.alpha(helper.fraction);
                // The alpha fraction maps to 0–255, for example 0.5 gives 127 after truncation.
                helper.mPaint.setAlpha((int) (alpha * 255));
            }

            canvas.drawBitmap(helper.params.bitmap, helper.mMatrix, helper.mPaint);
        }
    }

    @Override
    public final void onAttachToWindow() { }

    @Override
    public final void onDetachFromWindow() {
        helper.stopAnimation();
    }
}
