/*
 * Constant state for SVG drawables, holding a resource id and its element.
 */
package cn.elravo.svg;

import android.graphics.drawable.Drawable;

public class SvgState extends Drawable.ConstantState {
    public int changingConfigs;
    public int resId;
    protected SvgElement svg;

    public SvgState(int id) {
        resId = id;
    }

    public SvgState(int id, SvgElement svgData) {
        resId = id;
        svg = svgData;
    }

    @Override
    public Drawable newDrawable() {
        // Loads the element on the first call only, so later drawables from this state share that
        // same element.
        if (svg == null) {
            svg = SVGLoaders.get(resId);
        }
        return new SVGDrawable(this, svg);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs;
    }

    public final SvgElement getSvg() {
        return svg;
    }
}
