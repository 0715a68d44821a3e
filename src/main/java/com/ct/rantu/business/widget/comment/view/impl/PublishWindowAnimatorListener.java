/*
 * Shows or hides a publish window view around an animation. For showing, it makes the view and its
 * parent visible before the first frame. For hiding, it sets both to gone after the last frame and
 * detaches the publish window from its parent.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class PublishWindowAnimatorListener extends AnimatorListenerAdapter {
    final PublishWindow window;
    final boolean show;
    final View view;

    PublishWindowAnimatorListener(PublishWindow publishWindow, boolean show, View view) {
        this.window = publishWindow;
        this.show = show;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Visibility is set at the start; otherwise the animation would run on a view that cannot
        // be seen.
        if (this.show) {
            if (this.view.getParent() != null) {
                ((View) this.view.getParent()).setVisibility(View.VISIBLE);
            }
            this.view.setVisibility(View.VISIBLE);
        }
        super.onAnimationStart(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!this.show) {
            this.view.setVisibility(View.GONE);
            if (this.view.getParent() != null) {
                ((View) this.view.getParent()).setVisibility(View.GONE);
            }
            // ShowWindowAction re-adds the window when it finds it without a parent, so this
            // removal pairs with that.
            if (this.window.getParent() != null) {
                ((ViewGroup) this.window.getParent()).removeView(this.window);
            }
        }
    }
}
