/*
 * Binds a titled game column with an optional subtitle, an optional more label and a horizontally
 * scrolling list of games. onCreateView builds the inner RecyclerView and its adapter once. Each
 * onBindItemData replaces the header texts and the list's data. onBindItemEvent stores the outer
 * click listener, which ColumnGameItemClickHandler and ColumnMoreClickListener read back from this
 * holder. Both handlers keep a reference to the holder, so at click time they use the listener
 * that was bound last.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.HeaderFooterAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameItemInfo;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.libraries.mvp.base.list.ListModel;

/**
 * 游戏专题栏目
 */
public class GameFlowColumnViewHolder extends ItemViewHolder {

    private TextView titleView;
    private TextView subTitleView;
    private TextView moreView;
    private ListModel<FlowGameItemInfo> gameListData;
    private RecyclerView gameList;

    /**
     * Package-private so the click handlers can read it. onBindItemEvent casts the handler
     * directly, so a handler of another type throws there, while a null handler leaves clicks
     * unreported.
     */
    OnColumnClickListener clickListener;

    public GameFlowColumnViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        moreView = (TextView) findView(R.id.tv_more);
        gameList = (RecyclerView) findView(R.id.rv_game_list);
        // Nested scrolling is turned off so the horizontal list does not act as a nested scrolling
        // child of an enclosing scroll.
        gameList.setNestedScrollingEnabled(false);
        ItemViewHolderFactory viewFactory = new ItemViewHolderFactory<>();
        // Every game uses view type 0 and the same item click handler, which is bound to this
        // holder.
        viewFactory.register(0,
                R.layout.layout_categ_subject_game_item,
                GameItemViewHolder.class,
                new ColumnGameItemClickHandler(this));
        // gameListData is created here and handed to the adapter, so onBindItemData only has to
        // replace its contents.
        HeaderFooterAdapter itemAdapter = new HeaderFooterAdapter<>(itemView.getContext(),
                gameListData = new ListModel<>(),
                viewFactory);
        gameList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        // 增加Item之间的间距
        gameList.addItemDecoration(new DividerItemDecoration(ViewUtils.dpToPx(itemView.getContext(), 11.0F)));
        gameList.setAdapter(itemAdapter);
    }

    @Override
    public void onBindItemData(Object itemData) {
        FlowGameColumnDetail columnData = (FlowGameColumnDetail) itemData;
        super.onBindItemData(columnData);
        mData = columnData;

        titleView.setText(columnData.title);
        if (TextUtils.isEmpty(columnData.subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(columnData.subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
        // 更新更多的显示
        if (columnData.more != null && !TextUtils.isEmpty(columnData.more.name)) {
            moreView.setText(columnData.more.name);
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // 更新游戏列表
        gameListData.setDataList(columnData.itemList);
        // Stops any fling left over from the previous column once the holder is reused for new
        // data.
        gameList.stopScroll();
    }

    @Override
    public void onBindItemEvent(Object itemData, Object eventHandler) {
        FlowGameColumnDetail columnData = (FlowGameColumnDetail) itemData;
        super.onBindItemEvent(columnData, eventHandler);
        this.clickListener = (OnColumnClickListener) eventHandler;

        // A new more listener is set on each event bind so that it carries this column's data.
        ClickDebouncer.setDebouncedClickListener(moreView, new ColumnMoreClickListener(this, columnData));

    }

    public interface OnColumnClickListener {
        void onMoreItemClick(String moreUrl, boolean isExternalUrl);
        void onGameItemClick(String flowId, String bizType, int gameId, String action);
    }

}
