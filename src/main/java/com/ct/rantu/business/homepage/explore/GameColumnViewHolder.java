/*
 * Renders one topic column on the explore screen: a title, a 'more' link, and a horizontal list of
 * game cards that ends in a load-more footer. onCreateView builds the list, the footer and the
 * over-scroll decoration once. onBindItemData then fills them from an ExploreSection and keeps
 * that section in mData, and onBindItemEvent stores the OnColumnClickListener and wires the 'more'
 * taps. The three package-private listener classes read this holder's mData, clickListener,
 * loadMoreView and canFireMore fields, so their callbacks depend on both bind steps having run.
 */
package com.ct.rantu.business.homepage.explore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.explore.pojo.ExploreGameInfo;
import com.ct.rantu.business.homepage.explore.pojo.ExploreSection;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewOverScrollDecor;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewOverScrollDecorAdapter;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.libraries.mvp.base.list.ListModel;
import com.ct.rantu.libraries.uikit.loadmore.RtHorizontalOverScrollLoadMore;

/**
 * Description: 找游戏（专题）模块栏目
 */
public class GameColumnViewHolder extends ItemViewHolder {

    public GameColumnViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Package-private so that GameColumnScrollListener can check its visibility and shift its
     * background.
     */
    RtHorizontalOverScrollLoadMore loadMoreView;

    private TextView titleView;

    private TextView moreView;

    private RecyclerView gameListView;

    private ListModel<ExploreGameInfo> gameListData;

    /**
     * Set on each onBindItemEvent. The game-tap and 'more' listeners skip their call while it is
     * null.
     */
    OnColumnClickListener clickListener;
    /**
     * Latch for the over-scroll jump: the scroll listener clears it after firing and sets it again
     * only once the bounce-back state ends, so one long pull fires once.
     */
    boolean canFireMore;

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        titleView = (TextView) findView(R.id.tv_title);
        moreView = (TextView) findView(R.id.tv_more);

        gameListView = (RecyclerView) findView(R.id.rv_game_list);
        // Nested scrolling is turned off, so this horizontal list does not join nested scrolling
        // with its parent.
        gameListView.setNestedScrollingEnabled(false);

        ItemViewHolderFactory factory = new ItemViewHolderFactory();
        // Only view type 0 is registered, so every game card uses the same layout and shares one
        // tap listener tied to this holder.
        factory.register(
            0, R.layout.layout_categ_subject_game_item, RankGameItemViewHolder.class, new GameColumnClickListener(this)
        );
        // gameListData is assigned inline and kept, so later binds only replace its contents
        // through setDataList instead of building a new adapter.
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(itemView.getContext(), gameListData = new ListModel<ExploreGameInfo>(), factory);

        gameListView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        gameListView.setAdapter(adapter);

        /* 添加 OverScroll-Footer*/
        canFireMore = true;
        // The footer is appended after the games and serves as both the over-scroll indicator and
        // a second 'more' button.
        loadMoreView = new RtHorizontalOverScrollLoadMore(itemView.getContext());
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreView.hideImageShadow();
        ((HeaderFooterAdapter) gameListView.getAdapter()).addFooter(loadMoreView);

        /* 初始化回弹监听器*/
        int scrollRange = com.norrirel.uikit.tool.ViewUtils.dpToPx(itemView.getContext(), 15.0F);             // 回弹距离超过该值后偏移量不再增加
        int triggerDistance = com.norrirel.uikit.tool.ViewUtils.dpToPx(itemView.getContext(), 20.0F);              // 此时触发加载更多
        int maxOffset = com.norrirel.uikit.tool.ViewUtils.dpToPx(itemView.getContext(), 10.0F);              // 视觉效果中，加载更多区域内容最大偏移量
        // The decor object is not stored. Its listener, built from the three dp-converted
        // distances above, links pulls back to this holder.
        new RecyclerViewOverScrollDecor(
            new RecyclerViewOverScrollDecorAdapter(gameListView)).setOverScrollUpdateListener(new GameColumnScrollListener(this, scrollRange, maxOffset, triggerDistance));
    }

    @Override
    public void onBindItemData(Object itemData) {
        ExploreSection data = (ExploreSection) itemData;
        super.onBindItemData(data);

        // The scroll listener and the game-tap listener cast mData back to ExploreSection to get
        // the type and title.
        mData = data;

        titleView.setText(data.title);
        gameListData.setDataList(data.games);
        // The footer shows only when the section has more than three games, so 4 games show it and
        // 3 hide it. While it is hidden, over-scroll has no effect.
        loadMoreView.setVisibility(data.games.size() > 3 ? View.VISIBLE : View.GONE);
        // Stops any fling started on earlier data, so it does not carry over into the newly bound
        // list.
        gameListView.stopScroll();
    }

    @Override
    public void onBindItemEvent(Object itemData, Object eventHandler) {
        ExploreSection data = (ExploreSection) itemData;
        super.onBindItemEvent(data, eventHandler);
        // Replaced on every bind. A handler that is not an OnColumnClickListener throws
        // ClassCastException here.
        clickListener = (OnColumnClickListener) eventHandler;

        // A new listener captures this bind's section, so 'more' taps report the column currently
        // shown.
        GameColumnMoreListener moreViewListener = new GameColumnMoreListener(this, data);

        // The header link and the footer share one listener, and each is debounced.
        ClickDebouncer.setDebouncedClickListener(moreView, moreViewListener);
        ClickDebouncer.setDebouncedClickListener(loadMoreView, moreViewListener);
    }

    /**
     * 找游戏（专题）栏目点击事件代理接口
     */
    public interface OnColumnClickListener {

        /**
         * 专题内游戏被点击
         * @param gameId            游戏id
         * @param columnId          栏目id
         */
        void onGameItemClick(View v, int gameId, int columnId);

        /**
         * 跳转到专题列表
         * @param columnId      栏目id
         * @param name          栏目标题
         * @param isOverScroll  是否是过度滚动跳转页
         */
        void onMoreItemClick(int columnId, String name, boolean isOverScroll);
    }
}
