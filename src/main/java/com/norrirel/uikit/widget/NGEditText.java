/*
 * Text input whose background and compound drawables can be given through the svg attributes of
 * the NGTextView styleable and are loaded with DrawableCompat. Each override that replaces the
 * background or the compound drawables finishes by calling fitLayerType, which combines the layer
 * types of all current drawables into one and applies it. setDisableAutoFitLayerType can turn this
 * recompute off and on again.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

/***
 * 输入框
 *
 */
@SuppressWarnings("deprecation")
public class NGEditText extends EditText implements IFitLayerTypeHandler {

    /**
     * While true, fitLayerType leaves the layer type as it is.
     */
    private boolean autoFitDisabled;

    public NGEditText(Context context) {
        super(context);
        initAttributes(null, 0, 0);
    }

    public NGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public NGEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // defStyleRes is passed on to obtainStyledAttributes; the shorter constructors pass 0.
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(AttributeSet attrs, int defStyle, int styleDef) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    UiKitResources.Styleable.NGTextView, defStyle, styleDef);
            int background = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgBackground, 0);
            // The resource id is 0 when the attribute is missing, and then the superclass's
            // background is kept.
            if (background > 0) {
                setBackgroundResource(background);
            }

            int drawableLeftResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableLeft, 0);
            int drawableTopResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableTop, 0);
            int drawableRightResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableRight, 0);
            int drawableBottomResourceId = ta.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableBottom, 0);
            // Any side without its svg attribute keeps the drawable already set by the superclass,
            // indexed left, top, right, bottom in getCompoundDrawables, so a standard drawable
            // attribute on the other sides survives.
            if (drawableLeftResourceId != 0 || drawableTopResourceId != 0
                    || drawableRightResourceId != 0 || drawableBottomResourceId != 0) {

                Drawable drawableLeft = drawableLeftResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableLeftResourceId) : getCompoundDrawables()[0];
                Drawable drawableTop = drawableTopResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableTopResourceId) : getCompoundDrawables()[1];
                Drawable drawableRight = drawableRightResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableRightResourceId) : getCompoundDrawables()[2];
                Drawable drawableBottom = drawableBottomResourceId != 0 ? DrawableCompat.getDrawable(getContext(), drawableBottomResourceId) : getCompoundDrawables()[3];
                setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                // The Drawable overload of setCompoundDrawablesWithIntrinsicBounds is not
                // overridden, so fitLayerType is called here directly.
                fitLayerType();
            }
            ta.recycle();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Passing 0 removes the background rather than loading a resource.
        Drawable drawable = resid != 0 ? DrawableCompat.getDrawable(getContext(), resid) : null;
        ViewUtils.setBackgroundCompat(this, drawable);
        fitLayerType();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // A 0 id leaves that side empty.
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
        // The start and end ids become relative drawables; top and bottom behave as in the
        // absolute variant.
        Drawable drawableLeft = start != 0 ? DrawableCompat.getDrawable(getContext(), start) : null;
        Drawable drawableTop = top != 0 ? DrawableCompat.getDrawable(getContext(), top) : null;
        Drawable drawableRight = end != 0 ? DrawableCompat.getDrawable(getContext(), end) : null;
        Drawable drawableBottom = bottom != 0 ? DrawableCompat.getDrawable(getContext(), bottom) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        fitLayerType();
    }

    @Override
    public void setBackground(Drawable background) {
        // Both setBackground and the deprecated setBackgroundDrawable refresh the layer type,
        // whichever one callers use.
        super.setBackground(background);
        fitLayerType();
    }

    @Override
    public void setBackgroundDrawable(Drawable bg) {
        super.setBackgroundDrawable(bg);
        fitLayerType();
    }

    /**
     * 更新输入框的LayerType
     */
    @Override
    public void fitLayerType() {
        if (!autoFitDisabled) {
            // Begins at LAYER_TYPE_NONE, replaces it with the background's resolved type, then
            // merges each non-null compound drawable's type through DrawableCompat.mapLayerType; a
            // view with no drawables ends up at LAYER_TYPE_NONE.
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
        // Re-enabling recomputes immediately so drawables changed while fitting was off get a
        // matching layer type; disabling keeps the current one.
        if (!disable) {
            fitLayerType();
        }
    }

}
