/*
 * Binds the hot-review section: a title, an optional more button and a horizontal RecyclerView of
 * IndexHotReviewChildHolder cards. onCreateView builds the list with one registered view type
 * whose event handler is a ReviewItemClickDelegate. onBindItemEvent stores the real listener in
 * clickListener, which the delegate and ReviewMoreClickListener read at click time. onBindItemData
 * copies the section's statId and bizType onto each child item before handing the list to the list
 * model.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReview;
import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReviewItem;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

import java.util.ArrayList;
import java.util.List;

public class IndexHotReviewItemHolder extends ItemViewHolder {
    /**
     * Package-private so the delegate and the more listener can read it at click time; null until
     * onBindItemEvent gets a matching handler.
     */
    IndexHotReviewItemClickListener clickListener;
    private HeaderFooterAdapter adapter;
    private IListModel<IndexHotReviewItem> listModel;

    private TextView moreView;

    private RecyclerView horizontalList;
    private TextView titleView;


    @Override
    public void onBindItemData(Object data) {
        IndexHotReview model = (IndexHotReview) data;
        super.onBindItemData(model);
        this.titleView.setText(model.title);
        // The more button is hidden when the section has no more entry, and shown otherwise.
        if (model.more == null) {
            this.moreView.setVisibility(View.GONE);
        } else {
            this.moreView.setText(model.more.name);
            this.moreView.setVisibility(View.VISIBLE);
        }

        List<IndexHotReviewItem> itemList = model.itemList;
        // Each child gets the section's bizType and statId, which the trackers report on click. A
        // null or empty list clears the previous list data.
        if (!(itemList == null || itemList.size() <= 0)) {
            for (IndexHotReviewItem item : itemList) {
                item.bizType = model.bizType;
                item.statId = model.statId;
            }
            // The items are changed in place, so the bizType and statId stamped here stay on the
            // caller's objects.
            listModel.setDataList(itemList);
        } else {
            listModel.setDataList(new ArrayList<IndexHotReviewItem>());
        }
        // Stops any scroll still running from the section that was bound before.
        horizontalList.stopScroll();
    }

    @Override
    public void onBindItemEvent(Object data, Object eventHandler) {
        IndexHotReview model = (IndexHotReview) data;
        super.onBindItemEvent(model, eventHandler);
        if (eventHandler instanceof IndexHotReviewItemClickListener) {
            this.clickListener = (IndexHotReviewItemClickListener) eventHandler;
            // A new more listener is installed on each event bind so it carries this section's
            // more action; it reads clickListener, which is set just above.
            ClickDebouncer.setDebouncedClickListener(this.moreView, new ReviewMoreClickListener(this, model));
        }
    }

    public IndexHotReviewItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);

        this.titleView = (TextView) findView(R.id.tv_title_name);
        this.moreView = (TextView) findView(R.id.tv_show_more);
        this.horizontalList = (RecyclerView) findView(R.id.rv_horizontal);
        this.horizontalList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        ItemViewHolderFactory factory = new ItemViewHolderFactory<>();
        listModel = new ListModel<>();
        // Children get the delegate rather than the final listener, because that listener only
        // arrives later in onBindItemEvent; the delegate looks it up on each click.
        factory.register(0, R.layout.layout_index_hot_review_child, IndexHotReviewChildHolder.class, new ReviewItemClickDelegate(this));

        adapter = new HeaderFooterAdapter<>(itemView.getContext(), listModel, factory);
        this.horizontalList.setAdapter(adapter);
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
