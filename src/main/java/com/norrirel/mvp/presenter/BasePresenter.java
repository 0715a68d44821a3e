/*
 * Base presenter that stores the attached view in a public field and leaves every other lifecycle
 * callback as an empty hook. Overrides of attachView must call super, or the field stays unset.
 */
package com.norrirel.mvp.presenter;

import android.support.annotation.CallSuper;

import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;

public abstract class BasePresenter<ViewType extends IView> implements IPresenter<ViewType> {

    public ViewType view;

    @Override
    public void onCreate() {

    }

    @Override
    @CallSuper
    public void attachView(ViewType view) {
        this.view = view;
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }
}
