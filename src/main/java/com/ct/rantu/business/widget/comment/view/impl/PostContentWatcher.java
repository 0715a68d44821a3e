/*
 * Keeps the publish window's post button enabled exactly while the edit text holds at least one
 * character. The before and after callbacks do nothing.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PostContentWatcher implements TextWatcher {
    final PublishWindow window;

    PostContentWatcher(PublishWindow publishWindow) {
        this.window = publishWindow;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.window.postButton != null) {
            // Whitespace counts as content here, so a blank draft enables the button. The post
            // click listeners then catch it with a trim check and a tip.
            if (TextUtils.isEmpty(s) || s.length() <= 0) {
                this.window.postButton.setEnabled(false);
            } else {
                this.window.postButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
