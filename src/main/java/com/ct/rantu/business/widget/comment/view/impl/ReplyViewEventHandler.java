/*
 * Answers the reply list's view events for the comment-detail fragment. It builds the adapter,
 * whose factory maps item type 102 to the comment header and 103 to reply rows. It also makes the
 * empty-list footer and scrolls to a requested item. The empty view is added to fragment.adapter,
 * which bindModelToListView sets.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.comment.view.IReplyListView;

final class ReplyViewEventHandler implements IReplyListView.ReplyViewEvent {
    final CommentDetailFragment fragment;

    ReplyViewEventHandler(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View onCreateEmptyView() {
        // Full-width, wrap-height text, horizontally centered, with 100px padding above and
        // below.
        TextView textView = new TextView(this.fragment.getContext());
        textView.setBackgroundColor(this.fragment.getResources().getColor(android.R.color.white));
        textView.setText("暂无内容，快回复一个呗~");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // These paddings are pixels, not dp.
        textView.setPadding(0, 100, 0, 100);
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The empty text is both attached as an adapter footer and returned.
        this.fragment.adapter.addFooter(textView);
        return textView;
    }

    @Override
    public final void locationToItemView(int position) {
        // Negative positions are ignored.
        if (position >= 0) {
            this.fragment.recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public final void bindModelToListView(IListModel iListModel) {
        ItemViewHolderFactory itemViewHolderFactory = new ItemViewHolderFactory(new ViewTypeConverter(this));
        itemViewHolderFactory.register(102, new DetailViewHolder(this, CommentDetailView.class, new CommentItemViewHolder.CommentActionListener(this.fragment.presenter)));
        // The load key is read once here, so reply taps keep the key as it was at bind time.
        itemViewHolderFactory.register(103, R.layout.layout_comment_reply_view, ReplyItemViewHolder.class, new ReplyItemClickHandler(this, this.fragment.getLoadKey(), this.fragment.presenter));
        // Each call builds a new adapter and replaces the fragment's previous one.
        this.fragment.adapter = new HeaderFooterAdapter(this.fragment.getContext(), iListModel, itemViewHolderFactory);
    }
}
