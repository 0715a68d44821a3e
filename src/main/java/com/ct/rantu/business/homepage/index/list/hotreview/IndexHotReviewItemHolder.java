/*
 * Shows the homepage hot-review section: a title, a hidden show-more link and a horizontal
 * RecyclerView of review cards. onCreateView sets up the list and its spacing, and onBindItemData
 * fills the header. onBindItemEvent takes the section's HotReviewItem list and the click listener
 * and builds a new adapter whose cards are IndexHotReviewChildHolder instances.
 */
package com.ct.rantu.business.homepage.index.list.hotreview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.uikit.util.DensityUtil;
import com.norrirel.uikit.util.SvgDrawableUtil;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.data.HotReviewItem;
import com.ct.rantu.business.homepage.index.model.data.IndexSection;
import com.ct.rantu.business.util.view.TextViewClickHelper;
import com.ct.rantu.libraries.mvp.base.list.ItemSource;

import java.util.List;

/**
 * 首页游戏评测列表的holder
 */

public class IndexHotReviewItemHolder extends com.norrirel.adapter.viewholder.ItemViewHolder {

    private TextView titleView;
    private TextView showMoreView;
    private RecyclerView recyclerView;
    private DividerItemDecoration divider;

    private com.norrirel.adapter.model.AdapterList<HotReviewItem> reviewData;
    private com.norrirel.adapter.RecyclerViewAdapter adapter;

    HotReviewClickListener clickListener;

    public IndexHotReviewItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onCreateView(View view) {
        super.onCreateView(view);
        titleView = (TextView) findView(R.id.tv_title_name);
        showMoreView = (TextView) findView(R.id.tv_show_more);
        recyclerView = (RecyclerView) findView(R.id.rv_horizontal);
        // Horizontal and not reversed, so the cards scroll left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each addItemDecoration call adds another decoration, so adding the 5 dp divider here
        // rather than in a bind method keeps the gaps from stacking up.
        divider = new DividerItemDecoration(DensityUtil.dip2px(recyclerView.getContext(), 5f), true);
        recyclerView.addItemDecoration(divider);

    }

    @Override
    public final void onBindItemData(Object data) {
        super.onBindItemData(data);
        titleView.setText(R.string.index_hot_review_title);

        // The arrow and its padding are applied even though the link is hidden below, so only the
        // visibility call would need to change to show it.
        Drawable rightDrawable = SvgDrawableUtil.getDrawable(itemView.getContext(), R.raw.r2_arrow_right_least);
        showMoreView.setCompoundDrawablePadding(DensityUtil.dip2px(this.itemView.getContext(), 5));
        showMoreView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        showMoreView.setVisibility(View.GONE);   //游戏评测不显示更多
    }

    @Override
    public final void onBindItemEvent(Object data, Object listener) {
        IndexSection indexSection = (IndexSection) data;
        super.onBindItemEvent(indexSection, listener);

        clickListener = (HotReviewClickListener) listener;
        TextViewClickHelper.bindClick(showMoreView, new HotReviewShowMoreListener(this));

        // This is an unchecked cast, so the section data must be a List of HotReviewItem or null.
        List<HotReviewItem> reviewItemList = (List<HotReviewItem>) indexSection.data;
        if (reviewItemList != null && reviewItemList.size() > 0) {
            ItemViewHolderFactory viewHolderCreator = new ItemViewHolderFactory(new HotReviewChildCreator(this));


            // A fresh source and adapter are built on every event bind, replacing whatever the row
            // showed before.
            reviewData = new ItemSource<>();
            reviewData.setAll(reviewItemList);

            // The child layout is registered under view type 2, with IndexHotReviewChildHolder as
            // its holder and the section's click listener passed along with it.
            viewHolderCreator.add(2, R.layout.layout_index_hot_review_child, IndexHotReviewChildHolder.class, clickListener);
            adapter = new com.norrirel.adapter.RecyclerViewAdapter(this.itemView.getContext(), reviewData, viewHolderCreator);

            recyclerView.setAdapter(adapter);
        } else {
            // A null or empty list removes the adapter, so a reused row does not keep the previous
            // section's cards.
            recyclerView.setAdapter(null);
        }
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
