/*
 * Text view that keeps its left and right compound drawables horizontally centered together with
 * the text. Before the normal draw, it adds the measured text width, the intrinsic widths of those
 * drawables and one drawable padding per drawable. It then centers that block. With only a left
 * drawable it translates the canvas; when a right drawable exists it sets equal left and right
 * padding instead.
 */
package com.norrirel.uikit.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norrirel.uikit.widget.NGTextView;

/**
     * 使Drawable和文字能够保持水平居中显示

     */
    public class DrawableCenterTextView extends NGTextView {

        public DrawableCenterTextView(Context context) {
            super(context);
        }

        public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public DrawableCenterTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Drawable[] drawables = getCompoundDrawables();

            // Index 0 is the left drawable and 2 the right. Top and bottom drawables never trigger
            // or affect the centering.
            if (drawables[0] != null || drawables[2] != null) {
                float bodyWidth = getPaint().measureText(getText().toString());
                float drawablesWidth = 0;
                float drawablePadding = 0;
                if (drawables[0] != null) {
                    drawablesWidth += drawables[0].getIntrinsicWidth();
                    drawablePadding += getCompoundDrawablePadding();
                }
                if (drawables[2] != null) {
                    drawablesWidth += drawables[2].getIntrinsicWidth();
                    drawablePadding += getCompoundDrawablePadding();
                }
                float center = drawablesWidth + bodyWidth + drawablePadding;
                if (getWidth() - center > 0) {
                    // The int cast truncates before halving. Example: width 300, text 100 and a 24
                    // px left drawable with 8 px padding give a block of 132 and an offset of 84.
                    float offset = (int) (getWidth() - center) / 2;
                    if (drawables[2] != null) {
                        if (offset != getPaddingLeft()
                            || offset != getPaddingRight()) {
                            // This also zeroes the top and bottom padding. The inequality check
                            // avoids calling setPadding again once both sides already match.
                            setPadding((int) offset, 0, (int) offset, 0);
                        }
                    } else if (offset - getPaddingLeft() > 0) {
                        // The existing left padding is subtracted so the total shift from the edge
                        // equals the offset.
                        canvas.translate(offset - getPaddingLeft(), 0);
                    }
                }
            }

            super.onDraw(canvas);
        }
    }
