/*
 * Two-tab page showing a user's collected and played games. Its toolbar leads to the download
 * manager and the toolbox, and downloads get a fly-to-icon animation. onCreate decides from the
 * ucid argument whether the page is the viewer's own, which picks the tab fragment classes and the
 * title. The toolbar posts a task that measures the download icon center. The download
 * notification animates a bitmap from a given start point to that center and is skipped until the
 * center is known.
 */
package com.ct.rantu.business.mygame;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.norrirel.uikit.animation.AnimationLinearLayout;
import com.norrirel.uikit.animation.LayoutAnimationHelper;
import com.norrirel.uikit.widget.compat.NGViewPager;
import com.ct.rantu.R;
import com.ct.rantu.business.SimpleTabLayoutFragment;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.mygame.favorite.MyLikeGameFragment;
import com.ct.rantu.business.mygame.favorite.OtherLikeGameFragment;
import com.ct.rantu.business.mygame.played.MyPlayedGameFragment;
import com.ct.rantu.business.mygame.played.OtherPlayedGameFragment;
import com.ct.rantu.platformadapter.gundam.PageAlias;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的"游戏管理 界面
 */
@PageAlias("_tb_my_game_home")
@RegisterNotifications("notification_do_download_fly_animation")
public class MyGameManagerFragment extends SimpleTabLayoutFragment {

