/*
 * Drives a paged list for a view. onCreate builds the data model through createDataModel, and
 * attachView binds it to the view. loadFirst and loadNext ask the subclass for an observable of
 * one page and apply the emitted list on the UI scheduler. Two PageInfo objects carry paging
 * between the subclass and the subscribers: firstPageInfo is reset before each refresh, and
 * nextPageInfo holds the load-more page, which advances only while its hasMore flag is true. All
 * requests are held in one CompositeSubscription and cancelled in onDestroyed.
 */
package com.ct.rantu.libraries.mvp.base.list;

import android.support.annotation.NonNull;
import android.support.annotation.CallSuper;

import com.norrirel.mvp.core.IView;
import com.norrirel.mvp.presenter.BasePresenter;
import com.norrirel.mvp.template.list.ListViewPresenter;
import com.norrirel.mvp.template.loadmore.ILoadMoreView;
import com.norrirel.mvp.template.refresh.IRefreshView;
import com.norrirel.mvp.template.state.IStateView;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 *    desc: 带有分页信息的列表Presenter抽象类。包含刷新，和下一页数据
 */
public abstract class PagedListPresenter<ViewType extends IView & IStateView & IRefreshView & ILoadMoreView & HasListViewModel<DataType>, DataType>
        extends BasePresenter<ViewType>
        implements ListViewPresenter<ViewType> {

    final PageInfo firstPageInfo = new PageInfo();

    final PageInfo nextPageInfo = new PageInfo();

    public ListModel<DataType> dataModel;

    @Override
    public void onCreate() {
        super.onCreate();
        // createDataModel must not return null, because attachView binds this model to the view.
        dataModel = createDataModel();
    }

    @Override
    public void attachView(ViewType view) {
        super.attachView(view);
        this.view.bindModelToListView(dataModel);
    }


    @Override
    public void loadFirst() {
        // The subclass gets a freshly reset firstPageInfo (page 1, default size, hasMore false)
        // and may set its hasMore before the list is emitted.
        rx.Observable<List<DataType>> observable = createFirstPageObservable(prepareFirstPage())
                .observeOn(SchedulerProviderImpl.getInstance().ui());
        subscriptions.add(observable.subscribe(new RefreshSubscriber()));
    }

    @Override
    public void loadNext() {
        // A new PageInfo starts at page 1, and page 1 belongs to the first load, so a load-more
        // issued before any refresh requests page 2.
        if (nextPageInfo.page == 1) {
            nextPageInfo.page = 2;
        }
        rx.Observable<List<DataType>> observable = createNextPageObservable(nextPageInfo)
                .observeOn(SchedulerProviderImpl.getInstance().ui());
        subscriptions.add(observable.subscribe(new LoadMoreSubscriber()));
    }

    /**
     * 除了第一次加载外，以后加载时都会使用该 Subscriber
     */
    public final class LoadMoreSubscriber extends Subscriber<List<DataType>> {

        @Override
        public final void onCompleted() {
            view.showRefreshSuccessStatus();
        }

        @Override
        public final void onError(Throwable e) {
            view.showRefreshFailureStatus(null);
            view.showLoadMoreErrorStatus(null);
        }

        @Override
        public final void onNext(List<DataType> list) {
            // Only the flag on nextPageInfo decides this; it stays false unless the subclass sets
            // it, for example through applyPagination.
            if (nextPageInfo.hasMore) {
                view.showHasMoreStatus();
            } else {
                view.showNoMoreStatus();
            }
            dataModel.addAll(list);
            // With page 2 and hasMore true the next request uses page 3; with hasMore false the
            // page stays 2.
            if (nextPageInfo.hasMore) {
                nextPageInfo.page++;
            }
        }

    }

    /**
     * 每次在刷新时最先调用该 Subscriber
     */
    public final class RefreshSubscriber extends Subscriber<List<DataType>> {

        @Override
        public final void onCompleted() {
            view.showRefreshSuccessStatus();
            if (dataModel.isEmpty()) {
                view.showEmptyState(null);
            } else {
                view.showContentState();
            }
        }

        @Override
        public final void onError(Throwable e) {
            view.showRefreshFailureStatus(null);
            if (dataModel.isEmpty()) {
                view.showErrorState(0, null);
            } else {
                view.showContentState();
            }
        }

        @Override
        public final void onNext(List<DataType> list) {
            // Reads the flag the subclass left on firstPageInfo while building the first-page
            // request.
            if (firstPageInfo.hasMore) {
                view.showHasMoreStatus();
            } else {
                view.showNoMoreStatus();
            }
            // The list must not be null here; a non-empty list switches to content before the data
            // is replaced.
            if (!list.isEmpty()) {
                view.showContentState();
            }
            dataModel.setDataList(list);
            // After a refresh, load-more starts again from page 2.
            nextPageInfo.page = 2;
        }

    }

    @NonNull
    public abstract ListModel<DataType> createDataModel();

    public CompositeSubscription subscriptions = new CompositeSubscription();

    @CallSuper
    @Override
    public void onDestroyed() {
        // Cancels every request still running; later loads added to this composite are cancelled
        // at once.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
            subscriptions.clear();
        }
    }

    public final PageInfo prepareFirstPage() {
        firstPageInfo.reset();
        return firstPageInfo;
    }

    /**
     * 创建第一页请求
     *
     * @param firstPageInfo
     * @return
     */
    public abstract Observable<List<DataType>> createFirstPageObservable(PageInfo firstPageInfo);

    /**
     * 创建下一页的请求
     *
     * @param nextPageInfo
     * @return
     */
    public abstract Observable<List<DataType>> createNextPageObservable(PageInfo nextPageInfo);

    /**
     * 创建请求数据
     *
     * @param pageInfo
     * @return
     */
    public abstract Observable<List<DataType>> createObservable(PageInfo pageInfo);
}
