/*
 * Base fragment that ties a presenter's life cycle to the fragment's. The PresenterHolder is built
 * with this fragment as both factory and view. Each fragment callback is forwarded to it: create,
 * view attached, view detached and destroyed. onViewCreated also hands the new root view to
 * onInnerViewCreated, so subclasses set up their views there or in initView.
 */
package com.ct.rantu.libraries.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.brivovia.genericframework.ui.BaseFragment;

import com.norrirel.mvp.core.IPresenter;
import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.core.PresenterHolder;
import com.vellatia.commonlibrary.stat.log.StatLog;

/**
 *    desc: MVP模式的基本Fragment
 */
public abstract class MvpFragment extends BaseFragment implements IPresenter.Factory, IView{

    /**
     * The holder gets this fragment as its presenter factory; holder.presenter may be null, and
     * the view binding below checks for that.
     */
    public PresenterHolder<IView> presenter = new PresenterHolder<IView>(this);

    View mInnerView;

    /**
     * 子类在 {@link #onViewCreated(View, Bundle)} 中将 view 传递过来
     * 用来在此初始化 view
     */
    public abstract void initView();

    /**
     * 子类在初始化 view 时可以重写例如 {@link #initView()} 方法，达到跟传递 innerView 等同的效果
     *
     * @param view
     */
    public void onInnerViewCreated(View view) {
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatLog.DEBUG) {
            getClass();
        }
        presenter.onCreate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (StatLog.DEBUG) {
            getClass();
        }

        // 将当前 View 绑定到 Presenter
        PresenterHolder<IView> holder = this.presenter;
        // Attaches only when a presenter exists and this fragment is not already its view, so
        // calling onViewCreated again for the same fragment does not attach it twice.
        if (holder.presenter != null && holder.view != this) {
            holder.view = this;
            holder.presenter.attachView(this);
        }
        // initView runs once for each new root view; after onDestroyView, a later onViewCreated
        // with a fresh view runs it again.
        if (this.mInnerView != view) {
            this.mInnerView = view;
            onInnerViewCreated(view);
        }
        // Called after the view is bound and initialised, so the presenter sees a ready view.
        this.presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (StatLog.DEBUG) {
            getClass();
        }

        presenter.onViewDetached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (StatLog.DEBUG) {
            getClass();
        }

        presenter.onDestroyed();
    }

}
