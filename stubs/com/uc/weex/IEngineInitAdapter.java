/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex;

import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.common.WXException;

/** The host's hooks into the engine start. */
public interface IEngineInitAdapter {
    boolean hasIndependentEngine();

    void initDependentEngine(IEngineInitListener listener);

    IWXSoLoaderAdapter getSoLoaderAdapter(boolean independent);

    void onInitStart();

    void onWeexInitFinished(boolean asyncInit);

    void registerCustomComponent() throws WXException;
}
