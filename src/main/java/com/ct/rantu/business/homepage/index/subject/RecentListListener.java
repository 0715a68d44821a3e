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
        // a new page over this one (launch mode 3, as PageRouter opens pages; mode 0 would hand the
        // id to this page, which does not reload)
        Framework.getInstance().getEnvironment().startFragment(GameSubjectDetailFragment.class.getName(),
                new BundleBuilder().putLong("subjectId", subject.subjectId).bundle, false, 3);
    }

    @Override
    public final void onMoreClick() {
        // the list of all subjects is a screen that is not in this code; the stat is sent by the row
    }
}
