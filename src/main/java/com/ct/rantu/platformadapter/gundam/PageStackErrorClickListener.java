/*
 * Click handler on a SimpleFragment's root view. It acts only when the fragment's closedByGesture
 * flag is set. It then detaches itself, pops the back stack and logs a page_stack_error event with
 * the fragment's simple class name.
 */
package com.ct.rantu.platformadapter.gundam;

import android.view.View;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

final class PageStackErrorClickListener implements View.OnClickListener {

    final SimpleFragment fragment;

    PageStackErrorClickListener(SimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.closedByGesture) {
            // The listener is removed before popping, so a second tap cannot pop the stack again.
            fragment.rootView.setOnClickListener(null);
            fragment.popBackStack();
            String pageName = fragment.getClass().getSimpleName();
            AcLog.newEvent("page_stack_error")
                    .setAction("page_stack")
                    .put("page_name", pageName)
                    .commit();
        }
    }
}
