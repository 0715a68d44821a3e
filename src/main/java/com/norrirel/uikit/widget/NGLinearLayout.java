/*
 * LinearLayout whose layer type follows its background: every background setter, including the
 * svgBackground reference read at construction, ends in fitLayerType, which applies the type
 * DrawableCompat.resolveLayerType picks for the current background. setDisableAutoFitLayerType can
 * switch this off, leaving the last applied type in place, and switching it back on refits
 * immediately.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGLinearLayout extends LinearLayout implements IFitLayerTypeHandler {

    /**
     * False by default; while true, background changes keep the current layer type.
     */
    private boolean autoFitLayerTypeDisabled;

    public NGLinearLayout(Context context) {
        super(context);
        applyAttributes(null, 0, 0);
    }

    public NGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NGLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.NGView, defStyleAttr, defStyleRes);
            int bgResId = ta.getResourceId(
                    UiKitResources.Styleable.NGView_svgBackground, 0);
            // 0 is the default for an absent attribute, so only an actual reference replaces the
            // background.
            if (bgResId > 0) {
                setBackgroundResource(bgResId);
            }
            // Returns the TypedArray for reuse; it must not be read after this.
            ta.recycle();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // A resId of 0 removes the background; the layer type is refitted afterwards either way.
        ViewUtils.setBackgroundCompat(this, resId != 0 ? DrawableCompat.getDrawable(getContext(), resId) : null);
        fitLayerType();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // fit the layer type to the new background.
        fitLayerType();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // fit the layer type to the new background.
        fitLayerType();
    }

    @Override
    public void fitLayerType() {
        if (!autoFitLayerTypeDisabled) {
            // choose the layer type that fits the background.
            setLayerType(DrawableCompat.resolveLayerType(getBackground()), null);
        }
    }

    @Override
    public void setDisableAutoFitLayerType(boolean autoFitLayerTypeDisabled) {
        this.autoFitLayerTypeDisabled = autoFitLayerTypeDisabled;
        // Disabling keeps the present type; enabling refits at once from the current background.
        if (!autoFitLayerTypeDisabled) {
            fitLayerType();
        }
    }
}
