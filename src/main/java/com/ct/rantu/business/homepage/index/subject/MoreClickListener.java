/*
 * Records a tapped "more" with statSlideMore(false), as distinct from a pull's true. Then it
 * passes the tap to the row's action listener when one is set.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

/**
 * "More" by a tap (the text or the footer).
 */
final class MoreClickListener implements View.OnClickListener {

    final RecentSubjectListViewHolder row;

    MoreClickListener(RecentSubjectListViewHolder row) {
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        RecentSubjectListViewHolder.statSlideMore(false);
        if (row.actionListener != null) {
            row.actionListener.onMoreClick();
        }
    }
}
