/*
 * When the pull-to-refresh UI finishes its completion step, asks the fragment to start a visible
 * video, so playback resumes on the refreshed list.
 */
package com.ct.rantu.business.homepage.index.list;

import com.norrirel.uikit.widget.ptr.PtrFrameLayout;
import com.norrirel.uikit.widget.ptr.PtrUIHandler;

final class RefreshUiHandler extends PtrUIHandler.SimpleHandler {

    final IndexListFragment fragment;

    RefreshUiHandler(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUIRefreshComplete(PtrFrameLayout frameLayout) {
        super.onUIRefreshComplete(frameLayout);

        fragment.playVisibleVideo();
    }
}
