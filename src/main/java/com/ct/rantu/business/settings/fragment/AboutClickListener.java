/*
 * Opens the page registered under the page name "about". onClick scans the Weex page list held by
 * the config singleton for a matching entry and routes to that entry's Weex name.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.ct.rantu.libraries.router.PageRouter;
import com.ct.rantu.platformadapter.weex.config.WeexPageConfig;
import com.ct.rantu.platformadapter.weex.config.WeexPageEntry;

import java.util.Iterator;

/**
 * 关于入口
 */
final class AboutClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    AboutClickListener(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        String weexName;
        // The scan follows list order and stops at the first match, so any later entry with the
        // same page name is ignored.
        Iterator<WeexPageEntry> it = WeexPageConfig.PageConfigHolder.getInstance().pages.iterator();
        while (true) {
            if (!it.hasNext()) {
                // When no entry matches, routeTo is still called, with an empty name.
                weexName = "";
                break;
            }
            WeexPageEntry next = it.next();
            if ("about".equals(next.pageName)) {
                weexName = next.weexName;
                break;
            }
        }
        PageRouter.routeTo(null, weexName);
    }
}
