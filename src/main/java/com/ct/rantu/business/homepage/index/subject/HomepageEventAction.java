package com.ct.rantu.business.homepage.index.subject;

import android.view.View;
import android.view.ViewGroup;

import com.ct.rantu.business.homepage.index.event.HomepageEvent;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;

import rx.functions.Action1;

/**
 * On a HomepageEvent the row drops its inline (not full-screen) player and its cover can be
 * tapped again, as when the row leaves the window.
 */
final class HomepageEventAction implements Action1<HomepageEvent> {

    final GameSubjectDetailViewHolder holder;

    HomepageEventAction(GameSubjectDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(HomepageEvent event) {
        View player = holder.itemView.findViewWithTag(RTVideoView.class.getName());
        if (player instanceof RTVideoView && !((RTVideoView) player).isFullScreen()) {
            ((ViewGroup) holder.itemView).removeView(player);
            holder.videoPicture.setEnabled(true);
        }
    }
}
