/*
 * Button whose background and compound drawables can come from the svg attributes of the
 * NGTextView styleable, loaded through DrawableCompat. Every override that changes the background
 * or the compound drawables ends with fitLayerType, which derives one layer type from all current
 * drawables and applies it. setDisableAutoFitLayerType can suspend that and resume it.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGButton extends Button implements IFitLayerTypeHandler {
    /**
     * When true, fitLayerType does nothing and the current layer type stays until fitting is
     * enabled again.
     */
    private boolean autoFitDisabled;

    public NGButton(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public NGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public NGButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.NGTextView, defStyle, 0);
            int background = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgBackground, 0);
            // A zero id means the attribute is absent, so the background set by the superclass
            // stays.
            if (background > 0) {
                setBackgroundResource(background);
            }

            int drawableLeftResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableLeft, 0);
            int drawableTopResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableTop, 0);
            int drawableRightResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableRight, 0);
            int drawableBottomResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableBottom, 0);
            // Sides without an svg attribute keep the drawable the superclass already set, read
            // from getCompoundDrawables in left, top, right, bottom order, so standard drawable
            // attributes are not wiped.
            if (drawableLeftResourceId != 0 || drawableTopResourceId != 0
                    || drawableRightResourceId != 0 || drawableBottomResourceId != 0) {

                Drawable drawableLeft = drawableLeftResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableLeftResourceId) : getCompoundDrawables()[0];
                Drawable drawableTop = drawableTopResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableTopResourceId) : getCompoundDrawables()[1];
                Drawable drawableRight = drawableRightResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableRightResourceId) : getCompoundDrawables()[2];
                Drawable drawableBottom = drawableBottomResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableBottomResourceId) : getCompoundDrawables()[3];
                setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                // The Drawable overload is not overridden here, so the layer type is refreshed
                // explicitly.
                fitLayerType();
            }
            ta.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundResource(int resid) {
        // An id of 0 clears the background instead of loading a resource.
        Drawable drawable = resid != 0 ? DrawableCompat.getDrawable(getContext(), resid) : null;
        ViewUtils.setBackgroundCompat(this, drawable);
        fitLayerType();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // An id of 0 clears that side.
        Drawable drawableLeft = left != 0 ? DrawableCompat.getDrawable(getContext(), left) : null;
        Drawable drawableTop = top != 0 ? DrawableCompat.getDrawable(getContext(), top) : null;
        Drawable drawableRight = right != 0 ? DrawableCompat.getDrawable(getContext(), right) : null;
        Drawable drawableBottom = bottom != 0 ? DrawableCompat.getDrawable(getContext(), bottom) : null;
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        fitLayerType();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        // Same as the absolute variant, except the drawables are placed at start and end.
        Drawable drawableLeft = start != 0 ? DrawableCompat.getDrawable(getContext(), start) : null;
        Drawable drawableTop = top != 0 ? DrawableCompat.getDrawable(getContext(), top) : null;
        Drawable drawableRight = end != 0 ? DrawableCompat.getDrawable(getContext(), end) : null;
        Drawable drawableBottom = bottom != 0 ? DrawableCompat.getDrawable(getContext(), bottom) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        fitLayerType();
    }

    @Override
    public void setBackground(Drawable background) {
        // setBackground and the deprecated setBackgroundDrawable are both overridden, so either
        // route refreshes the layer type.
        super.setBackground(background);
        fitLayerType();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable bg) {
        super.setBackgroundDrawable(bg);
        fitLayerType();
    }

    /**
     * 更新button的LayerType
     */
    @Override
    public void fitLayerType() {
        if (!autoFitDisabled) {
            // Starts from LAYER_TYPE_NONE, takes the background's resolved type, then folds in
            // each non-null compound drawable with DrawableCompat.mapLayerType; with no drawables
            // at all the view gets LAYER_TYPE_NONE.
            int layerType = View.LAYER_TYPE_NONE;
            Drawable background = getBackground();
            if (background != null) {
                layerType = DrawableCompat.resolveLayerType(background);
            }
            Drawable[] compoundDrawables = getCompoundDrawables();
            for (int i = 0; i < compoundDrawables.length; i++) {
                Drawable d = compoundDrawables[i];
                if (d != null) {
                    layerType = DrawableCompat.mapLayerType(layerType, DrawableCompat.resolveLayerType(d));
                }
            }
            // 最后再同步回去
            setLayerType(layerType, null);
        }
    }

    @Override
    public void setDisableAutoFitLayerType(boolean disable) {
        autoFitDisabled = disable;
        // Turning fitting back on recomputes at once, so drawable changes made while it was off
        // take effect; turning it off leaves the current layer type.
        if(!disable){
            fitLayerType();
        }
    }
}
