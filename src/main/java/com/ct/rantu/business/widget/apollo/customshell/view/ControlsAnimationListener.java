/*
 * Brackets a controls show or hide animation. At start it raises isTouchLocked (show) or
 * isReleased (hide) on the shell and detaches the bottom toolbar's listeners. At end it clears the
 * same flag and reattaches them, so toolbar input is off only while the animation runs.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ControlsAnimationListener extends AnimatorListenerAdapter {
    final VideoDefaultShell shell;
    final boolean show;

    ControlsAnimationListener(VideoDefaultShell shell, boolean show) {
        this.shell = shell;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.show) {
            this.shell.isTouchLocked = true;
        } else {
            this.shell.isReleased = true;
        }
        this.shell.bottomToolbar.detachListeners();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.show) {
            this.shell.isTouchLocked = false;
        } else {
            this.shell.isReleased = false;
        }
        this.shell.bottomToolbar.attachListeners();
    }
}
