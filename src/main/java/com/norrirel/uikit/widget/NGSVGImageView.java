/*
 * Extends NGImageView with svgSrc and svgBackground attributes and keeps the layer type fitted to
 * whatever image and background are shown. applyAttributes runs from every constructor and routes
 * the references through setImageResource and setBackgroundResource; those and both setBackground
 * overrides finish with fitLayerType. The type comes from DrawableCompat.getFitLayerType on the
 * image if there is one, and otherwise on the background.
 */
package com.norrirel.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;
import com.alralix.export.NGImageView;

/**
 * 基于{@link com.alralix.export.NGImageView}，完善以下功能：
 * <p/>
 * 1. <p/>
 * 支持svgSrc和svgBackground属性
 * <p/>
 * 2. <p/>
 * 设置图片或背景后，根据图片和背景自动适配layer type
 */
public class NGSVGImageView extends NGImageView implements IFitLayerTypeHandler {

    /**
     * False by default; while true, image and background changes leave the layer type alone.
     */
    private boolean autoFitLayerTypeDisabled;

    public NGSVGImageView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public NGSVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public NGSVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.NGSVGImageView, defStyleAttr, 0);
            int srcResId = ta.getResourceId(
                    UiKitResources.Styleable.NGSVGImageView_svgSrc, 0);
            if (srcResId > 0) {
                // The image is set before the background; each refits the layer type, and the last
                // fit sees both.
                setImageResource(srcResId);
            }
            int bgResId = ta.getResourceId(
                    UiKitResources.Styleable.NGSVGImageView_svgBackground, 0);
            if (bgResId > 0) {
                setBackgroundResource(bgResId);
            }
            ta.recycle();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // A resId of 0 clears the image; otherwise the drawable is loaded through DrawableCompat.
        setImageDrawable(resId != 0 ? DrawableCompat.getDrawable(getContext(), resId) : null);
        // fit the layer type to the new image.
        fitLayerType();
    }

    @Override
    public void setBackgroundResource(int resId) {
        ViewUtils.setBackgroundCompat(this, resId != 0 ? DrawableCompat.getDrawable(getContext(), resId) : null);
        // fit the layer type to the new background.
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
            // the image decides the layer type; the background only when there is no image.
            Drawable background = getBackground();
            // Example: an image plus a background gives the image's type, a background alone gives
            // its own type, and neither gives LAYER_TYPE_NONE.
            int layerType = background != null ? DrawableCompat.getFitLayerType(background) : LAYER_TYPE_NONE;
            Drawable image = getDrawable();
            layerType = image != null ? DrawableCompat.getFitLayerType(image) : layerType;
            super.setLayerType(layerType, null);
        }
    }

    @Override
    public void setDisableAutoFitLayerType(boolean autoFitLayerTypeDisabled) {
        this.autoFitLayerTypeDisabled = autoFitLayerTypeDisabled;
        // Disabling keeps the current layer type; enabling refits it immediately from the current
        // image and background.
        if (!autoFitLayerTypeDisabled) {
            fitLayerType();
        }
    }
}
