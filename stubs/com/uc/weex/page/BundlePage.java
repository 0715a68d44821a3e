/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;

/** A page whose bundle is loaded first and then rendered. */
public class BundlePage extends WeexPage {
    public BundlePage(Context context, WeexPageEngine engine, WXRenderStrategy renderStrategy) {
        super(context, engine, renderStrategy);
    }
}
