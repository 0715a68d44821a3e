/*
 * Forwards loadCode and get to the public delegate loader. When no delegate is set, each call
 * returns a new 1×1 DefaultSVGData placeholder instead.
 */
package cn.elravo.svg.fallback;

import cn.elravo.svg.ISVGLoader;
import cn.elravo.svg.SvgElement;

/**
 * 建议子类继承此类用来自己加载图片资源.
 * 使用此类主要是为了把加载代理给另一个loader, 没有时返回默认数据.
 */
public abstract class DelegatingSVGLoader implements ISVGLoader {

    public ISVGLoader delegate;

    @Override
    public SvgElement loadCode(int raw) {
        if (delegate != null) {
            return delegate.loadCode(raw);
        } else {
            return new DefaultSVGData();
        }
    }

    @Override
    public SvgElement get(int idx) {
        if (delegate != null) {
            return delegate.get(idx);
        } else {
            return new DefaultSVGData();
        }
    }
}
