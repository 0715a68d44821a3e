/*
 * TextView that loads its background and compound drawables through DrawableCompat, both from
 * resource ids and from the custom svg attributes. After each drawable change it refits the view's
 * layer type. fitLayerType starts from the background's layer type and merges in each compound
 * drawable's type with DrawableCompat.mapLayerType. setDisableAutoFitLayerType can turn that
 * refitting off. onMeasure also widens the view for slanted text.
 */
package com.norrirel.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norrirel.uikit.UiKitResources;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;

public class NGTextView extends TextView implements IFitLayerTypeHandler {

    /**
     * While true, fitLayerType returns at once, so a layer type the caller set by hand is kept.
     */
    private boolean autoFitDisabled;

    public NGTextView(Context context) {
        super(context);
        applyAttributes(null, 0, 0);
    }

    public NGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, 0);
    }

    public NGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With no attribute set, as in the one-argument constructor, nothing is applied. The super
     * constructor has already run, so a side id of 0 keeps the compound drawable the standard
     * attributes gave that side.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, UiKitResources.Styleable.NGTextView, defStyleAttr, defStyleRes);

            int svgBackgroundResById = a.getResourceId(UiKitResources.Styleable.NGTextView_svgBackground, 0);
            // Only positive ids are applied, through the overridden setBackgroundResource, which
            // also refits the layer type.
            if (svgBackgroundResById > 0) {
                setBackgroundResource(svgBackgroundResById);
            }

            int svgDrawableLeftResId = a.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableLeft, 0);
            int svgDrawableTopResId = a.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableTop, 0);
            int svgDrawableRightResId = a.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableRight, 0);
            int svgDrawableBottomResId = a.getResourceId(UiKitResources.Styleable.NGTextView_svgDrawableBottom, 0);
            // Drawables are replaced only when at least one custom side is set; all four sides are
            // then passed together because the setter replaces every side.
            if (svgDrawableLeftResId != 0 || svgDrawableTopResId != 0 || svgDrawableRightResId != 0 || svgDrawableBottomResId != 0) {
                Drawable svgDrawableLeft = svgDrawableLeftResId != 0 ? DrawableCompat.getDrawable(getContext(), svgDrawableLeftResId) : getCompoundDrawables()[0];
                Drawable svgDrawableTop = svgDrawableTopResId != 0 ? DrawableCompat.getDrawable(getContext(), svgDrawableTopResId) : getCompoundDrawables()[1];
                Drawable svgDrawableRight = svgDrawableRightResId != 0 ? DrawableCompat.getDrawable(getContext(), svgDrawableRightResId) : getCompoundDrawables()[2];
                Drawable svgDrawableBottom = svgDrawableBottomResId != 0 ? DrawableCompat.getDrawable(getContext(), svgDrawableBottomResId) : getCompoundDrawables()[3];
                setCompoundDrawablesWithIntrinsicBounds(svgDrawableLeft, svgDrawableTop, svgDrawableRight, svgDrawableBottom);
                // The Drawable overload used above is not overridden here and does not refit on
                // its own, so the layer type is refit explicitly.
                fitLayerType();
            }

            // The TypedArray goes back for reuse and must not be read after this.
            a.recycle();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A resid of 0 clears the background; any other id is loaded through DrawableCompat rather
        // than the framework loader.
        Drawable drawable = resid != 0 ? DrawableCompat.getDrawable(getContext(), resid) : null;
        ViewUtils.setBackgroundCompat(this, drawable);
        fitLayerType();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // A side id of 0 clears that side; the Drawable overload then sets all four sides at their
        // intrinsic sizes.
        Drawable leftDrawable = left != 0 ? DrawableCompat.getDrawable(getContext(), left) : null;
        Drawable topDrawable = top != 0 ? DrawableCompat.getDrawable(getContext(), top) : null;
        Drawable rightDrawable = right != 0 ? DrawableCompat.getDrawable(getContext(), right) : null;
        Drawable bottomDrawable = bottom != 0 ? DrawableCompat.getDrawable(getContext(), bottom) : null;
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        fitLayerType();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        // Same loading as the absolute variant, but the four sides are start, top, end and bottom,
        // so which physical side start and end land on follows the layout direction.
        Drawable leftDrawable = start != 0 ? DrawableCompat.getDrawable(getContext(), start) : null;
        Drawable topDrawable = top != 0 ? DrawableCompat.getDrawable(getContext(), top) : null;
        Drawable rightDrawable = end != 0 ? DrawableCompat.getDrawable(getContext(), end) : null;
        Drawable bottomDrawable = bottom != 0 ? DrawableCompat.getDrawable(getContext(), bottom) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        fitLayerType();
    }

    @Override
    public void fitLayerType() {
        // Null compound sides are skipped, so with no background and no drawables the result is
        // LAYER_TYPE_NONE; the chosen type is applied with no paint.
        if (autoFitDisabled) {
            return;
        }
        int layerType = View.LAYER_TYPE_NONE;
        Drawable background = getBackground();
        if (background != null) {
            int backgroundLayerType = DrawableCompat.resolveLayerType(background);
            layerType = backgroundLayerType;
        }
        for (Drawable compoundDrawable : getCompoundDrawables()) {
            if (compoundDrawable == null) {
                continue;
            }
            int compoundDrawableLayerType = DrawableCompat.resolveLayerType(compoundDrawable);
            layerType = DrawableCompat.mapLayerType(layerType, compoundDrawableLayerType);
        }
        setLayerType(layerType, null);
    }

    @Override
    public void setDisableAutoFitLayerType(boolean disabled) {
        // Re-enabling refits at once, so drawables changed while fitting was off are taken into
        // account; disabling leaves the current layer type as it is.
        autoFitDisabled = disabled;
        if (!disabled) {
            fitLayerType();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Italic typefaces, and a text skew of exactly -0.25, slant glyphs past the right edge.
        // The width therefore grows by a tenth of the height, since tan(atan(0.1)) is 0.1: a 40 px
        // tall view gains 4 px, and its height is unchanged.
        if ((getTypeface() != null && getTypeface().isItalic())
                || getPaint().getTextSkewX() == -0.25F) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            setMeasuredDimension(measuredWidth + (int) (Math.tan(Math.atan(0.1F)) * measuredHeight), getMeasuredHeight());
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // Refit after the framework has stored the drawable, because fitLayerType reads it back
        // with getBackground.
        fitLayerType();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        //noinspection deprecation
        super.setBackgroundDrawable(background);
        // The deprecated setter refits as well, so a background set through either path updates
        // the layer type.
        fitLayerType();
    }
}
