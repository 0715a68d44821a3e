/*
 * Hands the end of the expand-switch animation to the comment-detail presenter so it can try to
 * show the content. The start of the animation is ignored.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.uikit.widget.switchlayout.ExpandSwitchLayout;

final class AnimationEndListener implements ExpandSwitchLayout.AnimationListener {
    final CommentDetailFragment fragment;

    AnimationEndListener(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart() {
    }

    @Override
    public final void onAnimationEnd() {
        this.fragment.presenter.tryToShowContent();
    }
}
