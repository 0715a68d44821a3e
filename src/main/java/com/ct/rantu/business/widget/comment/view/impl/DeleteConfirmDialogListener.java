/*
 * Handles the confirm button of the reply delete dialog by forwarding the menu's reply entry, with
 * action code 0, to the holder's reply view listener.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.content.DialogInterface;

final class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
    final ReplyMenuSelectListener parent;

    DeleteConfirmDialogListener(ReplyMenuSelectListener replyMenuSelectListener) {
        this.parent = replyMenuSelectListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The listener is read at click time, and when it is null confirming does nothing.
        if (this.parent.holder.replyViewListener != null) {
            this.parent.holder.replyViewListener.onMenuItemClicked(this.parent.entry, 0);
        }
    }
}
