/*
 * Wraps either a full subject listener or a lite one, depending on which constructor is used, and
 * forwards clicks to it before tracking them through trackClick. At most one of the two fields is
 * set, so each method checks which one is present. A lite-only tracker drops more and game-item
 * clicks without tracking them.
 */
package com.ct.rantu.business.homepage.index.list.tracker;

import com.ct.rantu.business.homepage.flow.stat.FlowStatHolder;
import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectLiteViewHolder.OnSubjectLiteClickListener;
import com.ct.rantu.business.homepage.flow.game.GameFlowSubjectViewHolder.OnSubjectClickListener;

public final class SubjectClickTracker extends FlowStatHolder implements OnSubjectLiteClickListener, OnSubjectClickListener {
    private final OnSubjectClickListener subjectListener;
    private final OnSubjectLiteClickListener subjectLiteListener;

    public SubjectClickTracker(OnSubjectLiteClickListener listener) {
        super("sy");
        subjectListener = null;
        subjectLiteListener = listener;
    }

    public SubjectClickTracker(OnSubjectClickListener listener) {
        super("sy");
        subjectListener = listener;
        subjectLiteListener = null;
    }

    @Override
    public final void onMoreClick(String action) {
        if (subjectListener != null) {
            subjectListener.onMoreClick(action);
        }
    }

    @Override
    public final void onGameItemClick(String statId, String bizType, int gameId, String action) {
        if (subjectListener != null) {
            subjectListener.onGameItemClick(statId, bizType, gameId, action);
            // Game-item clicks report the game id, so 7 becomes "7", while back-image clicks below
            // report an empty item id.
            super.trackClick(statId, bizType, String.valueOf(gameId), 3);
        }
    }

    @Override
    public final void onBackImageClick(String statId, String bizType, String action) {
        if (subjectListener != null) {
            subjectListener.onBackImageClick(statId, bizType, action);
            super.trackClick(statId, bizType, "", 3);
        } else if (subjectLiteListener != null) {
            subjectLiteListener.onBackImageClick(statId, bizType, action);
            super.trackClick(statId, bizType, "", 3);
        }
    }
}
