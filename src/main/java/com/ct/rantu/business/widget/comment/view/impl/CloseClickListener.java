/*
 * Closes the comment-detail page when its close icon is tapped, by calling goBack on the fragment
 * reached through the holder's owner chain.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DetailViewHolder owner;

    CloseClickListener(DetailViewHolder detailViewHolder) {
        this.owner = detailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.owner.fragment.goBack();
    }
}
