/*
 * Shows the about page: a toolbar whose left icon goes back, and a line with the version and build
 * id. The root view is inflated once and kept, so later onCreateView calls return the same view.
 */
package com.ct.rantu.business.settings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.R;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.platformadapter.gundam.PageAlias;

@PageAlias("gyrt")
public class AboutFragment extends BaseFragment {

    private View rootView;

    @Override
    public final Class getTargetActivityClass() {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Toolbar setup and the version text run only on first creation, because the view is
        // cached across calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about, container, false);

            SubToolBar mSubToolBar = (SubToolBar) rootView.findViewById(R.id.toolbar);
            mSubToolBar.setBgAlpha(1f);
            mSubToolBar.setDefaultIcons();
            mSubToolBar.setLeftIcon1Visible(true);
            mSubToolBar.setRightIcon1Visible(false);
            // Only the left icon is visible, and its listener calls goBack.
            mSubToolBar.setActionListener(new AboutToolbarListener(this));
            mSubToolBar.setTitle(getResources().getText(R.string.about_title));

            StringBuilder builder = new StringBuilder();
            // For example, version 1.2.0 with build 345 gives "v1.2.0  Build345", with two spaces
            // before Build.
            builder.append('v').append(VersionInfo.getVersion());
            builder.append("  Build").append(VersionInfo.getBuildId());

            TextView info = (TextView) rootView.findViewById(R.id.info);
            info.setText(builder.toString());

        } else {
            // A reused view may still sit in its old container and has to be detached before being
            // returned.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }
}
