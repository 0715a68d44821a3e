package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

/**
 * A tap on the header leaves the darkened video-playing state, if the page is in it.
 */
final class HeaderClickListener implements View.OnClickListener {

    final GameSubjectDetailFragment fragment;

    HeaderClickListener(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.exitDarkPlayingState();
    }
}
