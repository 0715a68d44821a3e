/*
 * Runs when the guide video ends: it removes the video view from its parent, sets playbackDone so
 * back presses reach the superclass, and only then makes the skip button work by giving it a
 * SkipClickListener.
 */
package com.ct.rantu.business.brandguide;

import android.view.ViewGroup;

import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;

final class VideoCompletionListener implements OnCompletionListener {
    final BrandGuideFragment fragment;

    VideoCompletionListener(BrandGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion() {
        if (this.fragment.videoView != null) {
            ((ViewGroup) this.fragment.videoView.getParent()).removeView(this.fragment.videoView);
        }
        this.fragment.playbackDone = true;
        this.fragment.skipButton.setOnClickListener(new SkipClickListener(this.fragment));
    }
}
