/*
 * Hosts the home screen as four tab pages in a view pager, with a custom toolbar above and a
 * bottom navigation bar below. onCreate restores the saved tab, sends startup messages, may
 * request upgrade info and may open the brand guide. onPreInit binds the toolbar, navigation bar
 * and app bar and attaches this package's listeners, which read and write package-private fields
 * such as currentPosition, appBarState and pageFragments. createViewPager builds pageFragments
 * from getTabTitles, and HomePagerAdapter serves pages from it. Framework notifications can switch
 * tabs or trigger equipment-notice checks.
 */
package com.ct.rantu.business.homepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.compat.NGViewPager;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.vellatia.commonlibrary.util.PackageUtil;
import com.vellatia.commonlibrary.util.SharedPrefsUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.SimpleTabLayoutFragment;
import com.ct.rantu.business.brandguide.BrandGuideFragment;
import com.ct.rantu.business.homepage.index.list.IndexListFragment;
import com.ct.rantu.business.homepage.widget.MainNavigationBar;
import com.ct.rantu.business.modules.search.SearchNavigator;
import com.ct.rantu.business.widget.toolbar.MainToolBar;
import com.ct.rantu.libraries.upgrade.UpgradeHelper;
import com.ct.rantu.libraries.upgrade.UpgradeQueryCallback;
import com.ct.rantu.platformadapter.gundam.LoaderFragment;
import com.ct.rantu.platformadapter.gundam.PageAlias;

/**
 * 首页为Tab切换结构
 */
@PageAlias(value = "_tb_home")
@RegisterNotifications({
        "go_to_target_page",
        "notification_business_to_foreground",
        "notification_business_to_background",
        "notify_account_state_changed"})
public class HomeFragment extends SimpleTabLayoutFragment implements INotify {

    private SimpleTabLayoutFragment.TabPagerAdapter pagerAdapter;

    MainToolBar mainToolBar;
    MainNavigationBar mainNavigationBar;
    NGViewPager mainViewPager;
    AppBarLayout appBarLayout;

    private final int emptyPosition = -1;
    // Index of the shown tab, 0 to 3. PageChangeListener writes it on each selection, and it is
    // saved under pagerPosition so a recreated fragment reopens the same tab.
    int currentPosition;

    // Tab index to page fragment, filled in createViewPager. The pager adapter, PageChangeListener
    // and onBackPressed all read it.
    SparseArray<Fragment> pageFragments = new SparseArray<>();
    private SparseArray<String> pageNames = new SparseArray<>();
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * AppBarLayout状态
     */
    int appBarState;
    // Toolbar height in pixels, set in onPreInit; AppBarOffsetListener divides the scroll offset
    // by it.
    int toolBarHeight;

    // Set only from KitKat on, and stays 0 below it. At 0, AppBarOffsetListener leaves the
    // container's position alone.
    int statusBarHeight;

    // The listener is built here so it already exists when createViewPager registers it on the
    // pager.
    public HomeFragment() {
        pageChangeListener = new PageChangeListener(this);
    }

    @Override
    protected final SparseArray<String> getTabTitles() {
        // The map is filled only on the first call, so every call returns the same four entries
        // keyed 0 to 3, in tab order.
        if (pageNames.size() == 0) {
            pageNames.put(0, IndexListFragment.class.getName());
            pageNames.put(1, "com.ct.rantu.explore.main.ExploreListFragment");
            pageNames.put(2, "com.ct.rantu.rank.main.RankHomeFragment");
            pageNames.put(3, SearchNavigator.SearchFragmentNames.searchFragment);
        }
        return pageNames;
    }

    @Override
    public final Class getTargetActivityClass() {
        return BusinessActivity.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start currentPosition keeps its default 0, the index tab.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("pagerPosition");
        }

        sendMessage("msg_init_apollo_so_controller");
        // 提前加载weex
        sendMessage("msg_init_weex_controller");

        sendMessage("on_home_fragment_create");
        sendMessage("on_home_fragment_create");

        Activity activity = Framework.getInstance().getEnvironment().getCurrentActivity();
        SharedPreferences perf = activity.getSharedPreferences("app_main", Context.MODE_PRIVATE);
        // With no stored time the default is now, so the check below counts as within the day and
        // no upgrade query is made.
        long lastTime = perf.getLong("sp_activite_time", System.currentTimeMillis());

        // True when under 24 hours (86,400,000 ms) have passed since the stored time; upgrade info
        // is requested only otherwise.
        boolean doneForDayLimit = System.currentTimeMillis() - lastTime < (1000 * 60 * 60 * 24L);
        if (doneForDayLimit) {
            boolean debug = StatLog.DEBUG;
        } else {
            UpgradeHelper.requestUpgradeInfo(new UpgradeQueryCallback(activity));
        }

        // expanded
        appBarState = 1;

