/*
 * Measures as an ordinary linear layout first, then remeasures the chosen TextView at exactly the
 * width its siblings, padding and margins leave, when its text is wider than that.
 */
package com.norrirel.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norrirel.uikit.UiKitResources;

import java.util.ArrayList;

/**
 * 水平布局中一个用于自动适配宽度(根据其他子控件宽度自适应)的TextView包装控件。
 * TextView的实际宽度由其他子控件的宽度决定。
 */
public class TextAutoFitLinearLayout extends NGLinearLayout {

    /**
     * The child at textViewPosition if that child is a TextView; otherwise it stays null and no
     * shrinking happens.
     */
    private TextView textView;

    /**
     * Every child except the one at textViewPosition, collected once after inflation, so children
     * added later are not counted.
     */
    private ArrayList<View> otherChildren = new ArrayList<View>();

    private int textViewPosition;

    public TextAutoFitLinearLayout(Context context) {
        this(context, null);
    }

    public TextAutoFitLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextAutoFitLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.TextAutoFitLinearLayout, defStyle, -1);
        // Index of the child to shrink; defaults to 0.
        textViewPosition = a.getInt(UiKitResources.Styleable.TextAutoFitLinearLayout_textview_position, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Children are captured before super.onFinishInflate; with only one child the sibling list
        // stays empty.
        if (getChildAt(textViewPosition) instanceof TextView) {
            textView = (TextView) getChildAt(textViewPosition);
        }

        int childCount = getChildCount();
        if (childCount > 1) {
            for (int index = 0; index < childCount; index++) {
                if (index != textViewPosition) {
                    otherChildren.add(getChildAt(index));
                }
            }
        }
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = getMeasuredWidth();
        int childrenTotalWidth = 0;
        for (View view : otherChildren) {
            if (view instanceof TextView) {
                // TextView siblings are remeasured with the layout's own specs before their widths
                // are added up.
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
            }
            // GONE siblings add nothing; the others add measured width plus left and right
            // margins, which needs MarginLayoutParams on every sibling.
            childrenTotalWidth += view.getVisibility() == View.GONE ? 0 : view.getMeasuredWidth() + ((MarginLayoutParams) view.getLayoutParams()).leftMargin + ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
        }

        // Example: width 300, padding 10 + 10 and siblings of 120 leave 160; text margins of 5 + 5
        // leave 150, so 200 px of text is remeasured at exactly 150.
        int availableWidth = parentWidth - (getPaddingLeft() + getPaddingRight()) - childrenTotalWidth;
        if (textView != null) {
            int textWidth = textView.getMeasuredWidth();
            availableWidth = availableWidth - ((MarginLayoutParams) textView.getLayoutParams()).leftMargin - ((MarginLayoutParams) textView.getLayoutParams()).rightMargin;
            // The layout's own measured size is not recomputed after this, so only the TextView's
            // width changes.
            if (textWidth > availableWidth) {
                // 剩余宽度不足时按剩余宽度重新测量TextView
                int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY);
                measureChild(textView, newWidthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
