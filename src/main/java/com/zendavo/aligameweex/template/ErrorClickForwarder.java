/*
 * Passes each click to the panel's clickListener, read at click time, so a null listener makes
 * clicks do nothing.
 */
package com.zendavo.aligameweex.template;

import android.view.View;

final class ErrorClickForwarder implements View.OnClickListener {
    final ErrorPanel panel;

    ErrorClickForwarder(ErrorPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if(panel.clickListener != null) {
            panel.clickListener.onClick(view);
        }
    }
}
