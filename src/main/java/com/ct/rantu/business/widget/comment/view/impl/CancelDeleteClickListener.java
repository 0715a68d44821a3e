/*
 * Dismisses the dialog it is attached to when clicked, so the comment delete confirmation closes
 * without calling any listener.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.content.DialogInterface;

final class CancelDeleteClickListener implements DialogInterface.OnClickListener {

	final CommentMenuSelectListener parent;

	CancelDeleteClickListener(CommentMenuSelectListener parent) {
		this.parent = parent;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
