/*
 * Abstract base for pager screens. It builds a vertical layout with a toolbar on top, a tab strip,
 * and the view pager below. Subclasses supply titles and create each page's fragment. The page
 * count comes from titles, so titles should be set before the view is built, because the pager's
 * offscreen limit is taken from that count at that time. The layout is built once and cached in
 * contentView; later calls detach it from its old parent and return the same view. onForeground
 * passes the call on to child BaseFragments.
 */
package com.ct.rantu.platformadapter.gundam;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrirel.uikit.tool.ViewIdGenerator;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.genericframework.ui.BaseViewPagerFragment;

import com.norrirel.uikit.widget.viewpager.TabLayout;
import com.norrirel.uikit.widget.viewpager.TabSelectedListenerAdapter;
import com.ct.rantu.R;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.business.widget.toolbar.SubToolBarActionListener;

import java.util.ArrayList;

public abstract class BaseViewPagerFragmentWrapper extends BaseViewPagerFragment implements TabLayout.OnTabSelectedListener {
    public SubToolBar toolBar;
    public TabLayout tabLayout;
    protected Context context;
    /**
     * Page titles. Their count is the page count, and each entry labels the tab at the same
     * position.
     */
    public String[] titles;
    /**
     * Page shown first. It is read from the "tab_select_index" key when present and stays 0
     * otherwise.
     */
    public int selectedTabIndex = 0;
    protected View contentView;
    private boolean isFirstLoad = true;

    /**
     * Subclasses return the fragment for a page; getPageFragment only delegates here.
     */
    public abstract BaseFragment createFragment(int position);

    @Override
    public void a_(Bundle savedInstanceState) {
        super.a_(savedInstanceState);
        this.context = LauncherApplication.getContext();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the layout only on the first call; later calls reuse the cached view.
        if (this.contentView == null) {
            // Stored before addViewPager runs, because addViewPager adds this pager and reads the
            // page count from it.
            this.viewPager = (ViewPager) super.a(inflater, container, savedInstanceState);
            LinearLayout linearLayout = new LinearLayout(m_());
            // 1 is LinearLayout.VERTICAL, so the toolbar, tabs and pager stack from top to bottom.
            linearLayout.setOrientation(1);
            this.toolBar = new SubToolBar(m_());
            this.toolBar.setId(ViewIdGenerator.generateViewId());
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width toolbar of natural
            // height.
            LinearLayout.LayoutParams toolBarLP = new LinearLayout.LayoutParams(-1, -2);
            linearLayout.addView(this.toolBar, toolBarLP);
            this.toolBar.setActionListener(new SubToolBarActionListener());
            this.toolBar.setTitle("");
            this.addViewPager(linearLayout);
            this.contentView = linearLayout;
            // Used without a null check, so c_4 must hold a Bundle at this point.
            Bundle bundle = this.c_4;
            if (bundle.containsKey("tab_select_index")) {
                this.selectedTabIndex = bundle.getInt("tab_select_index");
                this.viewPager.setCurrentItem(this.selectedTabIndex);
            }

            // Called after the pager is added, so addTabLayout's index of childCount - 1 places
            // the tabs between toolbar and pager: with two children, the index is 1.
            this.addTabLayout((ViewGroup) this.contentView, inflater);
            if (this.tabLayout != null) {
                TabLayout tabLayout = this.tabLayout;
                TabSelectedListenerAdapter listenerAdapter = new TabSelectedListenerAdapter(this);
                // Registers through the listener list directly, creating it if needed, so tab
                // selections reach onTabSelected through the adapter wrapping this fragment.
                if (tabLayout.tabSelectedListeners == null) {
                    tabLayout.tabSelectedListeners = new ArrayList<>();
                }
                tabLayout.tabSelectedListeners.add(listenerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
            }
        } else {
            // A view that still has a parent cannot be added to another container, so the cached
            // view is detached first.
            ViewGroup parent = (ViewGroup) this.contentView.getParent();
            if (parent != null) {
                parent.removeView(this.contentView);
            }
        }

        return this.contentView;
    }

    @Override
    public final BaseFragment getPageFragment(int position) {
        return this.createFragment(position);
    }

    @Override
    public final int getPageCount() {
        // No titles means no pages.
        return this.titles == null ? 0 : this.titles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // A missing array or a position past the end gives an empty title: with 3 titles, position
        // 3 returns "".
        return this.titles != null && position <= this.titles.length - 1 ? this.titles[position] : "";
    }

    public void addTabLayout(ViewGroup container, LayoutInflater inflater) {
        // Inflated without a parent; its size comes from the params built below.
        this.tabLayout = (TabLayout) inflater.inflate(R.layout.tab_layout, (ViewGroup) null);
        // Full width, with the height taken from view_page_tab_layout_height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, container.getContext().getResources().getDimensionPixelSize(R.dimen.view_page_tab_layout_height));
        int index = container.getChildCount() - 1;
        container.addView(this.tabLayout, index, lp);
    }

    @Override
    public final ViewPager createViewPager(LayoutInflater inflater) {
        return (ViewPager) LayoutInflater.from(this.m_()).inflate(R.layout.custom_view_pager_layout, (ViewGroup) null);
    }

    public void addViewPager(LinearLayout linearLayout) {
        LinearLayout.LayoutParams viewPagerLP = new LinearLayout.LayoutParams(-1, -1);
        linearLayout.addView(this.viewPager, viewPagerLP);
        // Keeps every page alive offscreen. The count is read once here, so titles set after the
        // view is built do not change it.
        this.viewPager.setOffscreenPageLimit(this.getPageCount());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onForeground() {
        super.onForeground();
        // Each entry of i().e() that is a BaseFragment with U set also receives onForeground.
        if (this.i() != null && this.i().e() != null && this.i().e().size() > 0) {
            for (Fragment fg : this.i().e()) {
                if (fg != null && fg instanceof BaseFragment && fg.U) {
                    ((BaseFragment) fg).onForeground();
                }
            }
        }
    }
}
