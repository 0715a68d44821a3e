/*
 * Turns one fragment stack change into page-view statistics. It reads the top two fragment names,
 * the section name and the operation type from the params map, then maps each fragment to a page
 * name. Unless the installed interceptor vetoes the pair, a pop replaces the last tracked page
 * with the first page and "back" and records a view of the second page. A push replaces it with
 * the second page and the section name and records a view of the first page. Each recorded view
 * also goes to RealUploadRouter.
 */
package com.ct.rantu.libraries.aclog;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogPageTracker;
import com.ct.rantu.business.commdata.AliasRegistry;

import java.util.HashMap;

public final class FragmentStackRunnable implements Runnable {
    final HashMap params;

    public FragmentStackRunnable(HashMap params) {
        this.params = params;
    }

    @Override
    public final void run() {
        String firstFragmentName = (String) this.params.get("fragment_stack_top_first_fragment");
        String secondFragmentName = (String) this.params.get("fragment_stack_top_second_fragment");
        String statSectionName = (String) this.params.get("fragment_section_name");
        String operationType = (String) this.params.get("fragment_stack_operation_type");
        // Nothing happens when both names are empty. Past this check operationType must be
        // non-null, because equals is called on it.
        if (!TextUtils.isEmpty(firstFragmentName) || !TextUtils.isEmpty(secondFragmentName)) {
            String firstRouterName = AliasRegistry.getAlias(firstFragmentName);
            String secondRouterName = AliasRegistry.getAlias(secondFragmentName);
            // A page name stored as an AcLog extra for a fragment takes precedence over the
            // fragment's alias. On a pop, the first fragment's extra is cleared right after it is
            // read, so that stored name is used only once.
            String firstPageName = AliasRegistry.getAlias(AcLog.getExtra(firstFragmentName));
            if (operationType.equals("fragment_stack_pop_operation") && !TextUtils.isEmpty(firstPageName)) {
                AcLog.setExtra(firstFragmentName, null);
            }
            String secondPageName = AliasRegistry.getAlias(AcLog.getExtra(secondFragmentName));

            if (TextUtils.isEmpty(firstPageName)) {
                firstPageName = firstRouterName;
            }

            if (TextUtils.isEmpty(secondPageName)) {
                secondPageName = secondRouterName;
            }

            boolean intercepted = InterceptorHolder.interceptor != null
                    && InterceptorHolder.interceptor.shouldIntercept(firstPageName, secondPageName);

            if (!intercepted) {
                if (operationType.equals("fragment_stack_pop_operation")) {
                    if (!TextUtils.isEmpty(firstPageName)) {
                        AcLogPageTracker.getInstance().replaceLastPage(firstPageName, "back");
                    }

                    if (!TextUtils.isEmpty(secondPageName)) {
                        AcLog.pageView(secondPageName);
                        RealUploadRouter.InstanceHolder.getInstance().reportRealUpload(secondPageName);
                    }

                } else if (operationType.equals("fragment_stack_push_operation")) {
                    if (!TextUtils.isEmpty(secondPageName) && !TextUtils.isEmpty(statSectionName)) {
                        AcLogPageTracker.getInstance().replaceLastPage(secondPageName, statSectionName);
                    }

                    if (!TextUtils.isEmpty(firstPageName)) {
                        AcLog.pageView(firstPageName);
                        RealUploadRouter.InstanceHolder.getInstance().reportRealUpload(firstPageName);
                    }
                }
            }
        }
    }
}
