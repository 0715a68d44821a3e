/*
 * An ImageButton that can take its image and background from svgSrc and svgBackground references
 * and that refits its layer type whenever either changes. Constructors pass the attributes to
 * applyAttributes, which routes them through setImageResource and setBackgroundResource; those two
 * and both setBackground overrides finish with fitLayerType. The layer type comes from
 * DrawableCompat.getFitLayerType on the image when there is one, and otherwise on the background.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGImageButton extends ImageButton implements IFitLayerTypeHandler {

    /**
     * Off by default; while true, none of the setters below change the layer type.
     */
    private boolean autoFitLayerTypeDisabled;

    public NGImageButton(Context context) {
        super(context);
        applyAttributes(null, 0, 0);
    }

    public NGImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, 0);
    }

    public NGImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.NGSVGImageView, defStyleAttr, defStyleRes);
            int srcResId = ta.getResourceId(
                    UiKitResources.Styleable.NGSVGImageView_svgSrc, 0);
            // The image is applied before the background; each call refits the layer type, so the
            // last fit sees both drawables.
            if (srcResId > 0) {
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
        fitLayerType();
    }

    @Override
    public void setBackgroundResource(int resId) {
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
            // the image decides the layer type; the background only when there is no image.
            Drawable background = getBackground();
            // Example: with both an image and a background the image's type wins; with only a
            // background its type is used; with neither the result is LAYER_TYPE_NONE.
            int layerType = background != null ? DrawableCompat.getFitLayerType(background) : LAYER_TYPE_NONE;
            Drawable image = getDrawable();
            layerType = image != null ? DrawableCompat.getFitLayerType(image) : layerType;
            setLayerType(layerType, null);
        }
    }

    @Override
    public void setDisableAutoFitLayerType(boolean autoFitLayerTypeDisabled) {
        this.autoFitLayerTypeDisabled = autoFitLayerTypeDisabled;
        // Disabling leaves the current layer type in place; re-enabling refits it straight away
        // from the current image and background.
        if (!autoFitLayerTypeDisabled) {
            fitLayerType();
        }
    }
}
