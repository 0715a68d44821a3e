/*
 * ViewGroup with the same background handling as the plain view type: backgrounds from resource
 * ids, drawables or the svgBackground attribute are loaded through DrawableCompat. After each
 * change the layer type is refit from the background, unless auto fitting has been turned off with
 * setDisableAutoFitLayerType.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGViewGroup extends ViewGroup implements IFitLayerTypeHandler {

    private boolean autoFitDisabled;

    public NGViewGroup(Context context) {
        super(context);
        applyAttributes(null, 0, 0);
    }

    public NGViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, 0);
    }

    public NGViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Places no children, so children of this class itself are never positioned; a subclass must
     * lay them out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            // Reads the NGView styleable, so this group takes the same svgBackground attribute as
            // the plain view.
            TypedArray a = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.NGView, defStyleAttr, defStyleRes);

            int svgBackgroundResById = a.getResourceId(UiKitResources.Styleable.NGView_svgBackground, 0);
            // Only positive ids are applied, and setBackgroundResource refits the layer type
            // afterwards.
            if (svgBackgroundResById > 0) {
                setBackgroundResource(svgBackgroundResById);
            }

            a.recycle();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A resid of 0 clears the background before the refit.
        Drawable drawable = resid != 0 ? DrawableCompat.getDrawable(getContext(), resid) : null;
        ViewUtils.setBackgroundCompat(this, drawable);
        fitLayerType();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        fitLayerType();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        //noinspection deprecation
        super.setBackgroundDrawable(background);
        fitLayerType();
    }

    @Override
    public void fitLayerType() {
        if (!autoFitDisabled) {
            // Passes the background, which may be null, straight to
            // DrawableCompat.resolveLayerType rather than getFitLayerType.
            setLayerType(DrawableCompat.resolveLayerType(getBackground()), null);
        }
    }

    @Override
    public void setDisableAutoFitLayerType(boolean disabled) {
        // Re-enabling refits immediately; disabling keeps the layer type that is already set.
        autoFitDisabled = disabled;
        if (!disabled) {
            fitLayerType();
        }
    }
}
