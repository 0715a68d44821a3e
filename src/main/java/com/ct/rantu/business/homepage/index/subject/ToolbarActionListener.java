/*
 * Overrides only the first left slot, which calls the fragment's goBack. All other toolbar slots
 * keep NoOpToolBarListener's behaviour.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

/**
 * The subject page's toolbar: the left icon goes back.
 */
final class ToolbarActionListener extends NoOpToolBarListener {

    final GameSubjectDetailFragment fragment;

    ToolbarActionListener(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeft1SlotClick(View view) {
        fragment.goBack();
    }
}
