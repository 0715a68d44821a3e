package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;

/**
 * Taps on the recent-subject row (RecentSubjectListViewHolder's event target).
 */
public interface RecentSubjectActionListener {

    void onSubjectClick(SubjectInfo subject);

    /** The row's "more", by a tap or by pulling the list past its end. */
    void onMoreClick();
}
