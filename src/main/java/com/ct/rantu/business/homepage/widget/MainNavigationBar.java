/*
 * Shows a four-tab navigation bar built from TextViews with SVG selector icons on top. A click on
 * a tab maps its id to an index from 0 to 3. dispatchTabClick calls the matching listener method
 * and then marks that tab selected. With no listener set, clicks do nothing and the selection
 * stays as it is. setSelectedTab can also be called directly, and selectedIndex records the last
 * index it received.
 */
package com.ct.rantu.business.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.R;
import cn.elravo.svg.SvgDrawables;

public class MainNavigationBar extends LinearLayout implements View.OnClickListener {

    //首页Tab
    private TextView indexTab;
    //分类界面Tab
    private TextView exploreTab;
    //社区Tab
    private TextView communityTab;
    //搜索Tab
    private TextView searchTab;

    /**
     * Written only by setSelectedTab. A click while no listener is set does not change it.
     */
    public int selectedIndex;

    /**
     * Each callback receives the tab view that was clicked. The explore tab calls onCategoryClick
     * and the community tab calls onRankClick.
     */
    public interface INavigationBarActionListener {

        void onIndexClick(View view);

        void onCategoryClick(View view);

        void onRankClick(View view);

        void onSearchClick(View view);
    }

    private INavigationBarActionListener actionListener;

    public MainNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public MainNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainNavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The layout must contain all four tab ids. Each is used without a null check.
        LayoutInflater.from(context).inflate(R.layout.navigatoinbar_main, this, true);
        indexTab = (TextView) findViewById(R.id.main_navigation_index_tab_tv);
        indexTab.setOnClickListener(this);
        exploreTab = (TextView) findViewById(R.id.main_navigation_explore_tab_tv);
        exploreTab.setOnClickListener(this);
        communityTab = (TextView) findViewById(R.id.main_navigation_community_tab_tv);
        communityTab.setOnClickListener(this);
        searchTab = (TextView) findViewById(R.id.main_navigation_search_tab_tv);
        searchTab.setOnClickListener(this);

        // These are state-list icons, so setSelected on a tab changes its icon.
        StateListDrawable indexIcon = SvgDrawables.createSelector(getContext(), R.raw.r2_tabbar_home_icon_normal);
        StateListDrawable exploreIcon = SvgDrawables.createSelector(getContext(), R.raw.r2_tabbar_discover_icon_normal);
        StateListDrawable rankIcon = SvgDrawables.createSelector(getContext(), R.raw.r2_tabbar_rank_icon_normal);
        StateListDrawable searchIcon = SvgDrawables.createSelector(getContext(), R.raw.r2_tabbar_seach_icon_normal);
        // Each icon is placed above its tab's text.
        indexTab.setCompoundDrawablesWithIntrinsicBounds(null, indexIcon, null, null);
        exploreTab.setCompoundDrawablesWithIntrinsicBounds(null, exploreIcon, null, null);
        communityTab.setCompoundDrawablesWithIntrinsicBounds(null, rankIcon, null, null);
        searchTab.setCompoundDrawablesWithIntrinsicBounds(null, searchIcon, null, null);

    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click is ignored completely.
        if (actionListener != null) {
            switch (v.getId()) {
                case R.id.main_navigation_index_tab_tv: {
                    // Tab ids map to indexes 0 through 3, the same ones setSelectedTab uses.
                    dispatchTabClick(0);
                    break;
                }
                case R.id.main_navigation_explore_tab_tv: {
                    dispatchTabClick(1);
                    break;
                }
                case R.id.main_navigation_community_tab_tv: {
                    dispatchTabClick(2);
                    break;
                }
                case R.id.main_navigation_search_tab_tv: {
                    dispatchTabClick(3);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void setActionListener(INavigationBarActionListener l) {
        this.actionListener = l;
    }

    /**
     * An index from 0 to 3 selects exactly that one tab. Any other value deselects all tabs but is
     * still stored in selectedIndex.
     */
    public final void setSelectedTab(int index) {
        indexTab.setSelected(index == 0);
        exploreTab.setSelected(index == 1);
        communityTab.setSelected(index == 2);
        searchTab.setSelected(index == 3);
        this.selectedIndex = index;
    }

    private void dispatchTabClick(int tabIndex) {
        if (actionListener != null) {
            // An unknown index returns before setSelectedTab, so the selection does not change.
            switch (tabIndex) {
                case 0: {
                    actionListener.onIndexClick(indexTab);
                    break;
                }
                case 1: {
                    actionListener.onCategoryClick(exploreTab);
                    break;
                }
                case 2: {
                    actionListener.onRankClick(communityTab);
                    break;
                }
                case 3: {
                    actionListener.onSearchClick(searchTab);
                    break;
                }
                default:
                    return;
            }
            // Selection is updated after the callback. Inside the callback, selectedIndex still
            // holds the previous tab.
            setSelectedTab(tabIndex);
        }

    }
}
