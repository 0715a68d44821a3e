/*
 * Rx action that shows the publish window. It reattaches the window to mParent when it has no
 * parent, toggles the soft input, focuses the edit text, and enables the post button only for a
 * non-empty draft.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.tool.ViewUtils;

import rx.functions.Action0;

final class ShowWindowAction implements Action0 {
    final PublishWindow window;

    ShowWindowAction(PublishWindow publishWindow) {
        this.window = publishWindow;
    }

    @Override
    public final void call() {
        if (this.window.getParent() == null) {
            this.window.mParent.addView(this.window);
        }
        ViewUtils.toggleSoftInput(this.window.getContext());
        this.window.contentEditText.requestFocus();
        this.window.postButton.setEnabled(this.window.getContent().length() > 0);
    }
}
