/*
 * On click, asks the fragment's presenter to render again and then hides the fragment's error
 * panel, reading both fields at click time.
 */
package com.zendavo.aligameweex.template;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final SimpleWXFragment fragment;

    ReloadClickListener(SimpleWXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.presenter.reload();
        fragment.errorPanel.hide();
    }
}
