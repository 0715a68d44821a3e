/*
 * Base MVP fragment that inflates the layout from getLayoutId and keeps that view across view
 * recreation. getFeature bits can wrap the view in an expand animation layout and a swipe-to-close
 * layout. Page timing is kept in a PageStatHolder. onCreate starts the timer, setUserVisibleHint
 * and onActivityCreated add splits, and onInnerViewCreated links any AGStateLayout to the timer.
 * onStart, onStop, onCover and onUncover switch the system bar and use systemBarMode to restore
 * the page's chosen look. Rx subscriptions live until onDestroy, and the arguments survive save
 * and restore. onInnerViewCreated calls onPreInit, initToolBar, setupExpandAnim and initView in
 * that order, so later hooks can use what earlier ones set.
 */
package com.ct.rantu.platformadapter.gundam;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.norrirel.mvp.core.IPresenter;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.tool.systembar.SystemBarManager;
import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.norrirel.uikit.widget.switchlayout.ExpandSwitchLayout;
import com.norrirel.uikit.widget.switchlayout.SwipeBackLayout;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.toolbar.SubToolBar;
import com.ct.rantu.libraries.imageutil.ViewFinder;
import com.ct.rantu.libraries.mvp.base.MvpFragment;
import com.ct.rantu.libraries.stat.StatManager2;
import com.ct.rantu.libraries.stat.TimingStat;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

import rx.Subscription;

public abstract class SimpleFragment extends MvpFragment {

    /**
     * Feature bits tested against getFeature; the default getFeature value 1 sets none of them.
     */
    protected static final int FEATURE_SUPPORT_GESTURE_CLOSE = 1 << 1;
    protected static final int FEATURE_WITH_EXPAND_ANIMATION = 1 << 2;
    protected static final int FEATURE_WITH_SYSTEM_BAR = 1 << 3;
    /**
     * Key under which onSaveInstanceState stores the arguments and onCreate reads them back.
     */
    private static final String SAVE_FRAGMENT_ARGS = "key_fragment_arguments";
    public SubToolBar subToolBar;
    public View rootView;
    public ExpandSwitchLayout expandSwitchLayout;
    public PageStatHolder statTracker;
    public SwipeBackLayout swipeBackLayout;
    public boolean closedByGesture;
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Last bar look recorded with modeChange: 0 after applySystemBar(true, true), 1 after
     * applySystemBar(false, true); onStart and onUncover reapply it.
     */
    private int systemBarMode = 0;

