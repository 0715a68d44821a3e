package com.ct.rantu.business.homepage.index.subject;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrirel.adapter.RecyclerViewAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.uikit.util.DensityUtil;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.vellatia.commonlibrary.stat.builder.StatBuilder;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.data.model.RecentSubjectList;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.homepage.widget.overscroll.OverScrollDecorator;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewWrapper;
import com.ct.rantu.business.util.click.TextViewClickHelper;
import com.ct.rantu.libraries.mvp.base.list.ItemSource;
import com.ct.rantu.libraries.uikit.loadmore.RtHorizontalOverScrollLoadMore;

/**
 * A row holding a horizontal list of recent subjects, with a load-more footer after the last item.
 */
public class RecentSubjectListViewHolder extends ItemViewHolder {

    private TextView moreView;

    private RecyclerView listView;

    private RecyclerViewAdapter adapter;

    private ItemSource<SubjectInfo> dataList;

    boolean adapterReady;

    FrameLayout loadMoreContainer;

    RecentSubjectActionListener actionListener;

    // 统计"更多"的触发方式：滑动或点击
    static void statSlideMore(boolean isSlide) {
        // Records whether "more" was reached by sliding or by clicking.
        StatBuilder.action("slide_more").section("category").put("type", isSlide ? "slide" : "click").commit();
    }

    public RecentSubjectListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setData(Object data) {
        RecentSubjectList subjectGroup = (RecentSubjectList) data;
        super.setData(subjectGroup);
        mData = subjectGroup;
        // Replaces every item. subjects must be non-null.
        dataList.setAll(subjectGroup.subjects);
        // The footer shows only for two or more subjects; with 0 or 1 it is hidden.
        loadMoreContainer.setVisibility(subjectGroup.subjects.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setListener(Object data, Object extraData) {
        // The listener is taken from mListener, not from extraData.
        actionListener = (RecentSubjectActionListener) mListener;
        MoreClickListener moreClickListener = new MoreClickListener(this);
        TextViewClickHelper.setClickListener(moreView, moreClickListener);
        // The "more" text and the footer share one listener.
        TextViewClickHelper.setClickListener(loadMoreContainer, moreClickListener);
    }

    @Override
    public final void onCreateView(View view) {
        moreView = (TextView) findItemView(R.id.tv_more);
        listView = (RecyclerView) findItemView(R.id.rv_list);

        listView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.addItemDecoration(new DividerItemDecoration(DensityUtil.dipToPx(itemView.getContext(), 15f), (byte) 0));
        // Padding is not clipped, so items scroll through the padding area.
        listView.setClipToPadding(false);

        ItemViewHolderFactory holderFactory = new ItemViewHolderFactory<>();
        holderFactory.add(0, R.layout.recent_subject_item, RecentSubjectItemViewHolder.class, new RecentSubjectItemListener(this));
        // dataList is created here, so setData must not run before onCreateView.
        adapter = new RecyclerViewAdapter<>(itemView.getContext(), dataList = new ItemSource<>(), holderFactory);
        listView.setAdapter(adapter);
        adapterReady = true;

        // 底部的加载跟多栏
        loadMoreContainer = new FrameLayout(itemView.getContext());
        loadMoreContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RtHorizontalOverScrollLoadMore moreView = new RtHorizontalOverScrollLoadMore(itemView.getContext());
        moreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreContainer.addView(moreView);
        moreView.hintView.setVisibility(View.GONE);

        // -4 dp; at density 3.0 this is -12 px. The indicator gets the opposite margin (+12 px),
        // so it cancels the shift of its parent.
        int marign = DensityUtil.dipToPx(itemView.getContext(), -4f);
        // 相应的往内移动边距
        ViewGroup.MarginLayoutParams lp = moreView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) moreView.getLayoutParams() : new ViewGroup.MarginLayoutParams(moreView.getLayoutParams());
        lp.leftMargin = marign;
        ViewGroup.MarginLayoutParams icc = (ViewGroup.MarginLayoutParams) moreView.indicatorView.getLayoutParams();
        icc.leftMargin = -marign;
        moreView.requestLayout();
        ((RecyclerViewAdapter) listView.mAdapter).addFooter(loadMoreContainer);

        // 15, 20 and 10 dp spacings are handed to the over-scroll listener.
        final int spacing = DensityUtil.dipToPx(itemView.getContext(), 15f);
        final int endSpacing = DensityUtil.dipToPx(itemView.getContext(), 20f);
        final int spacingTip = DensityUtil.dipToPx(itemView.getContext(), 10f);

        // Over-scroll on the horizontal list drives the load-more footer.
        new OverScrollDecorator(
                new RecyclerViewWrapper(listView)
        ).setOverScrollListener(new LoadMoreOverScrollListener(this, spacing, moreView, spacingTip, endSpacing));
    }
}
