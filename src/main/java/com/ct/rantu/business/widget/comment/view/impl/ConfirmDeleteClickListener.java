/*
 * Handles the confirm button of the delete dialog. It passes the parent menu's entry with index 0
 * to the item holder's comment listener, and skips the call when no listener is set.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

	final CommentMenuSelectListener parent;

	ConfirmDeleteClickListener(CommentMenuSelectListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (parent.holder.commentViewListener != null) {
			parent.holder.commentViewListener.onMenuItemClicked(parent.entry, 0);
		}
	}

}
