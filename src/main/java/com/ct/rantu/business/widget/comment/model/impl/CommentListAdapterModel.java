/*
 * Holds the state that sits between a comment-list model and the views for one comment screen: the
 * header rows, a combined adapter of header plus comments, and paging state for each sort type.
 * The combined adapter reads sortType and the header through this object on every call, so
 * changing either switches what the view sees. Comment lists come from the wrapped model for each
 * sort type. OffsetDataObserver moves change events from a list that has no header onto the
 * combined list, shifted past the header.
 */
package com.ct.rantu.business.widget.comment.model.impl;

import android.util.SparseArray;

import com.norrirel.adapter.model.ListDataObserver;
import com.norrirel.adapter.model.TypeItem;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.CommentPageParam;
import com.ct.rantu.business.widget.comment.model.ICommentListModel;
import com.ct.rantu.libraries.mvp.base.MvpModel;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

public final class CommentListAdapterModel<M extends ICommentListModel> implements MvpModel {
    /**
     * Picks which of the model's comment lists combinedAdapter shows.
     */
    @CommentConstant.SortTypeDef
    public int sortType;
    public ListModel<TypeItem> combinedAdapter;
    public ListModel<TypeItem> headerAdapter;
    public SparseArray<OffsetDataObserver> observers;
    /**
     * Created on first use by getPageState, with one entry for each sort type that has been asked
     * for.
     */
    private SparseArray<CommentPageParam> pageStates;
    private M model;

    public CommentListAdapterModel(M model, ListModel<TypeItem> headerAdapter) {
        this.model = model;
        this.headerAdapter = headerAdapter;
        // With no header given, a zero-item header is used, so the combined list holds only
        // comments.
        if (this.headerAdapter == null) {
            this.headerAdapter = new EmptyHeaderAdapter(this);
        }
        this.observers = new SparseArray<>();
        if (this.headerAdapter == null) {
            this.headerAdapter = new PlaceholderAdapter(this);
        }
        this.combinedAdapter = new CombinedCommentAdapter(this);
    }

    /**
     * Returns the stored paging state for this sort type, creating and storing a fresh
     * CommentPageParam the first time. Later calls for the same sort type get that same object
     * back, so changes made to it by callers persist.
     */
    public final CommentPageParam getPageState(int sortType) {
        if (this.pageStates == null) {
            this.pageStates = new SparseArray<>();
        }
        CommentPageParam commentPageParam = this.pageStates.get(sortType);
        if (commentPageParam == null) {
            CommentPageParam newPageParam = new CommentPageParam();
            this.pageStates.put(sortType, newPageParam);
            return newPageParam;
        }
        return commentPageParam;
    }

    /**
     * Delegates to the model each time, so the returned list is whatever the model currently holds
     * for that sort type.
     */
    public final ListModel<CommentEntry> getCommentList(int sortType) {
        return this.model.getCommentList(sortType);
    }

    /**
     * Forwards change events to the target list, shifted by the header's item count.
     */
    public static final class OffsetDataObserver implements ListDataObserver {
        /**
         * Read on every event so that the shift uses the header's size at that moment.
         */
        ListModel<TypeItem> header;
        ListModel<TypeItem> target;

        public OffsetDataObserver(ListModel<TypeItem> target, ListModel<TypeItem> header) {
            this.target = target;
            this.header = header;
        }

        @Override // com.norrirel.adapter.model.ListDataObserver
        public final void onChanged() {
            // A whole-list change needs no shift, so it goes to the target's observable unchanged.
            this.target.observable.notifyChanged();
        }

        @Override // com.norrirel.adapter.model.ListDataObserver
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            // With a header of 2, a change at positions 0 to 4 of the source becomes positions 2
            // to 6 of the target.
            this.target.notifyItemRangeChanged(this.header.getCount() + positionStart, itemCount);
        }

        @Override // com.norrirel.adapter.model.ListDataObserver
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            this.target.notifyItemRangeChanged(this.header.getCount() + positionStart, itemCount, payload);
        }

        @Override // com.norrirel.adapter.model.ListDataObserver
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            this.target.notifyItemRangeInserted(this.header.getCount() + positionStart, itemCount);
        }

        @Override // com.norrirel.adapter.model.ListDataObserver
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            this.target.notifyItemRangeRemoved(this.header.getCount() + positionStart, itemCount);
        }

        @Override // com.norrirel.adapter.model.ListDataObserver
        public final void onItemRangeMoved(int fromPosition, int toPosition, int count) {
            // Both ends are shifted by the same header count: with a header of 2, a move from 0 to
            // 3 becomes 2 to 5.
            this.target.notifyItemMoved(this.header.getCount() + fromPosition, this.header.getCount() + toPosition);
        }
    }
}
