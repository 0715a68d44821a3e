package com.ct.rantu.business.homepage.index.subject;

import android.support.v7.widget.RecyclerView;

/**
 * The toolbar fades in (background and title) as the list scrolls the header away, fully shown
 * after fadeDistance pixels.
 */
final class HeaderScrollListener extends RecyclerView.OnScrollListener {

    final GameSubjectDetailFragment fragment;
    final int fadeDistance;

    HeaderScrollListener(GameSubjectDetailFragment fragment, int fadeDistance) {
        this.fragment = fragment;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float alpha = Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) Math.max(1, fadeDistance));
        fragment.subToolBar.setBgAlpha(alpha);
        fragment.subToolBar.setTitleAlpha(alpha);
    }
}
