/*
 * Runs after the login gate in PublishSnapshotWindowImpl.showPublishWindow. It opens the publish
 * window's keyboard when the host still allows opening; otherwise it shows a toast saying a
 * comment was already published.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.widget.toast.NGToast;

final class OpenPublishWindowRunnable implements Runnable {
    final PublishSnapshotWindowImpl host;

    OpenPublishWindowRunnable(PublishSnapshotWindowImpl publishSnapshotWindowImpl) {
        this.host = publishSnapshotWindowImpl;
    }

    @Override
    public final void run() {
        if (this.host.canOpen) {
            this.host.publishWindow.showKeyboard();
        } else {
            NGToast.makeToast(this.host.rootView.getContext(), "你已经发布过评论了", 1).show();
        }
    }
}
