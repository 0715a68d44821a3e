/*
 * Plain View whose background, whether it comes from a resource id, a drawable or the custom
 * svgBackground attribute, is loaded through DrawableCompat. Each background setter then calls
 * fitLayerType, which sets the layer type DrawableCompat.getFitLayerType gives for the current
 * background. setDisableAutoFitLayerType can turn this refitting off and back on.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGView extends View implements IFitLayerTypeHandler {

    /**
     * Set through setDisableAutoFitLayerType; while true, background changes leave the layer type
     * alone.
     */
    private boolean autoFitDisabled;

    public NGView(Context context) {
        super(context);
        applyAttributes(null, 0, 0);
    }

    public NGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, 0);
    }

    public NGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Without an attribute set nothing happens; only a positive svgBackground id is applied,
     * through setBackgroundResource.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.NGView, defStyleAttr, defStyleRes);

            int svgBackgroundResById = a.getResourceId(UiKitResources.Styleable.NGView_svgBackground, 0);
            if (svgBackgroundResById > 0) {
                setBackgroundResource(svgBackgroundResById);
            }

            a.recycle();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A resid of 0 clears the background; both that case and a loaded drawable go through
        // ViewUtils.setBackgroundCompat.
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
            // The background may be null here, and it is passed to getFitLayerType unchanged.
            setLayerType(DrawableCompat.getFitLayerType(getBackground()), null);
        }
    }

    @Override
    public void setDisableAutoFitLayerType(boolean disabled) {
        // Turning auto fit back on refits at once; turning it off keeps whatever layer type is
        // current.
        autoFitDisabled = disabled;
        if (!disabled) {
            fitLayerType();
        }
    }
}
