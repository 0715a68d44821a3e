/*
 * Base RecyclerView holder that binds one list row. bindListItem takes the item at a position from
 * the list model, unwraps an ItemWrapper to its data and runs the bind chain. The chain first
 * calls onBindItemData, which calls onBindItemEvent and then the lifecycle listener. It then calls
 * onBindListItemEvent, which attaches new click and long-click handlers when the event target
 * implements the matching listener interface. The event target and lifecycle listener are set
 * after construction, so neither is set yet when onCreateView runs.
 */
package com.norrirel.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.viewholder.event.IItemViewBinder;
import com.norrirel.adapter.viewholder.event.IListItemViewBinder;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.norrirel.adapter.viewholder.event.OnItemLongClickListener;
import com.norrirel.adapter.viewholder.event.ViewHolderLifeCycleListener;

/**
 * ViewHolder基类
 *
 * @param <D> 列表Item对应的数据类型，可泛型
 */
public abstract class ItemViewHolder<D> extends RecyclerView.ViewHolder implements ViewHolder,
        IItemViewBinder<D, Object>,
        IListItemViewBinder<D, Object> {

    public D mData;

    public final ViewCache viewFinder;

    public Object eventHandler;

    ViewHolderLifeCycleListener<D> lifeCycleListener;

    public ItemViewHolder(View itemView) {
        super(itemView);
        viewFinder = new ViewCache(itemView.getContext(), itemView);

        // Runs inside this constructor, so in a subclass it runs before that subclass's field
        // initializers and constructor body.
        onCreateView(itemView);
    }

    public void setEventTarget(Object eventTarget) {
        this.eventHandler = eventTarget;
    }

    public final <T extends View> T findView(int viewId) {
        View view = itemView.findViewById(viewId);
        return view == null ? null : (T) view;
    }

    @Override
    public <T extends View> T getView() {
        return (T) itemView;
    }

    @Override
    public void onCreateView(View itemView) {
        // 初始化，比如findView
    }

    public void onAttachedToWindow() {
        if (lifeCycleListener != null) {
            lifeCycleListener.onAttachedToWindow();
        }
    }

    public void onDetachedFromWindow() {
        if (lifeCycleListener != null) {
            lifeCycleListener.onDetachedFromWindow();
        }
    }

    public final void bindListItem(IListModel listModel, int position) {
        Object item = listModel.getItem(position);
        // An ItemWrapper is unwrapped to its data field; the cast to D is unchecked, so a wrong
        // type only shows up later where D is used.
        onBindListItemData(listModel, position, (D) (item instanceof ItemWrapper ? ((ItemWrapper) item).data : item));
    }

    @Override
    @CallSuper
    public void onBindListItemData(IListModel listModel, int position, D data) {
        onBindItemData(data);
        onBindListItemEvent(listModel, position, data, eventHandler);
    }

    @Override
    @CallSuper
    public void onBindItemData(D data) {
        onBindItemEvent(data, eventHandler);
        if (lifeCycleListener != null) {
            lifeCycleListener.onBindItemData(data);
        }
    }

    @Override
    public void onBindItemEvent(D data, Object eventTarget) {
        // 绑定事件
    }

    @Override
    public void onBindListItemEvent(IListModel listModel, int position, D data, Object eventTarget) {
        // New handlers are made on every bind, so each one captures the current position, data and
        // layout position. The two checks are independent, so a target that implements both
        // interfaces gets both handlers.
        if (eventTarget instanceof OnItemClickListener) {
            getView().setOnClickListener(new ItemClickHandler(this, eventTarget, listModel, position, data));
        }
        if (eventTarget instanceof OnItemLongClickListener) {
            getView().setOnLongClickListener(new ItemLongClickHandler(this, eventTarget, listModel, position, data));
        }
    }

    public interface Factory {
        ItemViewHolder create(ViewGroup parent, int viewType);
    }
}
