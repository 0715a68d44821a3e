/*
 * Click handler for a subject's banner image. It reads the holder's current mData at click time
 * and forwards that data's statId, bizType and extInfo action.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.view.View;

import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;

final class SubjectBackImageClickListener implements View.OnClickListener {

    final GameFlowSubjectViewHolder subjectHolder;

    SubjectBackImageClickListener(GameFlowSubjectViewHolder subjectHolder) {
        this.subjectHolder = subjectHolder;
    }

    @Override
    public final void onClick(View view) {
        FlowGameColumnDetail dataDetail = (FlowGameColumnDetail) subjectHolder.mData;
        // The banner is visible only when extInfo is set, and this check also covers a later bind
        // that cleared it.
        if (subjectHolder.clickListener != null && dataDetail.extInfo != null) {
            subjectHolder.clickListener.onBackImageClick(dataDetail.statId, dataDetail.bizType, dataDetail.extInfo.action);
        }
    }
}
