/*
 * Installed by PublishSnapshotWindowImpl.init on its root view. Each click calls
 * showPublishWindow, which applies the login gate and then the canOpen check.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

final class SnapshotClickListener implements View.OnClickListener {
    final PublishSnapshotWindowImpl host;

    SnapshotClickListener(PublishSnapshotWindowImpl publishSnapshotWindowImpl) {
        this.host = publishSnapshotWindowImpl;
    }

    @Override
    public final void onClick(View v) {
        this.host.showPublishWindow();
    }
}
