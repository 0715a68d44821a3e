/*
 * Image-loader displayer that wraps each loaded bitmap in a RoundedBitmapDrawable and hands it to
 * the target. The public constructor fixes the border width and a vertical shadow. Before setting
 * the drawable, display() moves the view to a software layer when a shadow is requested.
 */
package com.ct.rantu.libraries.uikit.displayer;

import android.graphics.Bitmap;
import android.view.View;

import com.norrirel.uikit.widget.IFitLayerTypeHandler;
import com.alralix.export.LoadedFrom;
import com.alralix.export.NGBitmapDisplayer;
import com.alralix.export.NGImageAware;

/**
 * 圆形bitmap显示
 *
 */
public final class RoundBitmapDisplayer implements NGBitmapDisplayer {
    /**
     * 边框宽度
     */
    private float mBorderWidth;
    /**
     * 形状
     * 1:圆形; 0:圆形矩
     */
    private int shapeType;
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
     * 圆角
     */
    private float mCornerRadius;


    /**
     * Only reached through the public constructor; -1 as a color int is opaque white, used as the
     * border color.
     */
    private RoundBitmapDisplayer(float borderWidth) {
        this.borderColor = -1;
        mBorderWidth = borderWidth;
        shapeType = 1;
    }

    public RoundBitmapDisplayer(float borderWidth, float shadowRadius, int shadowColor, float shadowDy) {
        this(borderWidth);

        this.shadowRadius = shadowRadius;
        this.shadowColor = shadowColor;

        // The shadow is always offset straight down, never sideways.
        this.shadowDx = 0;
        this.shadowDy = shadowDy;
    }

    @Override
    public final void display(Bitmap bitmap, NGImageAware ngImageAware, LoadedFrom loadedFrom) {
        if (bitmap != null && ngImageAware != null) {
            // Android draws a shadow layer on shapes only with software rendering on older
            // releases, so the view gets a software layer. Views that implement
            // IFitLayerTypeHandler are first told to stop choosing their layer type automatically.
            if (shadowRadius > 0 && ngImageAware.getWrappedView() != null) {
                if (ngImageAware.getWrappedView() instanceof IFitLayerTypeHandler) {
                    ((IFitLayerTypeHandler) ngImageAware.getWrappedView()).setDisableAutoFitLayerType(true);
                }
                ngImageAware.getWrappedView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            if (shapeType == 1) {
                ngImageAware.setImageDrawable(new RoundedBitmapDrawable(bitmap, borderColor, mBorderWidth, shadowDx, shadowDy, shadowRadius, shadowColor));
            } else {
                ngImageAware.setImageDrawable(new RoundedBitmapDrawable(bitmap, borderColor, mBorderWidth, mCornerRadius));
            }
        }
    }
}
