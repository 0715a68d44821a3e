/*
 * Placeholder 1×1 SvgElement with type 0, so SVGDrawable fits both axes to the bounds.
 */
package cn.elravo.svg.fallback;

import cn.elravo.svg.SvgElement;

/**
 * loader为null的时候的一个默认svg数据对象
 */
public final class DefaultSVGData extends SvgElement {

    public DefaultSVGData() {
        type = 0;
        width = 1;
        height = 1;
    }
}
