/*
 * Opens or closes the resolution selector on tap. Every tap reschedules the controls auto-hide and
 * hides the lock icon. Opening also records "AnQualityStart" with ActionRecorder and slides the
 * rows in from the right.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.libraries.crash.ActionRecorder;

import java.util.ArrayList;
import java.util.List;

final class ResolutionToggleClickListener implements View.OnClickListener {
    final VideoBottomToolbar toolbar;

    ResolutionToggleClickListener(VideoBottomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View v) {
        if (this.toolbar.resolutionSelector != null) {
            this.toolbar.defaultShell.scheduleHideControlsDefault();
            // Any state other than VISIBLE counts as closed, so an INVISIBLE selector is opened
            // too.
            if (!(this.toolbar.resolutionSelector.getVisibility() == View.VISIBLE)) {
                // move the items off to the right before showing them
                ResolutionSelector selector = this.toolbar.resolutionSelector;
                // The offset is reset on every open because the previous run left each row at 0.
                // Without it, rows still waiting out their start delay would sit at their final
                // place.
                if (selector.resolutionItemViews.size() > 0) {
                    int offset = CommonUtils.dp2px(selector.getContext(), 120.0f);
                    for (View itemView : selector.resolutionItemViews) {
                        itemView.setTranslationX(offset);
                    }
                }
                this.toolbar.resolutionSelector.setVisibility(View.VISIBLE);
                ActionRecorder.getInstance().record("AnQualityStart");
                // slide the items in one after another
                ResolutionSelector shownSelector = this.toolbar.resolutionSelector;
                if (shownSelector.resolutionItemViews.size() > 0) {
                    // The set is built only on the first open, cached on the selector and reused
                    // on later opens.
                    if (shownSelector.resolutionAnimator == null) {
                        int offset = CommonUtils.dp2px(shownSelector.getContext(), 120.0f);
                        shownSelector.resolutionAnimator = new AnimatorSet();
                        List<Animator> animators = new ArrayList<>();
                        // Each row starts 100 ms after the previous one and runs for 300 ms. With
                        // three rows the delays are 0, 100 and 200 ms, and the last row settles at
                        // 500 ms.
                        int delay = 0;
                        for (View itemView : shownSelector.resolutionItemViews) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", offset, 0.0f);
                            animator.setStartDelay(delay);
                            animator.setDuration(300L);
                            animators.add(animator);
                            delay += 100;
                        }
                        shownSelector.resolutionAnimator.playTogether(animators);
                    }
                    // A run already in progress is left alone rather than restarted.
                    if (!shownSelector.resolutionAnimator.isRunning()) {
                        shownSelector.resolutionAnimator.start();
                    }
                }
            } else {
                // Hiding through the selector's setVisibility also cancels a running slide-in.
                this.toolbar.resolutionSelector.setVisibility(View.GONE);
            }
            this.toolbar.defaultShell.hideLockIcon();
        }
    }
}
