/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import com.taobao.weex.bridge.JSCallback;

public interface IPageListener {
    boolean openUrl(String url, WeexPage page);

    boolean onJsApiInvoke(String service, String params, JSCallback callback, WeexPage page);

    void exit(WeexPage page);

    void onViewCreated(WeexPage page);
}
