/*
 * Shows an IListModel in a RecyclerView with header views before the model's items and footer
 * views after them, so adapter positions run headers, then model items, then footers. The view
 * type of each header and footer is its holder's hashCode. onCreateViewHolder hands back that same
 * holder instance and marks its view full span for staggered grids. The view types of other rows
 * come from the factory's converter, and the factory builds those rows. A nested observer
 * registered on the model adds the header count to each model change and forwards it to the
 * adapter. Detaching from a RecyclerView unregisters that observer, and attaching registers it
 * again.
 */
package com.norrirel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ListDataObserver;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.adapter.viewholder.SimpleItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class HeaderFooterAdapter<D> extends RecyclerView.Adapter<ItemViewHolder> {
    private IListModel<D> model;
    private LayoutInflater inflater;
    /**
     * Holders shown before the model items, in display order; header index i is adapter position
     * i.
     */
    public List<ItemViewHolder<?>> headers;
    /**
     * Holders shown after the model items; footer index i is adapter position headers + model
     * count + i.
     */
    private List<ItemViewHolder<?>> footers;

    private ItemViewHolderFactory<D> viewHolderFactory;
    private ModelDataObserver dataObserver;
    /**
     * Maps a position relative to the model to a view type for rows that are neither header nor
     * footer; it is taken from the factory in the constructor.
     */
    private ItemViewHolderFactory.PositionToViewTypeConverter<D> viewTypeConverter;
    public Context mContext;

    public HeaderFooterAdapter(@NonNull Context context, @NonNull IListModel<D> model, @NonNull ItemViewHolderFactory<D> factory) {
        mContext = context;
        this.model = model;
        // Registering here makes the adapter follow model changes from construction on, before any
        // RecyclerView attaches.
        dataObserver = new ModelDataObserver(this);
        this.model.registerObserver(dataObserver);
        inflater = LayoutInflater.from(mContext);
        headers = new ArrayList<>();
        footers = new ArrayList<>();
        viewHolderFactory = factory;
        viewTypeConverter = factory.converter;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 model items and 1 footer: position 1 is a header; position 7
        // gives i = 7 - 2 - 5 = 0, the footer; position 4 gives i = -1, so the converter is asked
        // about model position 2.
        if (headers.size() != 0 && position < headers.size()) {
            return headers.get(position).hashCode();
        }
        if (footers.size() != 0) {
            int i = position - headers.size() - model.getCount();
            if (i >= 0) {
                return footers.get(i).hashCode();
            }
        }
        return viewTypeConverter.convert(model, position - headers.size());
    }

    /**
     * Header and footer types are matched back to their holders by hashCode, and the stored holder
     * is returned instead of a new one, so each header or footer view is built once and reused.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;

        for (ItemViewHolder<?> header : headers) {
            if (header.hashCode() == viewType) {
                holder = header;

                View view = holder.getView();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams layoutParams;
                // Existing layout params are copied into staggered-grid params, which keeps their
                // size; a view without params fills the width and wraps its height. Full span
                // stretches the row across all columns of a StaggeredGridLayoutManager.
                if (lp != null) {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
                } else {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
                break;
            }

        }
        if (holder == null) {
            for (ItemViewHolder<?> footer : footers) {
                if (footer.hashCode() == viewType) {
                    holder = footer;

                    View view = holder.getView();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    StaggeredGridLayoutManager.LayoutParams layoutParams;
                    if (lp != null) {
                        layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
                    } else {
                        layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams.setFullSpan(true);
                    view.setLayoutParams(layoutParams);
                    break;
                }
            }
        }
        // A type that matched no header or footer is a model row type, so the factory builds it.
        if (holder == null) {
            holder = viewHolderFactory.create(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Headers and footers rebind their own stored mData; model rows are bound from the model
        // at the position minus the header count.
        if (getHeaderCount() > 0 && position < getHeaderCount()) {
            holder.onBindItemData(holder.mData);
        } else if (getFooterCount() > 0 && (position - getHeaderCount() - model.getCount() >= 0)
                && (position - getHeaderCount() - model.getCount() < getFooterCount())) {
            holder.onBindItemData(holder.mData);
        } else {
            holder.bindListItem(model, position - getHeaderCount());
        }

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // The base class passes this call on to the two-argument onBindViewHolder, so payloads
        // have no effect on binding.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + model.getCount() + getFooterCount();
    }

    /**
     * Ids equal adapter positions, so an item's id changes when rows are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The observer is null only after a detach; registering it again restores change
        // forwarding when the adapter is reused.
        if (dataObserver == null) {
            dataObserver = new ModelDataObserver(this);
            model.registerObserver(dataObserver);
            mContext = recyclerView.getContext();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Detaching unregisters the observer and drops the context. Attaching again registers a
        // new observer on the same model and takes the list's context.
        super.onDetachedFromRecyclerView(recyclerView);
        if (dataObserver != null) {
            model.unregisterObserver(dataObserver);
            dataObserver = null;
        }
        mContext = null;
    }

    @Override
    public boolean onFailedToRecycleView(ItemViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        // Window attach and detach events are passed on to the holder after the framework has
        // handled them.
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    /**
     * 添加头视图
     *
     * @param itemView ItemView
     */
    public final void addHeader(View itemView) {
        if (itemView == null) {
            throw new NullPointerException("ItemView can't be null");
        }

        // A view that is already a header is not added twice; its row is refreshed at its index in
        // headers instead.
        for (ItemViewHolder<?> header : headers) {
            if (header != null && header.itemView == itemView) {
                notifyItemChanged(headers.indexOf(header));
                return;
            }
        }
        headers.add(new SimpleItemViewHolder(itemView));
        // The new header is the last one, so its adapter position is the header count minus one,
        // just before the first model item.
        notifyItemInserted(getHeaderCount() - 1);
    }

    /**
     * 插入头视图
     *
     * @param itemView ItemView
     */
    public final void insertHeader(View itemView) {
        if (itemView == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        if (getHeaderCount() >= 0) {
            for (ItemViewHolder<?> header : headers) {
                if (header != null && header.itemView == itemView) {
                    notifyItemChanged(headers.indexOf(header));
                    return;
                }
            }
            // Inserting at index 0 moves every existing header, model row and footer down by one
            // position, which notifyItemInserted(0) reports.
            headers.add(0, new SimpleItemViewHolder(itemView));
            notifyItemInserted(0);
        }
    }

    public final void addHeader(ItemViewHolder holder) {
        if (holder == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        // indexOf compares holders with equals; a holder that is already present is ignored and
        // nothing is notified.
        if (headers.indexOf(holder) == -1) {
            headers.add(holder);
            notifyItemInserted(getHeaderCount() - 1);
        }
    }

    /**
     * 添加底部视图
     *
     * @param itemView ItemView
     */
    public final void addFooter(View itemView) {
        if (itemView == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        for (ItemViewHolder<?> footer : footers) {
            if (footer != null && footer.itemView == itemView) {
                // The footer's adapter position is its footer index plus the header count and the
                // model count.
                notifyItemChanged(footers.indexOf(footer) + getHeaderCount() + model.getCount());
                return;
            }
        }
        footers.add(new SimpleItemViewHolder(itemView));
        // After the add, the new footer is the last adapter row, at getItemCount() - 1.
        notifyItemInserted(getItemCount() - 1);
    }

    public final void addFooter(ItemViewHolder holder) {
        if (holder == null) {
            throw new NullPointerException("ItemView can't be null");
        }

        if (footers.indexOf(holder) == -1) {
            footers.add(holder);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 清空头视图
     */
    public final void clearHeaders() {
        int headerCount = headers.size();
        headers.clear();
        // The count is read before clearing, because the removed range is positions 0 to
        // headerCount - 1.
        notifyItemRangeRemoved(0, headerCount);
    }

    /**
     * 清除底部视图
     */
    public final void clearFooters() {
        int footerCount = footers.size();
        footers.clear();
        // After clearing, getItemCount() equals headers plus model items, which is exactly the
        // position where the removed footers began.
        notifyItemRangeRemoved(getItemCount(), footerCount);
    }

    /**
     * @return 头视图个数
     */
    public final int getHeaderCount() {
        return headers.size();
    }

    /**
     * @return 底部视图个数
     */
    public final int getFooterCount() {
        return footers.size();
    }

    /**
     * Turns change positions relative to the model into adapter positions by adding the current
     * header count. Example: with 3 headers, an insert at model position 0 is reported at adapter
     * position 3.
     */
    public static final class ModelDataObserver implements ListDataObserver {
        public ModelDataObserver(HeaderFooterAdapter adapter) {
            this.adapter = adapter;
        }
        HeaderFooterAdapter adapter;

        @Override
        public final void onChanged() {
            // A full change refreshes every row, headers and footers included.
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            adapter.notifyItemRangeChanged(adapter.getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            adapter.notifyItemRangeChanged(adapter.getHeaderCount() + positionStart, itemCount, payload);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            adapter.notifyItemRangeInserted(adapter.getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            adapter.notifyItemRangeRemoved(adapter.getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only one row is moved; itemCount is not used.
            adapter.notifyItemMoved(adapter.getHeaderCount() + fromPosition, adapter.getHeaderCount() + toPosition);
        }
    }

    public final void removeHeader(ItemViewHolder holder) {
        // The index is read before removal, so the notice names the header's former position.
        int position = headers.indexOf(holder);
        headers.remove(holder);
        notifyItemRemoved(position);
    }

    public final void removeFooter(ItemViewHolder holder) {
        // The position is computed while the footer is still in the list: headers plus model items
        // plus its footer index.
        int position = headers.size() + model.getCount() + footers.indexOf(holder);
        footers.remove(holder);
        notifyItemRemoved(position);
    }
}
