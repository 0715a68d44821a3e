/*
 * Horizontal scroll view that loads an svgBackground attribute through DrawableCompat and turns
 * off over-scroll effects. It also wraps every addView overload so failures are dropped instead of
 * thrown. All constructors funnel into applyAttributes, and the attribute background goes through
 * the overridden setBackgroundResource.
 */
package com.norrirel.uikit.widget.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGHorizontalScrollView extends HorizontalScrollView {

    public NGHorizontalScrollView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public NGHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public NGHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs,
                        UiKitResources.Styleable.NGView, defStyle, 0);

            int background = a.getResourceId(UiKitResources.Styleable.NGView_svgBackground, 0);
            // Zero means the attribute is absent, so any background from android:background is
            // left in place.
            if (background > 0) {
                setBackgroundResource(background);
            }

            a.recycle();
        }

        // Over-scroll mode exists from API 9; older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        Drawable drawable = null;
        // A zero id hands a null drawable to ViewUtils.setBackgroundCompat instead of loading
        // anything.
        if (resId != 0) {
            drawable = DrawableCompat.getDrawable(getContext(), resId);
        }
        ViewUtils.setBackgroundCompat(this, drawable);
    }

    @Override
    public void addView(View child) {
        // HorizontalScrollView throws IllegalStateException for a second child. That and any other
        // exception from adding is dropped, so the caller gets no error and cannot tell whether
        // the child was attached.
        try {
            super.addView(child);
        } catch (Exception e) {
            // 忽略异常信息
        }
    }

    @Override
    public void addView(View child, int index) {
        try {
            super.addView(child, index);
        } catch (Exception e) {
            // 忽略异常信息
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        try {
            super.addView(child, index, params);
        } catch (Exception e) {
            // 忽略异常信息
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        try {
            super.addView(child, params);
        } catch (Exception e) {
            // 忽略异常信息
        }
    }
}
