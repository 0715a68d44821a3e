/*
 * Pager adapter that reports a page view each time the primary page moves to a new position.
 * setPrimaryItem names the page from IAcLogFragment.getFragmentName(), or else from the object's
 * class name. It then posts a PageStatTask to the main thread, which records the page under the
 * adapter's pageName.
 */
package com.ct.rantu.business;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;

public abstract class AcLogPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts at -1, so the first setPrimaryItem call reports a page. Repeated calls for the same
     * position report nothing.
     */
    private int currentPosition = -1;
    String pageName;

    public AcLogPagerAdapter(@NonNull String pageName, FragmentManager fm) {
        super(fm);
        this.pageName = pageName;
    }

    @Override
    @CallSuper
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (this.currentPosition != position) {
            this.currentPosition = position;
            String newPageName = null;
            if (object instanceof IAcLogFragment) {
                newPageName = ((IAcLogFragment) object).getFragmentName();
            } else if (object != null) {
                newPageName = object.getClass().getName();
            }
            ThreadDispatcher.postToMain(new PageStatTask(this, newPageName));
        }
    }

    public interface IAcLogFragment {
        String getFragmentName();
    }
}
