/*
 * Handles toolbar slot clicks on a BaseWeexFragment: left goes back, center scrolls the page to
 * the top, and the right refresh slot reloads.
 */
package com.ct.rantu.platformadapter.weex;

import android.view.View;

import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

final class WeexToolbarListener extends NoOpToolBarListener {
    final BaseWeexFragment fragment;

    WeexToolbarListener(BaseWeexFragment baseWeexFragment) {
        this.fragment = baseWeexFragment;
    }

    @Override
    public final void onLeft1SlotClick(View view) {
        this.fragment.goBack();
    }

    @Override
    public final void onCenterSlotClick(View view) {
        this.fragment.weexPresenter.scrollToTop();
    }

    @Override
    public final void onRight1SlotClick(View view) {
        // Unlike a retry, this reload keeps the current timing object, so no new start time is
        // taken.
        this.fragment.weexPresenter.reload();
    }
}
