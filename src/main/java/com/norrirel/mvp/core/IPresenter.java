/*
 * Presenter contract that takes a typed view and lifecycle calls, with a factory that builds
 * presenters.
 */
package com.norrirel.mvp.core;

public interface IPresenter<ViewType extends IView> extends PresenterLifeCycle {

    void attachView(ViewType view);

    interface Factory<PresenterType extends IPresenter> {

        PresenterType createPresenter();

    }
}
