/*
 * Holds the list state a presenter shares with its view: an optional header model, a lazily
 * created data model, and a combined model that shows header items followed by data items. Changes
 * to the data model are forwarded to the combined model with positions shifted by the header
 * count, so an adapter bound to the combined model sees one continuous list. loadMoreState.page
 * tracks the next page: it starts at 2, goes back to 2 after a non-empty first page and rises by
 * one after each non-empty later page.
 */
package com.ct.rantu.libraries.mvp.base.list;

import com.norrirel.adapter.model.ListDataObserver;
import com.norrirel.adapter.model.TypeItem;

import java.util.List;

/**
 *    desc: 数据管理器类
 *
 *
 */
public final class ListDataManager {

    /**
     * 头部模型
     */
    ListModel<TypeItem> headerModel;

    /**
     * 包含Model组装
     */
    public ListModel<TypeItem> combinedModel;

    public PageInfo refreshState = new PageInfo();

    public PageInfo loadMoreState = new PageInfo();

    public ListDataManager() {
        this(null);
    }

    public ListDataManager(ListModel<TypeItem> headerModel) {
        // Page 1 comes from the first load, so load-more starts at page 2.
        loadMoreState.page = 2;
        // 如果没有头部Model，那么初始化个空Model
        if ((this.headerModel = headerModel) == null) {
            // An empty model keeps headerModel non-null, so the combined model and the forwarder
            // can call getCount on it without checks.
            this.headerModel = new EmptyListModel(this);
        }
        // 创建组装后的Model
        CombinedListModel newModel = new CombinedListModel(this);
        // 解绑老的
        if (combinedModel != null && combinedModel != newModel) {
            combinedModel.unregisterAll();
        }
        combinedModel = newModel;
    }

    /**
     * 重置页码
     * @param dataList
     */
    public final void resetPaging(List<?> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // A null or empty first page leaves the counter as it was.
            loadMoreState.page = 2;
        }
    }

    /**
     * 下一页的操作，页码加1
     * @param dataList
     */
    public final void advancePaging(List<?> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // With page 2, a batch of 10 items moves it to 3; an empty batch keeps it at 2.
            loadMoreState.page++;
        }
    }


    /**
     * Created on the first getDataModel call and reused afterwards, so every caller gets the same
     * data model.
     */
    private ModelWrapper<?> modelWrapper;

    public static final class ModelWrapper<D> {

        ListModel<D> model = new ListModel<>();

        ListChangeForwarder observer;

        public ModelWrapper(ListModel<TypeItem> combinedListModel, ListModel<TypeItem> headerModel) {
            this.observer = new ListChangeForwarder(combinedListModel, headerModel);
            // Every change to the inner data model goes to the forwarder, which announces it again
            // on the combined model.
            model.registerObserver(observer);
        }

    }

    public static final class ListChangeForwarder implements ListDataObserver {

        ListModel<TypeItem> targetModel;

        ListModel<TypeItem> headerModel;

        public ListChangeForwarder(ListModel<TypeItem> targetModel, ListModel<TypeItem> headerModel) {
            this.targetModel = targetModel;
            this.headerModel = headerModel;
        }

        @Override
        public final void onChanged() {
            targetModel.observable.notifyChanged();
        }

        @Override
        public final void onItemRangeChanged(int startPosition, int itemCount) {
            // Moves data positions past the header: with 2 header items, a change to 5 items at
            // data position 0 becomes combined positions 2 to 6.
            targetModel.notifyItemRangeChanged(headerModel.getCount() + startPosition, itemCount);
        }

        @Override
        public final void onItemRangeChanged(int startPosition, int itemCount, Object payload) {
            targetModel.notifyItemRangeChanged(headerModel.getCount() + startPosition, itemCount, payload);
        }

        @Override
        public final void onItemRangeInserted(int startPosition, int itemCount) {
            targetModel.notifyItemRangeInserted(headerModel.getCount() + startPosition, itemCount);
        }

        @Override
        public final void onItemRangeRemoved(int startPosition, int itemCount) {
            targetModel.notifyItemRangeRemoved(headerModel.getCount() + startPosition, itemCount);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends get the header offset, so with 2 headers a move from data 1 to 4 becomes a
            // move from 3 to 6.
            targetModel.notifyItemMoved(headerModel.getCount() + fromPosition, headerModel.getCount() + toPosition);
        }
    }

    public <D> ListModel<D> getDataModel() {
        if (modelWrapper == null) {
            // Built against the combinedModel and headerModel present at the first call; the cast
            // below is unchecked, so D must match the items stored.
            modelWrapper = new ModelWrapper<D>(combinedModel, headerModel);
        }
        @SuppressWarnings("unchecked")
        ListModel<D> model = (ListModel<D>) modelWrapper.model;
        return model;
    }

}
