/*
 * Runnable posted by AcLogPagerAdapter that records one page view. It stores the page name as an
 * AcLog extra under the adapter's pageName key, logs the page's alias as a page view, and passes
 * that alias to reportRealUpload.
 */
package com.ct.rantu.business;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.libraries.aclog.RealUploadRouter;

final class PageStatTask implements Runnable {
    final AcLogPagerAdapter adapter;
    final String pageName;

    PageStatTask(AcLogPagerAdapter adapter, String pageName) {
        this.adapter = adapter;
        this.pageName = pageName;
    }

    @Override
    public final void run() {
        AcLog.setExtra(adapter.pageName, pageName);
        String alias = AliasRegistry.getAlias(pageName);
        AcLog.pageView(alias);
        RealUploadRouter.InstanceHolder.getInstance().reportRealUpload(alias);
    }
}
