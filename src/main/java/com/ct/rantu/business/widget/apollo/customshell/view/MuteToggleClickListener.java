/*
 * Flips mute on tap by passing the negation of the shared ApolloSettings muted flag to the default
 * shell's setMute, so each tap reverses the current setting.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.view.View;

import com.ct.rantu.business.widget.apollo.ApolloSettings;

final class MuteToggleClickListener implements View.OnClickListener {
    final VideoBottomToolbar toolbar;

    MuteToggleClickListener(VideoBottomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View v) {
        this.toolbar.defaultShell.setMute(!ApolloSettings.Holder.INSTANCE.muted);
    }
}
