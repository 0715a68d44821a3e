/*
 * Drawable that draws a centred string over a wrapped drawable using anti-aliased, centre-aligned
 * paint. Its constant state keeps the wrapped drawable, text size and colour but not the text.
 * Copies therefore start empty and share the same wrapped instance, and a copy's constructor
 * resets that instance's bounds.
 */
package com.norrirel.uikit.widget.indicator.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class NumberDrawable extends WrapperDrawable {

    private NumberDrawableState constantState;

    public String mText = "";
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberDrawable(Drawable wrapped, float textSize, int textColor) {
        super(wrapped);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);

        // Text is centred on the wrapped drawable's bounds, which are fixed here at its intrinsic
        // size from the origin.
        wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());
        setBounds(wrapped.getBounds());
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (wrapped != null) {
            Rect r = wrapped.getBounds();
            // Shift the baseline down so the text appears vertically centered.
            canvas.drawText(mText, r.centerX(), r.centerY() + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public final ConstantState getConstantState() {
        // Created on first request and then reused for every later copy.
        if (constantState == null) {
            constantState = new NumberDrawableState();
            constantState.drawable = wrapped;
            constantState.textColor = mPaint.getColor();
            constantState.textSize = mPaint.getTextSize();
        }
        return constantState;
    }

    static final class NumberDrawableState extends ConstantState {
        private Drawable drawable = null;
        /**
         * These defaults are always overwritten by getConstantState before the state is used.
         */
        private float textSize = 10f;
        private int textColor = Color.WHITE;

        @Override
        public final Drawable newDrawable() {
            return new NumberDrawable(drawable, textSize, textColor);
        }

        @Override
        public final int getChangingConfigurations() {
            return drawable.getChangingConfigurations();
        }
    }
}
