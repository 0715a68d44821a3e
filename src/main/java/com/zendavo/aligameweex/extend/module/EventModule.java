/*
 * Lets a Weex page ask the host app to open a url: openURL reads the event adapter from the shared
 * extension config and passes it the page's context and the url.
 */
package com.zendavo.aligameweex.extend.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.zendavo.aligameweex.extend.WeexExtendManager;
import com.zendavo.aligameweex.extend.adapter.IEventModuleAdapter;

/**
 * The "event" module: a page opens a url through the host's IEventModuleAdapter.
 */
public class EventModule extends WXModule {

    @JSMethod(uiThread = true)
    public void openURL(String url) {
        // A missing config and a config without an adapter both turn the call into a no-op.
        IEventModuleAdapter adapter = WeexExtendManager.getInstance().config == null ? null
                : WeexExtendManager.getInstance().config.eventModuleAdapter;
        if (adapter != null) {
            adapter.openURL(mWXSDKInstance.getContext(), url);
        }
    }
}
