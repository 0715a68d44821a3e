/*
 * Resets the publish window through its reset method whenever the bound view is clicked.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final PublishWindow window;

    ResetClickListener(PublishWindow publishWindow) {
        this.window = publishWindow;
    }

    @Override
    public final void onClick(View v) {
        this.window.reset();
    }
}
