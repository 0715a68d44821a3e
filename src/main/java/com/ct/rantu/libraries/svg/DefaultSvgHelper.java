/*
 * A DelegatingSVGLoader that is given an SvgCodeLoader as its delegate when it is constructed.
 */
package com.ct.rantu.libraries.svg;

import cn.elravo.svg.fallback.DelegatingSVGLoader;

import com.ct.rantu.SvgCodeLoader;

/**
 * A delegating svg loader.
 */
public final class DefaultSvgHelper extends DelegatingSVGLoader {

    public DefaultSvgHelper() {
        this.delegate = new SvgCodeLoader();
    }
}
