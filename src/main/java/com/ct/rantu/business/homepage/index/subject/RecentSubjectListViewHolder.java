/*
 * Shows a row with a nested horizontal list of recent subjects, a "more" text and a load-more
 * footer at the list's end. onCreateView builds the nested adapter around one ListModel that each
 * bind refills. Tapping "more" or the footer goes to a shared MoreClickListener. Over-scrolling
 * past the end is reported to LoadMoreOverScrollListener with the footer view and spacing values.
 * statSlideMore logs whether "more" was reached by sliding or by clicking.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.model.ListModel;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.data.model.RecentSubjectList;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewOverScrollDecor;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewOverScrollDecorAdapter;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.libraries.uikit.loadmore.RtHorizontalOverScrollLoadMore;

public class RecentSubjectListViewHolder extends ItemViewHolder {

    private TextView moreView;

    private RecyclerView listView;

    private HeaderFooterAdapter adapter;

    private ListModel<SubjectInfo> dataList;

    /**
     * Set to true once the nested adapter is attached in onCreateView.
     */
    boolean adapterReady;

    FrameLayout loadMoreContainer;

    RecentSubjectActionListener actionListener;

    // 统计"更多"的触发方式：滑动或点击
    static void statSlideMore(boolean isSlide) {
        AcLog.newEvent("slide_more").setCategory("category").putParam("type", isSlide ? "slide" : "click").commit();
    }

    public RecentSubjectListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onBindItemData(Object data) {
        RecentSubjectList subjectGroup = (RecentSubjectList) data;
        super.onBindItemData(subjectGroup);
        mData = subjectGroup;
        // Replaces the contents of the ListModel created in onCreateView, so onCreateView must run
        // first.
        dataList.setDataList(subjectGroup.subjects);
        // The footer shows only with more than one subject, e.g. 1 subject hides it and 2 show it.
        loadMoreContainer.setVisibility(subjectGroup.subjects.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBindItemEvent(Object data, Object extraData) {
        // The listener is taken from eventHandler, not from extraData.
        actionListener = (RecentSubjectActionListener) eventHandler;
        MoreClickListener moreClickListener = new MoreClickListener(this);
        ClickDebouncer.setDebouncedClickListener(moreView, moreClickListener);
        // One listener instance serves both the text and the footer.
        ClickDebouncer.setDebouncedClickListener(loadMoreContainer, moreClickListener);
    }

    @Override
    public final void onCreateView(View view) {
        moreView = (TextView) findView(R.id.tv_more);
        listView = (RecyclerView) findView(R.id.rv_list);

        // Horizontal, not reversed.
        listView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.addItemDecoration(new DividerItemDecoration(ViewUtils.dpToPx(itemView.getContext(), 15f), (byte) 0));
        listView.setClipToPadding(false);

        ItemViewHolderFactory<SubjectInfo> holderFactory = new ItemViewHolderFactory<>();
        holderFactory.register(0, R.layout.recent_subject_item, RecentSubjectItemViewHolder.class, new RecentSubjectItemListener(this));
        // dataList is assigned inline and becomes the adapter's source.
        adapter = new HeaderFooterAdapter<>(itemView.getContext(), dataList = new ListModel<>(), holderFactory);
        listView.setAdapter(adapter);
        adapterReady = true;

        // 底部的加载跟多栏
        loadMoreContainer = new FrameLayout(itemView.getContext());
        loadMoreContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This local shadows the moreView field, which still holds the tv_more TextView.
        RtHorizontalOverScrollLoadMore moreView = new RtHorizontalOverScrollLoadMore(itemView.getContext());
        moreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreContainer.addView(moreView);
        moreView.hideBgShadow();

        // About -4 dp converted to pixels for this device.
        int marign = ViewUtils.dpToPx(itemView.getContext(), -4f);
        // 相应的往内移动边距 (the footer's left margin, and the opposite on its image shadow)
        moreView.setShadowOffset(marign);
        ((HeaderFooterAdapter) listView.getAdapter()).addFooter(loadMoreContainer);

        // 15, 20 and 10 dp, converted to pixels, are passed to the over-scroll listener along with
        // the footer view.
        final int spacing = ViewUtils.dpToPx(itemView.getContext(), 15f);
        final int endSpacing = ViewUtils.dpToPx(itemView.getContext(), 20f);
        final int spacingTip = ViewUtils.dpToPx(itemView.getContext(), 10f);

        new RecyclerViewOverScrollDecor(
                new RecyclerViewOverScrollDecorAdapter(listView)
        ).setOverScrollUpdateListener(new LoadMoreOverScrollListener(this, spacing, moreView, spacingTip, endSpacing));
    }
}
