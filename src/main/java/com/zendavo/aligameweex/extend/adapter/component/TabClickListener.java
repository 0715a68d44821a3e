/*
 * Click handler shared by tabs: it reads the tab stored in the clicked view's tag and selects it.
 */
package com.zendavo.aligameweex.extend.adapter.component;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabLayout tabLayout;

    TabClickListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {

        TabLayout.Tab tab = (TabLayout.Tab)v.getTag();
        tab.select();
    }
}
