/*
 * Handles the about page toolbar by sending a left slot click to the fragment's goBack; the other
 * slots keep the no-op behaviour.
 */
package com.ct.rantu.business.settings.fragment;

import android.view.View;

import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

final class AboutToolbarListener extends NoOpToolBarListener {
    final AboutFragment aboutFragment;

    AboutToolbarListener(AboutFragment fragment) {
        aboutFragment = fragment;
    }

    @Override
    public final void onLeft1SlotClick(View v) {
        aboutFragment.goBack();
    }
}