    /**
     * Set in onCreate. getTabTitles caches its first choice, so it must not be called before
     * onCreate.
     */
    private boolean isSelf = false;
    /**
     * Center of the download icon in window coordinates, set by ComputeIconCenterTask after layout
     * and null until then.
     */
    Point iconCenter;
    /**
     * Reused control point for the animation path: the start's x with the icon's y.
     */
    private Point animEndPoint;
    private long userId;
    private List<String> tabTitles;
    /**
     * Maps tab position to fragment class name and is filled once, on the first request.
     */
    private SparseArray<String> fragmentClassNames = new SparseArray<>();
    LayoutAnimationHelper layoutAnimationHelper;
    private PagerAdapter pagerAdapter;
    private NGViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_game_manager;
    }

    @Override
    public final int getFeature() {
        return 0x0006;
    }

    @Override
    protected final SparseArray<String> getTabTitles() {
        // Filled lazily so that isSelf decides between own-user and other-user fragment classes.
        // Later calls return the cached names even if isSelf changes.
        if (fragmentClassNames.size() == 0) {
            fragmentClassNames.put(0, isSelf ? MyLikeGameFragment.class.getName() : OtherLikeGameFragment.class.getName());
            fragmentClassNames.put(1, isSelf ? MyPlayedGameFragment.class.getName() : OtherPlayedGameFragment.class.getName());
        }
        return fragmentClassNames;
    }

    @Override
    protected final TabPagerAdapter createPagerAdapter() {
        // Titles are built together with the adapter, in the same order as fragment keys 0 and 1.
        // Until this runs, getCount is 0 and getPageTitle is empty. updateTabTitle also needs this
        // list.
        tabTitles = new ArrayList<>();
        tabTitles.add(getContext().getResources().getString(R.string.my_game_collection));
        tabTitles.add(getContext().getResources().getString(R.string.my_game_played));
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        return pagerAdapter;
    }

    @Override
    protected final NGViewPager createViewPager() {
        viewPager = (NGViewPager) findView(R.id.view_pager);
        return viewPager;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ucid argument the page shows the logged-in user's own games.
        userId = getBundleArguments().getLong("ucid", RTLogin.getUcid());
        isSelf = userId == RTLogin.getUcid();
    }

    /**
     * 初始化TabLayout
     */
    @Override
    public final void initView() {
        ((TabLayout) findView(R.id.tab_layout)).setupWithViewPager(this.viewPager);
        // The helper is attached to the animation layout here, so initView must run before a
        // download notification is handled.
        layoutAnimationHelper = new LayoutAnimationHelper();
        AnimationLinearLayout animationLinearLayout = (AnimationLinearLayout) findView(R.id.animation_layout);
        layoutAnimationHelper.attachTo(animationLinearLayout);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On restore, the child manager already holds re-created tab fragments. They are put back
        // into the adapter cache so getItem does not create second copies.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
                // Positions are assigned in reverse of the manager's list order. With two restored
                // fragments, list index 0 maps to position 1 and index 1 maps to position 0.
                int i = fragmentManager.getFragments().size() - 1;
                for (Fragment fragment : fragmentManager.getFragments()) {
                    pagerAdapter.fragmentCache.put(i, (BaseFragment) fragment);
                    i--;
                }
            }
        }
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        this.subToolBar.setDefaultIcons();
        this.subToolBar.setRightSlot1(R.raw.r2_toolbar_download_icon);
        this.subToolBar.setShadowLineVisible(false);
        this.subToolBar.setRightIcon2Visible(true);
        this.subToolBar.setRightSlot2(R.raw.r2_toolbar_toolbox_icon);
        this.subToolBar.setActionListener(new ToolbarActionListener(this));
        // Posting defers the measurement until the toolbar is laid out, when window location and
        // size are valid.
        this.subToolBar.post(new ComputeIconCenterTask(this));
        this.subToolBar.setTitle(getResources().getString(R.string.title_game_box, isSelf ? getContext().getString(R.string.mine) : getContext().getString(R.string.ta)));
        // The download icon shows only on the user's own page, while the toolbox icon is always
        // visible.
        this.subToolBar.setRightIcon1Visible(isSelf);
        // Created here, so initToolBar must run before a download notification is handled.
        animEndPoint = new Point();
    }

    public final void updateTabTitle(int position, String title) {
        // Replaces one of the two titles (0 collected, 1 played) and refreshes the tabs. Any other
        // position is out of the list's range.
        tabTitles.set(position, title);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotify(Notification2 notification) {
        super.onNotify(notification);
        switch (notification.mId) {
            case "notification_do_download_fly_animation": {
                Point point = notification.extras.getParcelable("start_point");
                Bitmap bitmap = notification.extras.getParcelable("game_bitmap");
                // Returns early if the bitmap, the start point or the measured icon center is
                // missing.
                if (bitmap == null || point == null || iconCenter == null) {
                    return;
                }
                // The control point takes the start's x and the icon's y. For example, start (100,
                // 900) and icon (624, 64) give control (100, 64).
                animEndPoint.x = point.x;
                animEndPoint.y = iconCenter.y;
                LayoutAnimationHelper.AnimationParams.Builder builder = new LayoutAnimationHelper.AnimationParams.Builder()
                        .setBitmap(bitmap)
                        .setStartPoint(point)
                        .setEndPoint(iconCenter)
                        .setControlPoint(animEndPoint)
                        .setDuration(1500L)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
                LayoutAnimationHelper.ScaleListener scaleListener = new BounceScaleListener(this);
                // The scale listener is set on the params directly, while alpha goes through the
                // builder.
                builder.params.scaleListener = scaleListener;
                LayoutAnimationHelper.AnimationParams animationParams = builder.setAlphaListener(new FadeOutAlphaListener(this)).params;
                layoutAnimationHelper.setParams(animationParams);
                // During the 1.5 second run, BounceScaleListener scales the bitmap and
                // FadeOutAlphaListener fades it.
                layoutAnimationHelper.startAnimation();
                return;
            }
            default:
                return;
        }
    }

    public final class PagerAdapter extends TabPagerAdapter {
        /**
         * Holds fragments created by getItem, keyed by position. The restore path in onViewCreated
         * also refills it.
         */
        SparseArray<BaseFragment> fragmentCache = new SparseArray<>();

        PagerAdapter(FragmentManager fm) {
            super( MyGameManagerFragment.class.getName(), fm);
        }

        @Override
        public final int getCount() {
            // The count follows the title list, so both tabs appear only after createPagerAdapter
            // has filled it.
            return tabTitles != null ? tabTitles.size() : 0;
        }

        @Override
        public final Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (tabTitles != null && position < tabTitles.size()) {
                // Each tab gets a copy of the page arguments, including ucid, so changes to its
                // bundle do not reach the parent's.
                Bundle bundle = new Bundle(getBundleArguments());
                fragment = fragmentCache.get(position);
                // A fragment is created once per position. A cached or restored fragment keeps its
                // existing arguments and is not given this bundle.
                if (fragment == null) {
                    fragment = loadFragment(getTabTitles().get(position));
                    if (fragment != null) {
                        fragment.bundleArguments = bundle;
                    }
                    fragmentCache.put(position, fragment);
                }
            }
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // The position must fall within the two titles.
            return tabTitles != null ? (String) tabTitles.get(position) : "";
        }
    }

}
