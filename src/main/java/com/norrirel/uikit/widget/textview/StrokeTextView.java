/*
 * Draws outlined text by pairing this view with a second TextView, built from the same attributes,
 * whose paint only strokes and whose text color is the stroke color. The helper is kept in step
 * with this view's text, layout params, measurement and bounds. During onDraw it is drawn before
 * this view's own text.
 */
package com.norrirel.uikit.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrirel.uikit.R;
import com.norrirel.uikit.widget.NGTextView;

/**
 * 带描边的 textView
 */
public class StrokeTextView extends NGTextView {

    /**
     * textview to  draw 描边
     */
    private TextView strokeView = null;
    // 描边颜色
    private int strokeColor;
    // 描边宽度
    private int strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // When the attributes are absent the width defaults to 1 px and the color to transparent,
        // so the outline is invisible unless a color is set.
        strokeWidth = a.getDimensionPixelOffset(R.styleable.StrokeTextView_strokePaintWidth, 1);
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokePaintColor, context.getResources().getColor(android.R.color.transparent));

        // The helper is built from the same attrs and defStyle, so its text size and other styled
        // attributes match this view.
        strokeView = new TextView(context, attrs, defStyle);
        a.recycle();

        TextPaint tp = strokeView.getPaint();
        //设置描边宽度
        tp.setStrokeWidth(strokeWidth);
        // 对文字只描边
        tp.setStyle(Paint.Style.STROKE);
        //设置描边颜色
        strokeView.setTextColor(strokeColor);
        // Gravity is copied once here; a later setGravity on this view does not reach the helper.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Both views get the same params, so they size alike.
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final CharSequence strokeText = strokeView.getText();
        // Text is copied to the outline view during measure and again before drawing. The redraw
        // is posted so the new outline appears.
        if (strokeText == null || !strokeText.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        // The same specs are used so the helper's measured size matches this view's.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Same bounds as this view, so the outline lines up with the glyphs.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final CharSequence strokeText = strokeView.getText();
        // The text check is repeated here so that text changed after the last measure is still
        // outlined.
        if (strokeText == null || !strokeText.equals(getText())) {
            strokeView.setText(getText());
        }
        // The outline is drawn first so that super.onDraw paints the normal text over it, leaving
        // the stroke visible around the glyph edges.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

}
