/*
 * Adapts the elravo SVG library to DrawableCompat. getDrawable builds an SVGDrawable from
 * preloaded SVG data for a resource id and falls back to the platform drawable when none is
 * usable. getFitLayerType picks a view layer type for a drawable from the SVG data's revision
 * value compared with the device SDK level.
 */
package com.ct.rantu.libraries.svg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import cn.elravo.svg.SVGDrawable;
import cn.elravo.svg.SVGHelper;
import cn.elravo.svg.SVGLoaders;
import cn.elravo.svg.SvgElement;
import cn.elravo.svg.SvgState;
import cn.elravo.svg.fallback.DefaultSVGData;

import com.norrirel.uikit.tool.DrawableCompat;

public final class SvgDrawableDelegate implements DrawableCompat.DrawableDelegate {

    @Override
    public final int getFitLayerType(Drawable drawable) {
        // Drawables that are not SVG keep LAYER_TYPE_NONE. An SVGDrawable with null svgData ends
        // up with software.
        int result = View.LAYER_TYPE_NONE;
        if (drawable instanceof SVGDrawable) {
            boolean canUseHardware = false;
            SVGDrawable svgDrawable = (SVGDrawable) drawable;
            if (svgDrawable.svgData != null) {
                SvgElement data = svgDrawable.svgData;
                int revision = data.revision;
                // revision: -1 never hardware, 0 always hardware, otherwise the minimum SDK level
                if (revision == -1) {
                    canUseHardware = false;
                } else if (revision == 0) {
                    canUseHardware = true;
                } else {
                    // Example: revision 21 gives software on SDK_INT 19 and hardware on SDK_INT
                    // 23.
                    if (Build.VERSION.SDK_INT >= revision) {
                        canUseHardware = true;
                    } else {
                        canUseHardware = false;
                    }
                }
            }
            if (canUseHardware) {
                result = View.LAYER_TYPE_HARDWARE;
            } else {
                result = View.LAYER_TYPE_SOFTWARE;
            }
        }
        return result;
    }

    @Override
    public final Drawable getDrawable(Context context, int resId) {
        SvgElement data;
        // prepare is called before each lookup from SVGLoaders.
        SVGHelper.prepare();
        data = SVGLoaders.get(resId);
        // DefaultSVGData counts as no usable SVG. Those ids, and ids with no loaded data, fall
        // back to the resource.
        if (data != null && !(data instanceof DefaultSVGData)) {
            Drawable result = new SvgState(resId, data).newDrawable();
            return result;
        } else {
            // fall back to the resource drawable
            return context.getResources().getDrawable(resId);
        }
    }
}
