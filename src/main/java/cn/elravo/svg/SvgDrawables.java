/*
 * Builds drawables for SVG resource ids. Each call makes a fresh SvgState, so drawables share no
 * state, and the tint variants recolor a drawable after reload.
 */
package cn.elravo.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.ct.rantu.R;

/**
 * 工具类，提供Drawable相关的工具方法
 */
public final class SvgDrawables {
    /**
     * @param resId Svg 资源 ID
     * @return 对应的 {@link Drawable}
     */
    public static Drawable getDrawable(int resId) {
        // Seeds the main looper pools and density before the first drawable is made; later calls
        // do nothing.
        SVGHelper.prepare();
        return new SvgState(resId).newDrawable();
    }

    public static SVGDrawable getSvgDrawable(int resId) {
        // The cast holds because SvgState.newDrawable always returns an SVGDrawable.
        return ((SVGDrawable) getDrawable(resId)).reload();
    }

    public static Drawable tintDrawable(Context context, int resId, int colorId) {
        SVGDrawable drawable = ((SVGDrawable) getDrawable(resId)).reload();
        drawable.setTailColor(context.getResources().getColor(colorId));
        return drawable;
    }

    public static Drawable tintOutline(Context context, int resId, int colorId) {
        SVGDrawable drawable = ((SVGDrawable) getDrawable(resId)).reload();
        drawable.setHeadColor(context.getResources().getColor(colorId));
        return drawable;
    }

    public static StateListDrawable createSelector(Context context, int resId) {
        StateListDrawable result = new StateListDrawable();
        // The selected state shows the outline tinted with base_main, and the other state gets an
        // untinted drawable.
        result.addState(new int[]{android.R.attr.state_selected}, tintOutline(context, resId, R.color.base_main));
        result.addState(new int[]{-android.R.attr.state_selected}, getDrawable(resId));
        return result;
    }
}
