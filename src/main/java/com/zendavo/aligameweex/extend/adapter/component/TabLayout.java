/*
 * Horizontal row of tabs where each tab's custom view becomes an equal-width child. addTab records
 * the tab in the list, tags its view with the tab and wires the shared click listener; a click
 * then calls Tab.select, which toggles view selection and tells the registered listener about
 * unselect, select or reselect through the shared selectedTab field.
 */
package com.zendavo.aligameweex.extend.adapter.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /**
     * Kept in position order; each tab's mPosition equals its index here.
     */
    final ArrayList<Tab> tabs = new ArrayList<>();
    private View.OnClickListener tabClickListener;
    Tab selectedTab;

    OnTabSelectedListener tabSelectedListener;

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    // Moves the tab's view into this layout if it is not already a child of it
    void attachTabView(int index) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            View tabContainer = tab.customView;
            if (tabContainer != null) {
                ViewParent parent = tabContainer.getParent();
                if (parent != this) {
                    // An Android view can have only one parent, so it is detached from the old one
                    // first; addView would otherwise throw.
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(tabContainer);
                    }
                    this.addView(tabContainer);
                }
            }
        }
    }

    @Nullable
    public final Tab getTabAt(int index) {
        return tabs.get(index);
    }


    public final void addTab(@NonNull Tab tab, boolean setSelected) {
        // Tabs are bound to their layout at construction, so only a tab created with this layout
        // as parent is accepted.
        if (tab.parent != this) {
            throw new IllegalArgumentException( "Tab belongs to a different TabLayout.");
        } else {
            View tabContainer = tab.customView;
            // One listener instance is created lazily and shared by every tab view.
            if (tabClickListener == null) {
                tabClickListener = new TabClickListener(this);
            }
            if (tabContainer != null) {
                // Full size with weight 1 splits the row evenly: three tabs in a 300 px row each
                // get 300 minus 200, that is 100 px.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.weight = 1.0F;
                // The tag lets TabClickListener find the Tab from the clicked view.
                tabContainer.setTag(tab);
                tabContainer.setLayoutParams(lp);
                tabContainer.setOnClickListener(tabClickListener);
                this.addView(tabContainer);
                if (setSelected) {
                    tabContainer.setSelected(true);
                }
            }

            // The tab is appended, so its position is the old list size; adding to a list of two
            // gives position 2.
            int newPos = tabs.size();
            tab.mPosition = tabs.size();
            tabs.add(newPos, tab);
            int size = tabs.size();

            for(int i = newPos + 1; i < size; ++i) {
                tabs.get(i).mPosition = i;
            }

            if (setSelected) {
                tab.select();
            }

        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.tabSelectedListener = onTabSelectedListener;
    }

    public static final class Tab {
        final TabLayout parent;

        /**
         * May stay null; such a tab is still listed and selectable but gets no child view or click
         * wiring.
         */
        View customView;
        int mPosition = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        public final void select() {
            if (customView != null) {
                customView.setSelected(true);
            }
            TabLayout tabLayout = this.parent;
            // Selecting the current tab fires only onTabReselected and leaves the stored selection
            // unchanged.
            if (tabLayout.selectedTab == this) {
                if (tabLayout.selectedTab != null && tabLayout.tabSelectedListener != null) {
                    tabLayout.tabSelectedListener.onTabReselected(tabLayout.selectedTab);
                }
            } else {
                // The previous tab's view is cleared and onTabUnselected is sent before
                // selectedTab changes, so the listener sees the old tab.
                if (tabLayout.selectedTab != null && tabLayout.selectedTab.customView != null) {
                    tabLayout.selectedTab.customView.setSelected(false);
                }
                if (tabLayout.selectedTab != null && tabLayout.tabSelectedListener != null) {
                    tabLayout.tabSelectedListener.onTabUnselected(tabLayout.selectedTab);
                }

                tabLayout.selectedTab = this;
                if (tabLayout.selectedTab != null && tabLayout.tabSelectedListener != null) {
                    tabLayout.tabSelectedListener.onTabSelected(tabLayout.selectedTab);
                }

            }
        }
    }


    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

}
