/*
 * Passes the tapped cell's subject to the row's action listener. The listener is read at tap time,
 * so one set later still receives it; with none set, the tap does nothing. The view, list model
 * and position are unused.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;

/**
 * A cell of the recent-subject list hands its subject to the row's action listener.
 */
final class RecentSubjectItemListener implements OnItemClickListener<SubjectInfo> {

    final RecentSubjectListViewHolder row;

    RecentSubjectItemListener(RecentSubjectListViewHolder row) {
        this.row = row;
    }

    @Override
    public final void onItemClicked(View view, IListModel listModel, int position, SubjectInfo data) {
        if (row.actionListener != null) {
            row.actionListener.onSubjectClick(data);
        }
    }
}
