/*
 * Hosts one child fragment that is identified by its class name. The name and a position are
 * written in onSaveState and read back in onCreate, which then calls loadChildFragment. That
 * method takes the child from the name when it can. Otherwise it asks the framework environment to
 * load the class, once. When childFragment is set, visibility changes, the page name and back
 * presses go to it, and subscriber receives IndexEvent from the shared EventBus.
 */
package com.ct.rantu.business.homepage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.ui.BaseFragment;

import com.ct.rantu.R;
import com.ct.rantu.business.Pages;
import com.ct.rantu.business.eventbus.EventBus;
import com.ct.rantu.business.homepage.index.event.IndexEvent;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

public class EmptyFragment extends SimpleFragment implements Pages.PageNameProvider {

    int position;
    String fragmentClassName;
    Fragment childFragment;

    /**
     * Set before the class-loading request is made, so another loadChildFragment call while this
     * flag is true issues no second request.
     */
    boolean pendingLoad = false;


    private b.c.b_2<? super IndexEvent> subscriber = new com.ct.rantu.business.homepage.fragment.a_2(this);


    @Override
    public Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh creation has no saved state and restores nothing; the keys read here must match
        // the ones written in onSaveState.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("fragmentPosition");
            fragmentClassName = savedInstanceState.getString("fragmentClassName");
            loadChildFragment();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putInt("fragmentPosition", position);
        outState.putString("fragmentClassName", fragmentClassName);
    }

    @Override
    public void initView() {

    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void b(boolean isVisibleToUser) {
        super.b(isVisibleToUser);
        if (childFragment != null) {
            childFragment.b(isVisibleToUser);
        }
    }

    @Override
    public void subscribeEvents() {
        addSubscription(EventBus.getInstance().toObservable(IndexEvent.class).b(subscriber).e());
    }

    final void loadChildFragment() {
        // A null or empty class name leaves childFragment as it was and requests nothing.
        if (!TextUtils.isEmpty(fragmentClassName)) {
            childFragment = i().a(fragmentClassName);
            if (childFragment == null && !pendingLoad) {
                pendingLoad = true;
                FrameworkFacade.getInstance().getEnvironment().loadFragmentClass(fragmentClassName, new b_2(this));
            }
        }
    }

    @Override
    public String getPageName() {
        // Uses the child's own page name first, then its class name, and returns an empty string
        // while no child is set.
        if (childFragment instanceof Pages.PageNameProvider) {
            return ((Pages.PageNameProvider)childFragment).getPageName();
        } else if (childFragment != null) {
            return childFragment.getClass().getName();
        } else {
            return "";
        }
    }

    @Override
    public boolean onBackPressed() {
        // Gives the child the first chance to handle back only when it is a BaseFragment;
        // otherwise the default handling applies.
        return childFragment instanceof BaseFragment ? ((BaseFragment) childFragment).onBackPressed() : super.onBackPressed();
    }
}
