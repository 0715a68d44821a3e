/*
 * Source of SVG elements by resource id, queried in turn by SVGLoaders.
 */
package cn.elravo.svg;

public interface ISVGLoader {
    SvgElement get(int resId);

    SvgElement loadCode(int resId);
}
