/*
 * Base presenter that adds a typed model slot and subscription tracking to the library presenter.
 * onCreate runs the library's own setup first and then the subclass's initModel. Every
 * Subscription passed to addSubscription is cancelled together in onDestroyed.
 */
package com.ct.rantu.libraries.mvp.base;

import android.support.annotation.CallSuper;

import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 *    desc: MVP框架的 基类，基本的Presenter，集成 lib-mag-presenter框架中的BasePresenter
 */
public abstract class BasePresenter<ViewType extends IView, ModelType extends MvpModel>
    extends com.norrirel.mvp.presenter.BasePresenter<ViewType>
    implements IPresenter<ViewType> {

    /**
     * 初始化Model，子类去实现
     */
    public abstract void initModel();
    /**
     * Model实例
     */
    public ModelType model;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate; model stays null until the subclass assigns it here.
        initModel();
    }


    public BasePresenter() {
    }


    /**
     * 管理订阅
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @CallSuper
    @Override
    public void onDestroyed() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            // Cancels every request still running; an unsubscribed composite also cancels anything
            // added to it later.
            subscriptions.unsubscribe();
            subscriptions.clear();
        }
    }

    /**
     * 添加订阅到当前容器CompositeSubscription中
     * @param subscription
     */
    public final void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
