/*
 * Base fragment for tabbed pages that can be told, through its arguments, which tab to open. The
 * "_tab_index_pg" value is mapped through AliasRegistry to a key and matched against getTabTitles
 * to find an index, and selectTab posts a TabSelectTask to the pager. Any other arguments sent
 * with it wait in pendingArguments until the nested TabPagerAdapter hands a copy to the next page
 * that becomes primary. Arguments are checked on resume, and also on change while the fragment is
 * visible.
 */
package com.ct.rantu.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import cn.brivovia.genericframework.ui.BaseFragment;

import com.norrirel.uikit.widget.compat.NGViewPager;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.platformadapter.gundam.LoaderFragment;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

public abstract class SimpleTabLayoutFragment extends SimpleFragment {
    private final int defaultTabIndex = 1;
    /**
     * Working copy of the latest arguments. It is cleared once a tab request has been applied, so
     * each request is handled only once.
     */
    private Bundle arguments = Bundle.EMPTY;
    /**
     * Extra arguments waiting for the next primary page. TabPagerAdapter empties it after handing
     * them over.
     */
    private Bundle pendingArguments = Bundle.EMPTY;

    NGViewPager viewPager;

    protected abstract SparseArray<String> getTabTitles();

    protected abstract TabPagerAdapter createPagerAdapter();

    protected abstract NGViewPager createViewPager();

    /**
     * A position of -1 means no match and is ignored, as is any call made before onPreInit creates
     * the pager. Posting defers the switch until the pager's queue runs the task.
     */
    public final void selectTab(int position) {
        if (position != -1 && viewPager != null) {
            viewPager.post(new TabSelectTask(this, position));
        }
    }

    /**
     * Hook called just before the pager switches to the tab. It does nothing by default.
     */
    protected void onTabSelected(int position) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getBundleArguments();
        if (args != null) {
            arguments = new Bundle(args);
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        viewPager = createViewPager();
        // viewPager stays null until subclasses create the pager and its adapter here.
        viewPager.setAdapter(createPagerAdapter());
    }

    @Override
    public final void onArgumentsChanged(Bundle args) {
        super.onArgumentsChanged(args);
        if (args != null) {
            arguments = new Bundle(args);
        }
        // Arguments are applied only while the fragment is shown to the user; otherwise the copy
        // waits for onResume.
        if (isVisible() && getUserVisibleHint()) {
            applyPendingTab();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyPendingTab();
    }

    private void applyPendingTab() {
        if (arguments.containsKey("_tab_index_pg")) {
            int newTabIndex = -1;
            String valueForTab = arguments.getString("_tab_index_pg");
            // The key found for the argument value is compared with each tab title. For example, a
            // key equal to the title at index 2 selects tab 2. No key, or no matching title,
            // leaves -1, which selectTab ignores.
            String key = AliasRegistry.getKeyByValue(valueForTab);
            if (!TextUtils.isEmpty(key)) {
                SparseArray<String> tabs = getTabTitles();
                for (int i = 0, len = tabs.size(); i < len; i++) {
                    if (TextUtils.equals(tabs.get(i), key)) {
                        newTabIndex = i;
                        break;
                    }
                }
            }
            // 保留其它的参数，并传递给Fragment
            if (arguments.size() > 1) {
                pendingArguments = new Bundle(arguments);
                if (viewPager != null && viewPager.getAdapter() instanceof TabPagerAdapter) {
                    TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
                    // When the target tab is already primary, resetting the adapter's position to
                    // -1 makes its next setPrimaryItem call count as a change. That way the
                    // pending arguments still reach that page.
                    if (adapter.currentPosition == newTabIndex) {
                        adapter.currentPosition = -1;
                        viewPager.requestLayout();
                    }
                }
            }

            // Cleared before selecting, so a later resume does not apply the same request again.
            arguments.clear();
            selectTab(newTabIndex);
        }
    }

    @Override
    public Class getTargetActivityClass() {
        return BusinessActivity.class;
    }

    /**
     * Non-static inner class, so it can read and clear the enclosing fragment's pendingArguments.
     */
    public abstract class TabPagerAdapter extends AcLogPagerAdapter {
        /**
         * Separate from AcLogPagerAdapter's own field; applyPendingTab resets this one.
         */
        private int currentPosition = -1;

        public TabPagerAdapter(@NonNull String pageName, FragmentManager fm) {
            super(pageName, fm);
        }

        /**
         * Has its own currentPosition, separate from the parent adapter's. The pending arguments
         * go, as a copy, to the first fragment that becomes primary at a new position (or again at
         * the requested position when it was already primary), then they are cleared.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (this.currentPosition != position) {
                if (!pendingArguments.isEmpty()) {
                    Bundle pendingBundle = new Bundle(pendingArguments);
                    if (object instanceof LoaderFragment) {
                        ((LoaderFragment) object).fragmentArguments = pendingBundle;
                    } else if (object instanceof BaseFragment) {
                        ((BaseFragment) object).bundleArguments = pendingBundle;
                    }
                    pendingArguments.clear();
                }
            }
            this.currentPosition = position;
            super.setPrimaryItem(container, position, object);
        }
    }
}
