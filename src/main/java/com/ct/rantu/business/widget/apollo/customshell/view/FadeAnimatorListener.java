/*
 * Sets up and cleans up a view around a fade animation, while the animator itself drives the
 * alpha.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeAnimatorListener extends AnimatorListenerAdapter {
    final VideoDefaultShell shell;
    final boolean show;
    final View view;

    FadeAnimatorListener(VideoDefaultShell shell, boolean show, View view) {
        this.shell = shell;
        this.show = show;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.show) {
            // A fade-in starts fully transparent and is made visible here, so the view rises from
            // nothing instead of popping in at full opacity.
            this.view.setAlpha(0.0f);
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.show) {
            // A fade-out leaves layout at the end and gets alpha 1 back, so the view is not stuck
            // transparent the next time it is shown.
            this.view.setVisibility(View.GONE);
            this.view.setAlpha(1.0f);
        }
    }
}
