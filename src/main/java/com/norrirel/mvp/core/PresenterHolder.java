/*
 * Holds a presenter built by a factory and forwards lifecycle calls to it. The presenter is
 * created eagerly in the constructor and is created again in onCreate if onDestroyed has cleared
 * it. Each forwarded call is skipped while the presenter is null.
 */
package com.norrirel.mvp.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class PresenterHolder<ViewType extends IView> implements PresenterLifeCycle {

    @Nullable
    public IPresenter presenter;

    public IView view;

    @NonNull
    private IPresenter.Factory presenterFactory;

    public PresenterHolder(@NonNull IPresenter.Factory presenterFactory) {
        this.presenterFactory = presenterFactory;
        ensurePresenter();
    }

    @Override
    public final void onCreate() {
        ensurePresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public final void onViewAttached() {
        if (presenter != null) {
            presenter.onViewAttached();
        }
    }

    @Override
    public final void onViewDetached() {
        if (presenter != null) {
            presenter.onViewDetached();
        }
    }

    @Override
    public final void onDestroyed() {
        if (presenter != null) {
            presenter.onDestroyed();
            // Clearing the reference lets a later onCreate ask the factory for a fresh presenter.
            presenter = null;
        }
    }


    private void ensurePresenter() {
        if (presenter == null) {
            presenter = presenterFactory.createPresenter();
        }
    }

}
