/*
 * Handles a playback error exactly like completion: the video view is detached, playbackDone is
 * set and the skip button gets its SkipClickListener. The fatal, what and extra arguments are
 * ignored.
 */
package com.ct.rantu.business.brandguide;

import android.view.ViewGroup;

import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;

final class VideoErrorListener implements OnErrorListener {
    final BrandGuideFragment fragment;

    VideoErrorListener(BrandGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(boolean fatal, int what, int extra) {
        if (this.fragment.videoView != null) {
            ((ViewGroup) this.fragment.videoView.getParent()).removeView(this.fragment.videoView);
        }
        this.fragment.playbackDone = true;
        this.fragment.skipButton.setOnClickListener(new SkipClickListener(this.fragment));
        // Returns false after doing the same cleanup as onCompletion.
        return false;
    }
}