    /**
     * Find a view by id in rootView.
     */
    public final <T extends View> T findView(int id) {
        // rootView must be set first (onCreateView); a missing id gives null, and the cast to T is
        // unchecked.
        View view = rootView.findViewById(id);
        if (view == null) return null;
        return (T) view;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter by default; subclasses that need one override this.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores arguments saved by onSaveInstanceState into bundleArguments before
        // super.onCreate runs.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_FRAGMENT_ARGS)) {
            Bundle arguments = savedInstanceState.getBundle(SAVE_FRAGMENT_ARGS);
            this.bundleArguments = arguments;
        }
        super.onCreate(savedInstanceState);
        // A recreated fragment gets a fresh composite, since onDestroy drops the old one.
        ensureSubscriptions();
        if (statTracker == null) {
            statTracker = new PageStatHolder(this);
        }
        // Start the page stat, tagged with the page class name and its arguments.
        Bundle pageArguments = statTracker.fragment.getBundleArguments();
        // Empty text for null or empty arguments; otherwise the bundle text with backticks
        // removed.
        String argsText = pageArguments != null && !pageArguments.isEmpty()
                ? pageArguments.toString().replaceAll("`", "") : "";
        StatManager2 statManager = StatManager2.getInstance();
        SimpleFragment page = statTracker.fragment;
        statTracker.pageStat = statManager.createTimer(
                page != null ? page.getClass().getSimpleName() : "Object", TimingStat.typeNative, argsText);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Record the visible split when this page is shown as a child of its parent.
        if (statTracker != null) {
            Fragment parent = statTracker.fragment.getParentFragment();
            // Only a child page, one held by its parent's child FragmentManager, that is now
            // visible records this split.
            if (parent != null && statTracker.fragment.getFragmentManager() == parent.getChildFragmentManager() && statTracker.fragment.getUserVisibleHint()) {
                if (statTracker.enabled) {
                    statTracker.pageStat.addSplit(TimingStat.typeT0);
                } else {
                    // With stats turned off the timer is only marked finished, so nothing is
                    // recorded.
                    statTracker.pageStat.finished = true;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Record the activity-created split; without a state layout the stat is committed here.
        if (statTracker != null) {
            if (statTracker.enabled) {
                statTracker.pageStat.addSplit(TimingStat.typeT0);
                if (statTracker.stateLayout == null) {
                    statTracker.pageStat.finish();
                }
            } else {
                statTracker.pageStat.finished = true;
            }
        }
    }

    @Override
    public void onCover() {
        super.onCover();
        // Visible BaseFragment children are covered along with this page.
        if(getChildFragmentManager() != null && getChildFragmentManager().getFragments() != null  && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if(fragment != null && fragment instanceof BaseFragment && fragment.getUserVisibleHint()) {
                    ((BaseFragment) fragment).onCover();
                }
            }
        }
        // modeChange false switches the bar without touching systemBarMode, so onUncover can bring
        // back the page's own look.
        applySystemBar(false, false);
    }

    @Override
    public void onUncover() {
        super.onUncover();
        if(getChildFragmentManager() != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if(fragment != null && fragment instanceof BaseFragment && fragment.getUserVisibleHint()){
                    ((BaseFragment)fragment).onUncover();
                }
            }
        }

        // A recorded mode of 1 restores the non-light bar; any other value restores the light bar.
        if(systemBarMode == 1) {
            applySystemBar(false, true);
        }else {
            applySystemBar(true, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Saved so onCreate can restore the arguments after the fragment is recreated.
        outState.putParcelable(SAVE_FRAGMENT_ARGS, getBundleArguments());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            // Unsubscribes all added subscriptions; the field is nulled so a later addSubscription
            // builds a new composite.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public final void addSubscription(Subscription s) {
        ensureSubscriptions();
        subscriptions.add(s);
    }

    private void ensureSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // 复用rootView
        if (rootView != null) {
            // A view can have only one parent, so the kept rootView is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // 从旧的parent中移除
                parent.removeView(rootView);
            }
            return rootView;
        }

        // A layout id of 0 leaves rootView null and leads to the exception below.
        if (getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            rootView = null;
        }

        if (rootView == null) {
            throw new RuntimeException("fragment must have a root view.");
        }

        // Wrapping order matters: with getFeature 6 (bits 2 and 4), the tree is SwipeBackLayout,
        // then ExpandSwitchLayout, then the inflated view.
        if ((getFeature() & FEATURE_WITH_EXPAND_ANIMATION) == FEATURE_WITH_EXPAND_ANIMATION) {
            expandSwitchLayout = new ExpandSwitchLayout(getContext());
            ViewGroup.LayoutParams params;
            // The params class follows the inflated root's type, centered vertically for
            // FrameLayout and LinearLayout.
            if (rootView instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
            } else if (rootView instanceof LinearLayout) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
            } else {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            expandSwitchLayout.addView(rootView, params);
            expandSwitchLayout.refreshLayout();
            expandSwitchLayout.setInterceptTouch(false);
            rootView = expandSwitchLayout;
        }
        if ((getFeature() & FEATURE_SUPPORT_GESTURE_CLOSE) == FEATURE_SUPPORT_GESTURE_CLOSE) {
            swipeBackLayout = new SwipeBackLayout(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            swipeBackLayout.addView(rootView, params);
            swipeBackLayout.setContentView(rootView);
            // A completed swipe closes the page as a back navigation does, and marks it: a tap on what is
            // left of it then pops it again (PageStackErrorClickListener).
            swipeBackLayout.setOnScrollFinishedListener(new SwipeBackFinishListener(this));
            rootView.setOnClickListener(new PageStackErrorClickListener(this));
            // rootView becomes the outermost wrapper; onBackPressed finds the SwipeBackLayout
            // through this.
            rootView = swipeBackLayout;
        }
        return rootView;
    }

    @Override
    public final void onInnerViewCreated(View view) {
        onPreInit();
        initToolBar();
        setupExpandAnim();
        initView();
        // Log state changes of the state layout used in this fragment.
        if (statTracker != null) {
            // Uses the view itself if it is an AGStateLayout, otherwise searches it through
            // ViewFinder.
            statTracker.stateLayout = AGStateLayout.class.isInstance(view)
                    ? AGStateLayout.class.cast(view)
                    : (AGStateLayout) ViewFinder.findViewOfType(view, AGStateLayout.class, 0, 3);
            if (statTracker.stateLayout != null) {
                statTracker.stateLayout.setStateLogger(new StateChangeStatLogger(statTracker.pageStat));
            }
        }
    }

    public void initToolBar() {
        subToolBar = findView(R.id.toolbar);
    }

    public void setupExpandAnim() {
        if(expandSwitchLayout!=null) {
            // Without anim_info in the arguments, the animation starts from a flat line at the
            // screen's middle, e.g. y 960 on a 1920-pixel-high screen.
            Point dimen= ViewUtils.getScreenSize(getContext());
            AnimInfo animInfo = getBundleArguments().getParcelable("anim_info");
            if(animInfo==null){
                animInfo =new AnimInfo();
                animInfo.startLocation = new Point(0, 0);
                animInfo.startTop = dimen.y / 2;
                animInfo.startBottom = animInfo.startTop;
            }

            int[] location = new int[2];
            ((ViewGroup) rootView).getLocationInWindow(location);
            // The end position is where the root view currently sits in the window.
            animInfo.endTop = location[1];
            animInfo.endLocation = new Point(0, location[1]);
            expandSwitchLayout.setAnimInfo(animInfo);
        }
    }

    /**
     * 在视图初始化之前的hook，该方法会被首先调用，适合做参数获取，字段初始化等工作
     */
    public void onPreInit() {

    }

    /**
     * Returns 1 by default, so no wrappers and no system bar handling; subclasses OR in FEATURE_*
     * bits.
     */
    public int getFeature() {
        return 1;
    }

    protected final void popBackStack() {
        FragmentActivity activity = getActivity();
        // Does nothing once the page is detached or its activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).popCurrentFragment();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @CallSuper
    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (rootView instanceof SwipeBackLayout) {
            SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView;
            // finishing is set before the close animation starts so a second back press during it
            // falls through to super instead of restarting it.
            if (swipeBackLayout.canSwipeBack && !swipeBackLayout.finishing) {
                swipeBackLayout.finishing = true;
                swipeBackLayout.scrollToClose();
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onBackPressed();
        }
        return handled;
    }

    @Override
    public Class getTargetActivityClass() {
        return null;
    }

    @Override
    public final void goBack() {
        // The back step is not run here; it is handed to ThreadDispatcher.postToMain and reaches
        // super.goBack through runDeferredTask.
        ThreadDispatcher.postToMain(new DeferredPageRunnable(this));
    }

    /**
     * BaseFragment's goBack, which goBack defers to the main thread through DeferredPageRunnable.
     */
    final void runDeferredTask() {
        super.goBack();
    }

    /**
     * A page closed by a swipe is marked, so that a tap on what is left of it pops it again
     * (PageStackErrorClickListener).
     */
    static void onSwipeBackFinished(SimpleFragment fragment) {
        fragment.closedByGesture = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(systemBarMode==1) {
            applySystemBar(false, true);
        } else {
            applySystemBar(true, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Applies the non-light bar without changing systemBarMode, so onStart can restore the
        // page's look.
        applySystemBar(false, false);
    }

    public final void applySystemBar(boolean light, boolean modeChange) {
        // Pages without FEATURE_WITH_SYSTEM_BAR never change the bar. Example:
        // applySystemBar(false, true) sets systemBarMode to 1; a later onStop calls (false, false)
        // and leaves it at 1; onStart then reapplies the non-light bar.
        if((getFeature() & SimpleFragment.FEATURE_WITH_SYSTEM_BAR) == SimpleFragment.FEATURE_WITH_SYSTEM_BAR) {
            if(light) {
                if(modeChange) {
                    systemBarMode = 0;
                }
                SystemBarManager.SingletonHolder.getInstance().setMode(0);
                SystemBarManager.SingletonHolder.getInstance().setSystemBarBackgroundVisible(true);
            } else {
                if(modeChange) {
                    systemBarMode = 1;
                }
                SystemBarManager.SingletonHolder.getInstance().setMode(1);
                SystemBarManager.SingletonHolder.getInstance().setSystemBarBackgroundVisible(false);
            }
        }
    }

    /**
     * Must return a nonzero layout resource, or onCreateView throws.
     */
    public abstract int getLayoutId();
}
