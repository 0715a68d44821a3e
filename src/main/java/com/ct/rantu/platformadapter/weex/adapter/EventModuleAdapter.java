/*
 * Opens a URL requested by a Weex page by passing it to the app's page router; a null or empty URL
 * is dropped without navigating.
 */
package com.ct.rantu.platformadapter.weex.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zendavo.aligameweex.extend.adapter.IEventModuleAdapter;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.router.PageRouter;

public final class EventModuleAdapter implements IEventModuleAdapter {
    @Override // com.zendavo.aligameweex.extend.adapter.IEventModuleAdapter
    public final void openURL(Context context, String url) {
        // Null and empty urls return before routing, whether or not debug logging is on.
        if (TextUtils.isEmpty(url)) {
            if (StatLog.DEBUG) {
                new StringBuilder("weex>").append("EventModuleAdapter").append(">").append(" >> openUrl url is empty error!");
                return;
            }
            return;
        }
        // Non-empty urls go to the router unchanged.
        PageRouter.routeTo(null, url);
    }
}
