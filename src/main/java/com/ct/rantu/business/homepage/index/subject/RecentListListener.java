package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

/**
 * A recent subject opens its own subject page.
 */
final class RecentListListener implements RecentSubjectActionListener {

    final GameSubjectDetailFragment fragment;

    RecentListListener(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubjectClick(SubjectInfo subject) {
        Framework.getInstance().getEnvironment().startFragment(GameSubjectDetailFragment.class.getName(),
                new BundleBuilder().putLong("subjectId", subject.subjectId).bundle);
    }

    @Override
    public final void onMoreClick() {
        // the list of all subjects is a screen that is not in this code; the stat is sent by the row
    }
}
