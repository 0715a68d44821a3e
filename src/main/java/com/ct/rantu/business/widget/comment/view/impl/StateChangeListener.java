/*
 * Shows the expand-switch layout's content when the state layout is about to move to state 0. This
 * happens only if that layout exists and its animation has finished. Other states and the
 * after-change callback do nothing.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

final class StateChangeListener implements AGStateLayout.OnStateChangeListener {
    final CommentDetailFragment fragment;

    StateChangeListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeChange(int from, int to) {
        switch (to) {
            case 0:
                if (this.fragment.expandSwitchLayout != null && this.fragment.expandSwitchLayout.animationFinished) {
                    this.fragment.expandSwitchLayout.showContent();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onChanged(int to) {
    }
}
