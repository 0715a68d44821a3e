/*
 * Opens the comment menu for the entry bound at construction when its view is clicked.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;

final class MenuClickListener implements View.OnClickListener {
    final CommentDetailView view;
    final CommentEntry entry;

    MenuClickListener(CommentDetailView commentDetailView, CommentEntry commentEntry) {
        this.view = commentDetailView;
        this.entry = commentEntry;
    }

    @Override
    public final void onClick(View view) {
        // this.view is the CommentDetailView field, not the clicked view parameter that shadows
        // its name.
        this.view.showMenu(this.entry);
    }
}
