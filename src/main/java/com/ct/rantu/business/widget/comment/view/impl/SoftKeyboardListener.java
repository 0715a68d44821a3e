/*
 * Animates the publish window's input container open when the soft keyboard opens and closed when
 * it closes. The reported keyboard height is ignored, so the animation does not depend on it.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.business.widget.comment.util.SoftKeyboardStateHelper;

final class SoftKeyboardListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final PublishWindow window;

    SoftKeyboardListener(PublishWindow publishWindow) {
        this.window = publishWindow;
    }

    @Override
    public final void onSoftKeyboardOpened(int keyboardHeightInPx) {
        this.window.animateContainer(this.window.inputContainer, true);
    }

    @Override
    public final void onSoftKeyboardClosed() {
        this.window.animateContainer(this.window.inputContainer, false);
    }
}
