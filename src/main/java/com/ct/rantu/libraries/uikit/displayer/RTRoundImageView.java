/*
 * ImageView that wraps each BitmapDrawable it receives in a RoundedBitmapDrawable: a circle with
 * optional border and shadow when shapeType is 1, a rounded rectangle otherwise. init reads this
 * styling from XML attributes, sets mInitialized and then passes the current drawable through
 * setImageDrawable again. That way a drawable set while the superclass was still constructing is
 * wrapped too. Drawables of other types are passed through unchanged.
 */
package com.ct.rantu.libraries.uikit.displayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norrirel.uikit.UiKitResources;
import com.alralix.export.NGImageView;

/**
 * 圆盘 ImageView
 *
 */
public class RTRoundImageView extends NGImageView {

    /**
     * 圆角
     */
    private float mCornerRadius = 0.0f;
    /**
     * 边框宽度
     */
    private float mBorderWidth;
    /**
     * 形状
     * 1:圆形; 0:圆形矩
     */
    private int shapeType = 1;
    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * 阴影
     */
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;

    private int shadowColor;

    /**
     * Until init finishes, setImageDrawable passes drawables through unwrapped, because the
     * styling fields have not been read yet.
     */
    private boolean mInitialized;

    public RTRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RTRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by index into the RoundImageView styleable; any missing one keeps
        // the default given in its getter.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, UiKitResources.Styleable.RoundImageView, defStyle, 0);
        if (styledAttrs != null) {

            mBorderWidth = styledAttrs.getDimensionPixelSize(1, 0);
            borderColor = styledAttrs.getColor(2, 0);
            shapeType = styledAttrs.getInt(3, shapeType);

            shadowRadius = styledAttrs.getDimensionPixelSize(4, 0);
            shadowDx = styledAttrs.getDimensionPixelSize(5, 0);
            shadowDy = styledAttrs.getDimensionPixelSize(6, 0);
            shadowColor = styledAttrs.getColor(7, Color.GRAY);
            mCornerRadius = styledAttrs.getDimensionPixelSize(0, -1);

            styledAttrs.recycle();
        }
        mInitialized = true;
        // Re-applies whatever drawable the superclass already holds, now that styling is known.
        setImageDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A RoundedBitmapDrawable is not a BitmapDrawable, so a drawable this view already wrapped
        // is never wrapped a second time.
        if (mInitialized && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (shapeType == 1) {
                super.setImageDrawable(new RoundedBitmapDrawable(bitmap, borderColor, mBorderWidth, shadowDx, shadowDy, shadowRadius, shadowColor));
            } else {
                super.setImageDrawable(new RoundedBitmapDrawable(bitmap, borderColor, mBorderWidth, mCornerRadius));
            }
        } else {
            super.setImageDrawable(drawable);
        }
    }

    /**
     * Changes only the stroke width of the current drawable's border paint and triggers a redraw.
     * The content inset was computed in onBoundsChange from the width given at construction and is
     * not recomputed here. Drawables wrapped later pick up the new mBorderWidth.
     */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
        if (getDrawable() instanceof RoundedBitmapDrawable) {
            RoundedBitmapDrawable drawable = (RoundedBitmapDrawable) getDrawable();
            drawable.borderPaint.setStrokeWidth(mBorderWidth);
            invalidate();
        }
    }
}