        // 是否有升级指引相关业务
        Context context = getContext();
        boolean isFreshInstall = false;
        PackageInfo packageInfo = PackageUtil.getPackageInfo(context);
        // An install whose first install time equals its last update time has never been updated,
        // so it is treated as fresh: the guide flag is set without showing the guide.
        if (packageInfo != null && packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
            isFreshInstall = true;
            SharedPrefsUtil.getPrefs(context, "com.ct.rantu.business.BrandGuide")
                    .edit().putBoolean("sp_show_upgrade_guide_key", true).apply();
        }
        if (!isFreshInstall) {
            // For an updated install the brand guide opens only while the flag is unset, and
            // setting it right after keeps it to one showing.
            if (!SharedPrefsUtil.getPrefs(context, "com.ct.rantu.business.BrandGuide")
                    .getBoolean("sp_show_upgrade_guide_key", false)) {
                Framework.getInstance().getEnvironment().startFragment(BrandGuideFragment.class.getName());
                SharedPrefsUtil.getPrefs(context, "com.ct.rantu.business.BrandGuide")
                        .edit().putBoolean("sp_show_upgrade_guide_key", true).apply();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shown tab so onCreate can read it back after recreation.
        if (outState != null) {
            outState.putInt("pagerPosition", currentPosition);
        }
    }

    @Override
    public final void onPreInit() {
        super.onPreInit();
        // 自定义ToolBar
        mainToolBar = (MainToolBar) findView(R.id.main_tool_bar);
        mainToolBar.resetBgColor();
        mainToolBar.setActionListener(new HomeToolbarListener(this));
        // Only the index tab gets the logo here; on later selections PageChangeListener sets the
        // logo or a text title.
        if (currentPosition == 0) {
            mainToolBar.setTileImage(R.drawable.r2_home_title_logo_img);
        }
        toolBarHeight = this.getResources().getDimensionPixelSize(R.dimen.tool_bar_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DeviceUtil.getStatusBarHeight(this.getContext());
            // The toolbar is kept at least as tall as the status bar.
            mainToolBar.setMinimumHeight(statusBarHeight);
        }
        mainNavigationBar = (MainNavigationBar) findView(R.id.main_navigation_bar);
        mainNavigationBar.setActionListener(new NavigationBarListener(this));
        mainNavigationBar.setSelectedTab(currentPosition);
        // 首页滑动后状态切换监听
        appBarLayout = (AppBarLayout) findView(R.id.appbar);
        // From here on, scrolling the app bar updates appBarState and posts state changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    @Override
    protected final NGViewPager createViewPager() {
        SparseArray<String> pagesTitles = getTabTitles();
        int size = pagesTitles.size();
        // Tab 0 gets IndexListFragment directly. Every other tab gets a LoaderFragment told its
        // position and the class name to load, which HomePagerAdapter and PageChangeListener read
        // later.
        for (int i = 0; i < size; i++) {
            int key = pagesTitles.keyAt(i);
            String pageName = pagesTitles.valueAt(i);

            if (key == 0) {
                pageFragments.put(key, loadFragment(IndexListFragment.class.getName()));
                continue;
            }
            LoaderFragment loaderFragment = (LoaderFragment) loadFragment(LoaderFragment.class.getName());
            // 设置loadFragment的位置和页面功能
            loaderFragment.mPosition = key;
            loaderFragment.fragmentClassName = pageName;
            pageFragments.put(key, loaderFragment);
        }

        mainViewPager = (NGViewPager) findView(R.id.main_container);
        mainViewPager.setPagingEnabled(false);
        Point screenSize = ViewUtils.getScreenSize(getContext());
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        }
        // The pager fills the screen less the status bar, the bottom bar and 1 px, e.g. 1920 - 72
        // - 150 - 1 = 1697.
        mainViewPager.getLayoutParams().height = screenSize.y - statusBarHeight
                - getResources().getDimensionPixelSize(R.dimen.navigation_bar_height) - 1;
        mainViewPager.addOnPageChangeListener(pageChangeListener);
        return mainViewPager;
    }

    @Override
    protected final SimpleTabLayoutFragment.TabPagerAdapter createPagerAdapter() {
        // The adapter is kept in pagerAdapter and handed to the base class.
        pagerAdapter = new HomePagerAdapter(this, HomeFragment.class.getName(), getChildFragmentManager());
        return pagerAdapter;
    }

    @Override
    public final void initView() {
        // Views are set up in onPreInit()
    }

    @Override
    public final boolean onBackPressed() {
        // Back goes first to the shown page when it is a BaseFragment, and that page's answer is
        // returned as is. Only for other page types does the base handling run.
        Fragment fragment = pageFragments.get(currentPosition);
        if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onNotify(Notification2 notification) {
        switch (notification.mId) {
            case "go_to_target_page":
                // Defaults to -1 when the notification has no target_page extra.
                int targetPage = notification.extras.getInt("target_page", -1);
                // The tab is switched only if it differs from the shown one, and pages are then
                // told to scroll to top.
                if (currentPosition != targetPage) {
                    selectTab(targetPage);
                    sendGoToFragmentTop();
                }
                break;
            case "notification_business_to_background":
                break;

            // 监听回到前台的通知
            case "notification_business_to_foreground":
                // On return to the foreground, equipment notices are checked.
                sendMessage("user_CHECK_EQUIPMENT_NOTICE");
                break;
            case "notify_account_state_changed":
                // Equipment notices are checked only when extras exist and carry state true.
                if (notification.extras != null && notification.extras.getBoolean("state")) {
                    sendMessage("user_CHECK_EQUIPMENT_NOTICE");
                }

            default:
                break;
        }
    }

    // Lets listeners in this package switch tabs, as selectTab is protected in the base class.
    void switchTab(int position) {
        selectTab(position);
    }

    static void sendGoToFragmentTop() {
        // Broadcasts go_to_fragment_top with no extras. It is static so the listeners can call it
        // without an instance.
        Notification2 notification = Notification2.create("go_to_fragment_top", Bundle.EMPTY);
        Framework.getInstance().getEnvironment().sendNotification(notification);
    }

    @Override
    protected final void onTabSelected(int position) {
        // Keeps the bottom bar highlight in step with the selected tab.
        super.onTabSelected(position);
        mainNavigationBar.setSelectedTab(position);
    }
}
