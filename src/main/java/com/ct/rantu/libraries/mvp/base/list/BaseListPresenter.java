/*
 * Base list presenter that loads pages through Rx observables and shows them in a view that has
 * state, refresh and load-more displays. onCreate builds a ListDataManager, and attachView binds
 * its combined header-plus-data model to the view. loadFirst replaces the data with the first
 * page. loadNext appends the next page. Both update the view's has-more, state and status displays
 * on the UI scheduler. Whether more pages exist is judged by page size, with the PageInfo flags as
 * fallback. Every request is kept in one CompositeSubscription and cancelled in onDestroyed.
 */
package com.ct.rantu.libraries.mvp.base.list;

import android.support.annotation.CallSuper;

import com.norrirel.adapter.model.TypeItem;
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
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 *    desc: 标准的列表Presenter。
 *    包含的MVP的一些基本方法
 *    以及拆包后的 loadNext(),loadFirst() 方法
 *    还包含数据管理类
 *
 */
public abstract class BaseListPresenter<ViewType extends IView & IStateView & IRefreshView & ILoadMoreView & HasListViewModel<TypeItem>, T>
        extends BasePresenter<ViewType> implements ListViewPresenter<ViewType> {

    @Override
    public void onCreate() {
        super.onCreate();
        // dataManager is created here, so attachView, which reads dataManager.combinedModel, needs
        // onCreate to have run first.
        initModel();
    }

    public ListDataManager dataManager;

    public void initModel() {
        dataManager = new ListDataManager();
    }

    @Override
    public void attachView(ViewType view) {
        super.attachView(view);
        // The view gets the combined model, so header items and data items appear in one adapter.
        this.view.bindModelToListView(dataManager.combinedModel);
    }

    /**
     * true shows the pull-to-refresh indicator; false shows the full loading state.
     */
    public final void showLoading(boolean isRefresh) {
        if (isRefresh) {
            view.showRefreshingStatus();
        } else {
            view.showLoadingState();
        }
    }

    /**
     * 创建第一页的数据请求
     *
     * @return
     */
    public abstract Observable<List<T>> createFirstPageObservable();

    /**
     * 创建下一页的数据请求
     *
     * @return
     */
    public abstract Observable<List<T>> createNextPageObservable();

    @Override
    public void loadFirst() {
        // Results are observed on the scheduler provider's ui scheduler, because the subscriber
        // calls view methods.
        rx.Observable<List<T>> observable = createFirstPageObservable().observeOn(SchedulerProviderImpl.getInstance().ui());
        addSubscription(observable.subscribe(new RefreshSubscriber()));
    }

    @Override
    public void loadNext() {
        rx.Observable<List<T>> observable = createNextPageObservable().observeOn(SchedulerProviderImpl.getInstance().ui());
        addSubscription(observable.subscribe(new LoadMoreSubscriber()));
    }


    public class RefreshSubscriber extends Subscriber<List<T>> {

        @Override
        public void onNext(List<T> list) {
            // A full page means more may follow: with defaultPageSize 10, a list of 10 gives true,
            // a list of 7 falls back to refreshState.hasMore.
            boolean hasMore = hasMore(list);
            if (!hasMore) {
                hasMore = dataManager.refreshState.hasMore;
            }
            dataManager.getDataModel().hasMore = hasMore;
            if (hasMore) {
                view.showHasMoreStatus();
            } else {
                view.showNoMoreStatus();
            }
            // Replaces the whole data list, then moves the load-more page back to 2 if the list
            // was not empty.
            dataManager.getDataModel().setDataList(list);
            dataManager.resetPaging(list);
        }

        @Override
        public void onCompleted() {
            // Clears refreshState, including hasMore, so the next refresh starts from page 1 with
            // no carried-over flag.
            dataManager.refreshState.reset();
            view.showRefreshSuccessStatus();
            // The empty state is shown only when neither header nor data has items; a header alone
            // counts as content.
            if (dataManager.combinedModel.isEmpty()) {
                view.showEmptyState(null);
            } else {
                view.showContentState();
            }
        }

        @Override
        public void onError(Throwable e) {
            dataManager.refreshState.reset();
            view.showRefreshFailureStatus(null);
            // When items are already shown, a failed refresh keeps them visible instead of
            // replacing them with the error state.
            if (dataManager.combinedModel.isEmpty()) {
                view.showErrorState(0, null);
            } else {
                view.showContentState();
            }
        }
    }


    public final class LoadMoreSubscriber extends Subscriber<List<T>> {

        @Override
        public final void onCompleted() {
            view.showRefreshSuccessStatus();
        }

        @Override
        public final void onError(Throwable e) {
            // Reports the failure on both the refresh indicator and the load-more footer.
            view.showRefreshFailureStatus(null);
            view.showLoadMoreErrorStatus(null);
        }

        @Override
        public final void onNext(List<T> list) {
            // Same page-size rule as a refresh, falling back to loadMoreState.hasMore.
            boolean hasMore = hasMore(list);
            if (!hasMore) {
                hasMore = dataManager.loadMoreState.hasMore;
            }
            dataManager.getDataModel().hasMore = hasMore;
            if (hasMore) {
                view.showHasMoreStatus();
            } else {
                view.showNoMoreStatus();
            }
            // Appends to the current data; the page counter rises only if the batch was not empty.
            dataManager.getDataModel().addAll(list);
            dataManager.advancePaging(list);
        }

    }

    /**
     * 判断是否还有更多
     * @param list
     * @return
     */
    public boolean hasMore(List<T> list) {
        // Null counts as no more; subclasses can override this to use a different rule.
        return list != null && list.size() >= PageInfo.defaultPageSize;
    }


    /**
     * 管理订阅
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @CallSuper
    @Override
    public void onDestroyed() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            // Cancels every request still running; later loads added to this composite are
            // cancelled at once.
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
