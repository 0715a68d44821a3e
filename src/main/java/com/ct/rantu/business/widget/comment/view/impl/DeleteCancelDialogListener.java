/*
 * Handles the cancel button of the reply delete confirmation dialog by dismissing the dialog, so
 * the reply is left as it is.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.content.DialogInterface;

final class DeleteCancelDialogListener implements DialogInterface.OnClickListener {
    final ReplyMenuSelectListener parent;

    DeleteCancelDialogListener(ReplyMenuSelectListener replyMenuSelectListener) {
        this.parent = replyMenuSelectListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing is sent to the reply view listener on this path.
        dialogInterface.dismiss();
    }
}
