/*
 * Opens the author's home by uid, taken from the SubjectInfo captured when the header was bound. A
 * subject with no user or no summary, which SubjectInfoConverter can produce, makes the tap do
 * nothing.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;

/**
 * The author's avatar in the header opens the author's home.
 */
final class UserIconClickListener implements View.OnClickListener {

    final GameSubjectDetailFragment fragment;
    final SubjectInfo info;

    UserIconClickListener(GameSubjectDetailFragment fragment, SubjectInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (info.user != null && info.user.getSummary() != null) {
            UserHomeNavigator.gotoUserHome(info.user.getSummary().getUid());
        }
    }
}
