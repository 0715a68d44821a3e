/*
 * Maps view types to creators and builds holders by looking up the creator for the requested type.
 * The register overloads wrap a layout, a holder class and an optional event target and lifecycle
 * listener in an ItemViewHolderCreator, and return the factory so calls can be chained. The
 * factory also carries a position-to-view-type converter, which defaults to one that gives type 0
 * for every position; create does not use it.
 */
package com.norrirel.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.ViewHolderLifeCycleAdapter;
import com.norrirel.adapter.viewholder.event.ViewHolderLifeCycleListener;

public final class ItemViewHolderFactory<D> implements ItemViewHolder.Factory {

    /**
     * Never null after construction, because a null constructor argument is replaced by the
     * default converter.
     */
    public PositionToViewTypeConverter<D> converter;

    private SparseArray<ViewHolderCreator<? extends ItemViewHolder>> creators;

    public ItemViewHolderFactory() {
        this(null);
    }

    public ItemViewHolderFactory(PositionToViewTypeConverter<D> converter) {
        this.converter = converter;
        if (this.converter == null) {
            this.converter = new DefaultPositionToViewTypeConverter<>();
        }
        creators = new SparseArray<>();
    }

    public final ItemViewHolderFactory register(int viewType,
                                                @LayoutRes int layoutRes,
                                                Class<? extends ItemViewHolder> viewHolderClass) {
        return register(viewType, new ItemViewHolderCreator(layoutRes, viewHolderClass));
    }

    public final <L> ItemViewHolderFactory register(int viewType,
                                                    @LayoutRes int layoutRes,
                                                    Class<? extends ItemViewHolder> viewHolderClass,
                                                    L eventTarget) {
        return register(viewType, new ItemViewHolderCreator(layoutRes, viewHolderClass, eventTarget));
    }

    public final <L> ItemViewHolderFactory register(int viewType,
                                                    @LayoutRes int layoutRes,
                                                    Class<? extends ItemViewHolder> viewHolderClass,
                                                    L eventTarget,
                                                    ViewHolderLifeCycleListener controller) {
        return register(viewType, new ItemViewHolderCreator(layoutRes, viewHolderClass, eventTarget, controller));
    }

    public final ItemViewHolderFactory register(int viewType,
                                                @LayoutRes int layoutRes,
                                                Class<? extends ItemViewHolder> viewHolderClass,
                                                ViewHolderLifeCycleAdapter controller) {
        // Passes a null event target, so holders made this way get no click handlers from
        // onBindListItemEvent.
        return register(viewType, new ItemViewHolderCreator(layoutRes, viewHolderClass, null, controller));
    }

    public final ItemViewHolderFactory register(int viewType, ViewHolderCreator<? extends ItemViewHolder> creator) {
        // SparseArray.put replaces any creator already stored under the same view type, so the
        // last registration wins.
        creators.put(viewType, creator);
        return this;
    }

    @Override
    public final ItemViewHolder create(ViewGroup parent, int viewType) {
        // The view type must have been registered first, because get returns null for an unknown
        // key and the creator is used without a check.
        ViewHolderCreator<? extends ItemViewHolder> creator = creators.get(viewType);
        ItemViewHolder viewHolder = creator.create(parent, viewType);
        return viewHolder;
    }

    public interface OnViewHolderCreatedListener {
        void onCreated(int index, ItemViewHolder viewHolder);
    }

    public interface PositionToViewTypeConverter<T> {
        int convert(IListModel<T> list, int position);
    }

    /**
     * Maps every position to view type 0, which suits a list with one registered type.
     */
    public static final class DefaultPositionToViewTypeConverter<D> implements PositionToViewTypeConverter<D> {
        @Override
        public final int convert(IListModel<D> list, int position) {
            return 0;
        }
    }
}
