package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.widget.switchlayout.AbsViewOffsetLayout;

final class SwitchListener implements AbsViewOffsetLayout.OnSwitchListener {
    final CommentDetailFragment fragment;

    SwitchListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreSwitch(int state, boolean animated) {
    }

    /**
     * Only a switch to state 2 counts; the flag is set before the page goes back.
     */
    @Override
    public final void onSwitch(int state) {
        if (state == 2) {
            this.fragment.closedByGesture = true;
            CommentDetailFragment.callSuperGoBack(this.fragment);
        }
    }
}
