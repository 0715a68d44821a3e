/*
 * Page that shows an empty layout and fills itself with a child fragment named by
 * fragmentClassName, which it obtains through the framework environment's loader. onPreInit
 * subscribes a ResultMatchAction built on this fragment to LoaderArgs events from the RxEventBus,
 * and loadChildFragment hands the loader a FragmentLoadListener built on this fragment. mPosition
 * and fragmentClassName survive recreation through the saved state bundle. Visibility hints, back
 * presses and the page name go to the child once childFragment is set.
 */
package com.ct.rantu.platformadapter.gundam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.R;
import com.ct.rantu.business.AcLogPagerAdapter;
import com.ct.rantu.business.util.BusEvent;
import com.ct.rantu.business.util.RxEventBus;

import rx.functions.Action1;

public class LoaderFragment extends SimpleFragment implements AcLogPagerAdapter.IAcLogFragment {
    /**
     * Null until loadChildFragment finds it by tag; each method that forwards to it checks for
     * null or uses instanceof first.
     */
    public Fragment childFragment;
    public int mPosition;
    public String fragmentClassName;
    /**
     * Starts as an empty bundle; applyArguments hands this same reference to a BaseFragment child
     * rather than copying it.
     */
    public Bundle fragmentArguments = new Bundle();
    /**
     * Set before the loader is asked for the child, so a repeated loadChildFragment call does not
     * start a second load while it stays true.
     */
    boolean loading = false;
    /** Set once the child's data is ready; a restored page then loads its child again. */
    boolean dataReady;
    private Action1<? super LoaderArgs> resultSubscriber = new ResultMatchAction(this);

    /**
     * Bus event carrying a page id, a name, a position and a tag; position defaults to -1, but the
     * constructor always overwrites it.
     */
    public static class LoaderArgs extends BusEvent {
        public int pageId;
        public String pageName;
        public int position = -1;
        public String tag;

        public LoaderArgs(int pageId, String pageName, int position, String tag) {
            this.tag = tag;
            this.pageId = pageId;
            this.pageName = pageName;
            this.position = position;
        }
    }

    @Override
    public final Class getTargetActivityClass() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, position and class name come back from the bundle, and the child is
        // looked up or loaded again only when dataReady is already true at this point.
        if (savedInstanceState != null) {
            this.mPosition = savedInstanceState.getInt("fragmentPosition");
            this.fragmentClassName = savedInstanceState.getString("fragmentClassName");
            if (this.dataReady) {
                loadChildFragment();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentPosition", this.mPosition);
        outState.putString("fragmentClassName", this.fragmentClassName);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Arguments are pushed each time the page becomes visible, so a child that appears after
        // the first hint still receives them on a later visible hint.
        if (isVisibleToUser) {
            applyArguments();
        }
        if (this.childFragment != null) {
            this.childFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public final void onPreInit() {
        // Each LoaderArgs posted on the bus is passed to resultSubscriber.
        addSubscription(RxEventBus.getInstance().observeEvents(LoaderArgs.class).subscribe(this.resultSubscriber));
    }

    final void loadChildFragment() {
        // A null or empty class name does nothing; a child already held by the child fragment
        // manager under that tag, for example after recreation, is reused instead of being loaded
        // again.
        if (!TextUtils.isEmpty(this.fragmentClassName)) {
            this.childFragment = getChildFragmentManager().findFragmentByTag(this.fragmentClassName);
            if (this.childFragment == null && !this.loading) {
                this.loading = true;
                Framework.getInstance().getEnvironment().loadFragment(this.fragmentClassName, new FragmentLoadListener(this));
            }
        }
    }

    final void applyArguments() {
        // With null arguments, or a child that is not a BaseFragment, the child is left untouched.
        if (this.fragmentArguments == null) {
            return;
        }
        if (this.childFragment instanceof BaseFragment) {
            ((BaseFragment) this.childFragment).bundleArguments = this.fragmentArguments;
        }
    }

    @Override
    public String getFragmentName() {
        // Resolution order: the child's own name if it implements IAcLogFragment, otherwise the
        // child's class name, otherwise fragmentClassName, which may still be null.
        if (this.childFragment instanceof AcLogPagerAdapter.IAcLogFragment) {
            return ((AcLogPagerAdapter.IAcLogFragment) this.childFragment).getFragmentName();
        }
        if (this.childFragment != null) {
            return this.childFragment.getClass().getName();
        }
        return this.fragmentClassName;
    }

    @Override
    public final boolean onBackPressed() {
        // A BaseFragment child decides the back press; otherwise the superclass handling applies.
        if (this.childFragment instanceof BaseFragment) {
            return ((BaseFragment) this.childFragment).onBackPressed();
        }
        return super.onBackPressed();
    }
}
