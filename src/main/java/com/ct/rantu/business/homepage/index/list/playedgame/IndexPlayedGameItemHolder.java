/*
 * Shows the homepage played-games section: a title, a hidden show-more link and a horizontal list
 * of IndexPlayedGameChildHolder cards. bindData keeps the section's PlayedGameItem list in items.
 * onBindItemEvent builds a new adapter over an ItemSource filled from items and wires the click
 * listener to the child layout. While attached, the holder listens for account state changes and
 * answers each one by posting a PlayedGameListEvent that carries items on MessageBus, without
 * changing the list itself.
 */
package com.ct.rantu.business.homepage.index.list.playedgame;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification;
import cn.brivovia.genericframework.basic.NotificationCenter;

import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.uikit.util.DensityUtil;
import com.norrirel.uikit.widget.recyclerview.divider.DividerItemDecoration;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.data.IndexSection;
import com.ct.rantu.business.homepage.index.model.data.PlayedGameItem;
import com.ct.rantu.business.util.MessageBus;
import com.ct.rantu.libraries.mvp.base.list.ItemSource;

import java.util.List;

public class IndexPlayedGameItemHolder extends com.norrirel.adapter.viewholder.ItemViewHolder implements INotify {
    private TextView titleView;
    private TextView showMoreView;
    private RecyclerView recyclerView;
    private DividerItemDecoration divider;

    private ItemSource<PlayedGameItem> itemList;
    private com.norrirel.adapter.RecyclerViewAdapter adapter;
    /**
     * The section list is kept from bindData, and both onBindItemEvent and onNotify read it.
     */
    private List<PlayedGameItem> items;

    private PlayedGameClickListener clickListener;
    
    public IndexPlayedGameItemHolder(View itemView) {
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

        // The 5 dp divider is added here rather than in a bind method, so repeated binds do not
        // stack extra gaps.
        divider = new DividerItemDecoration(DensityUtil.dip2px(recyclerView.getContext(), 5f), true);
        recyclerView.addItemDecoration(divider);
    }


    @Override
    public final void bindData(com.norrirel.adapter.model.AdapterList adapter, int position, Object data) {
        IndexSection indexSection = (IndexSection) data;

        // This is an unchecked cast, so the section data must be a List of PlayedGameItem or null.
        this.items = (List<PlayedGameItem>) indexSection.data;
        super.bindData(adapter, position, indexSection);
    }

    @Override
    public final void onBindItemData(Object data) {
        IndexSection indexSection = (IndexSection) data;
        super.onBindItemData(indexSection);

        titleView.setText(R.string.index_played_game_title);
        // The show-more link is always hidden for this section.
        showMoreView.setVisibility(View.GONE);
    }

    @Override
    public final void onBindItemEvent(Object data, Object listener) {
        IndexSection indexSection = (IndexSection) data;
        super.onBindItemEvent(indexSection, listener);

        clickListener = (PlayedGameClickListener) listener;

        // Null or empty items removes the adapter, so a reused row drops the previous section's
        // cards.
        if (items != null && items.size() > 0) {
            // The factory is given a PlayedGameShowMoreListener that is tied to this holder.
            ItemViewHolderFactory viewHolderCreator = new ItemViewHolderFactory(new PlayedGameShowMoreListener(this));

            // A new source and adapter are made on every event bind, replacing the previous ones.
            itemList = new ItemSource<>();
            itemList.setAll(items);

            // The child layout is registered under view type 3, with IndexPlayedGameChildHolder as
            // its holder and the click listener passed along with it.
            viewHolderCreator.add(3, R.layout.layout_index_played_game_child, IndexPlayedGameChildHolder.class, clickListener);

            adapter = new com.norrirel.adapter.RecyclerViewAdapter(this.itemView.getContext(), itemList, viewHolderCreator);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter eventCenter = FrameworkFacade.getInstance().getNotificationCenter();
        // The registration lasts only while the row is attached, and detaching removes it so an
        // off-screen row does not post events.
        eventCenter.register("notify_account_state_changed", this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter eventCenter = FrameworkFacade.getInstance().getNotificationCenter();
        eventCenter.unregister("notify_account_state_changed", this);
    }

    @Override
    public final void onNotify(Notification event) {
        if ("notify_account_state_changed".equals(event.mId)) {
            // The current items are posted as they are; this holder neither rebinds nor reloads
            // the list itself.
            MessageBus.getInstance().post(new PlayedGameListEvent(items));
        }
    }
}
