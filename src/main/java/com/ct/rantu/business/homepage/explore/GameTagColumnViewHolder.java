/*
 * Renders one tag column on the explore screen: a title, a 'more' link, and a horizontal list of
 * game cards that ends in a load-more footer. onCreateView builds the list, the footer and the
 * over-scroll decoration once. onBindItemData fills them from a RankModule, keeps it in mData and
 * logs a 'label_show' stat for the tag, and onBindItemEvent stores the OnSubjectTagClickListener
 * and wires the 'more' taps. GameTagClickListener, GameTagMoreListener and GameTagScrollListener
 * all read this holder's package-private fields.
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
import com.ct.rantu.business.homepage.explore.pojo.RankModule;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewOverScrollDecor;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewOverScrollDecorAdapter;
import com.ct.rantu.business.modules.game.pojo.GameTag;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.libraries.mvp.base.list.ListModel;
import com.ct.rantu.libraries.uikit.loadmore.RtHorizontalOverScrollLoadMore;

/**
 * Description: 找游戏（标签）模块标签栏目
 */
public class GameTagColumnViewHolder extends ItemViewHolder {

    public GameTagColumnViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Package-private so that GameTagScrollListener can check its visibility and shift its
     * background.
     */
    RtHorizontalOverScrollLoadMore loadMoreView;

    private TextView titleView;

    private TextView subTitleView;

    private TextView moreView;

    private RecyclerView gameListView;

    // 当前数据
    private ListModel<ExploreGameInfo> gameListData;

    /**
     * Set on each onBindItemEvent. The game-tap and 'more' listeners skip their call while it is
     * null.
     */
    OnSubjectTagClickListener tagClickListener;
    /**
     * Latch for the over-scroll jump: cleared after firing and set again only once the bounce-back
     * state ends, so one long pull fires once.
     */
    boolean canFireMore;

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        // The subtitle is hidden once here, and no bind code shows it again.
        subTitleView.setVisibility(View.GONE);
        moreView = (TextView) findView(R.id.tv_more);

        gameListView = (RecyclerView) findView(R.id.rv_game_list);
        gameListView.setNestedScrollingEnabled(false);

        ItemViewHolderFactory factory = new ItemViewHolderFactory();
        // A single view type, 0, with a shared tap listener that hands the tapped game to
        // tagClickListener.
        factory.register(
            0, R.layout.layout_categ_subject_game_item, RankGameItemViewHolder.class, new GameTagClickListener(this)
        );

        // The ListModel is created together with the adapter and kept, so each bind only replaces
        // its contents.
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(itemView.getContext(), gameListData = new ListModel<ExploreGameInfo>(), factory);

        gameListView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        gameListView.setAdapter(adapter);
        // Armed before the over-scroll listener exists, so the first qualifying pull can fire.
        canFireMore = true;
        // The footer serves as both the over-scroll indicator and a second 'more' button.
        loadMoreView = new RtHorizontalOverScrollLoadMore(itemView.getContext());
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreView.hideImageShadow();
        ((HeaderFooterAdapter) gameListView.getAdapter()).addFooter(loadMoreView);

        /* 初始化回弹监听器*/
        int scrollRange = com.norrirel.uikit.tool.ViewUtils.dpToPx(itemView.getContext(), 15.0F);             // 回弹距离超过该值后偏移量不再增加
        int triggerDistance = com.norrirel.uikit.tool.ViewUtils.dpToPx(itemView.getContext(), 20.0F);              // 此时触发加载更多
        int maxOffset = com.norrirel.uikit.tool.ViewUtils.dpToPx(itemView.getContext(), 10.0F);              // 视觉效果中，加载更多区域内容最大偏移量
        // The decor is not stored. The listener carries the dp-converted range, offset and trigger
        // distance above into GameTagScrollListener.
        new RecyclerViewOverScrollDecor(
            new RecyclerViewOverScrollDecorAdapter(gameListView)).setOverScrollUpdateListener(new GameTagScrollListener(this, scrollRange, maxOffset, triggerDistance));

    }

    @Override
    public void onBindItemData(Object itemData) {
        RankModule data = (RankModule) itemData;
        super.onBindItemData(data);

        mData = data;

        // A null gameTag gives an empty title here, but the 'more' listeners still pass the null
        // tag on.
        titleView.setText(data.gameTag != null ? data.gameTag.tagName : "");
        gameListData.setDataList(data.rankGameInfoList);
        // More than three games shows the footer, so 4 games show it and 3 hide it. While it is
        // hidden, over-scroll does nothing.
        loadMoreView.setVisibility(data.rankGameInfoList.size() > 3 ? View.VISIBLE : View.GONE);
        gameListView.stopScroll();

        // The event is logged on every bind that has a tag, including a rebind of the same tag.
        if (data.gameTag != null) {
            com.vellatia.commonlibrary.stat.aclog.AcLog.newEvent("label_show").setKeyType("labelid").setKeyValue(String.valueOf(data.gameTag.tagId)).commit();
        }

    }

    @Override
    public void onBindItemEvent(Object itemData, Object eventHandler) {
        RankModule data = (RankModule) itemData;
        super.onBindItemEvent(data, eventHandler);
        // Replaced on each bind. A handler of another type throws ClassCastException here.
        tagClickListener = (OnSubjectTagClickListener) eventHandler;

        // Captures this bind's RankModule, so 'more' taps report the tag currently shown.
        GameTagMoreListener moreViewListener = new GameTagMoreListener(this, data);

        // The header link and the footer share one listener, and each is debounced.
        ClickDebouncer.setDebouncedClickListener(moreView, moreViewListener);
        ClickDebouncer.setDebouncedClickListener(loadMoreView, moreViewListener);
    }

    /**
     * 找游戏（标签）栏目点击事件代理接口
     */
    public interface OnSubjectTagClickListener {

        /**
         * 标签内游戏被点击
         * @param item          游戏信息
         */
        void onGameItemClick(View view, ExploreGameInfo item);

        /**
         * 跳转到标签列表
         * @param item          标签
         * @param isOverScroll  是否是过度滚动跳转页
         */
        void onMoreItemClick(GameTag item, boolean isOverScroll);

    }


}
