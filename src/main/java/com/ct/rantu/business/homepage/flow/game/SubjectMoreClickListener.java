/*
 * Click handler for a subject's more label that sends the more action of the holder's current
 * mData to onMoreClick as the URL. Nothing happens without a listener or more data.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.view.View;

import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;

final class SubjectMoreClickListener implements View.OnClickListener {

    final GameFlowSubjectViewHolder subjectHolder;

    SubjectMoreClickListener(GameFlowSubjectViewHolder subjectHolder) {
        this.subjectHolder = subjectHolder;
    }

    @Override
    public final void onClick(View view) {
        FlowGameColumnDetail dataDetail = (FlowGameColumnDetail) subjectHolder.mData;
        if (subjectHolder.clickListener != null && dataDetail.more != null) {
            subjectHolder.clickListener.onMoreClick(dataDetail.more.action);
        }
    }
}
