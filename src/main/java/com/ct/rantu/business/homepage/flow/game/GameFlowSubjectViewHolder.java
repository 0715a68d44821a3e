/*
 * Binds a general game subject: a title, an optional subtitle, an optional banner image, an
 * optional more label, and at most four games laid out in one line. Views and image options are
 * created once in the constructor rather than in onCreateView. The games live in one ListModel
 * shared with GameTagAdapter, which inflates GameItemViewHolder rows for NGLineBreakLayout.
 * onBindItemData replaces that model's contents and then tells the adapter to refresh. Click
 * handlers hold this holder and read mData and clickListener at click time, so they act on the
 * subject bound last.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGLineBreakLayout;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameItemInfo;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.libraries.mvp.base.list.ListModel;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般游戏专辑
 */
public class GameFlowSubjectViewHolder extends ItemViewHolder {

    private TextView titleView;
    private TextView subTitleView;
    private NGImageView bannerImage;
    private TextView moreView;

    private NGLineBreakLayout tagLayout;
    private ListModel<FlowGameItemInfo> gameData = new ListModel<>();
    private GameTagAdapter tagAdapter;

    private DisplayOptions imageOptions;

    /**
     * Cap on the number of games shown; longer lists are cut to their first four entries.
     */
    private final int maxGameCount = 4;

    /**
     * Set by onBindItemEvent, then read by the more, banner and game click handlers.
     */
    OnSubjectClickListener clickListener;

    public GameFlowSubjectViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.titleTextView);
        subTitleView = (TextView) findView(R.id.subTitleTextView);
        bannerImage = (NGImageView) findView(R.id.bannerImageView);
        moreView = (TextView) findView(R.id.tv_show_more);
        // 设置圆角
        int cornerRadius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.list_img_corn_radius);
        Drawable defImage = DrawableCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_list_img_conner);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.drawableOnLoading = defImage; // 加载中的图片设置
        builder.drawableOnFail = defImage; // 加载失败的图片
        builder.drawableForEmptyUri = defImage; // 空uri图片
        builder.displayer = new RoundedBitmapDisplayer(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        builder.requestOpt = new SubjectImageUrlOpt(this);
        imageOptions = builder.build();

        tagLayout = (NGLineBreakLayout) findView(R.id.game_line_layout);
        tagLayout.setMaxLine(1);

        // The adapter keeps a reference to gameData, so later setDataList calls appear once
        // notifyDataSetChanged runs.
        tagAdapter = new GameTagAdapter(gameData, new SubjectGameItemClickListener(this));
        tagLayout.setAdapter(tagAdapter);

    }

    @Override
    public void onBindItemData(Object itemData) {
        FlowGameColumnDetail columnData = (FlowGameColumnDetail) itemData;
        super.onBindItemData(columnData);
        mData = columnData;

        // The more label is shown whenever more is non-null, even if its name is empty.
        if (columnData.more == null) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setText(columnData.more.name);
            moreView.setVisibility(View.VISIBLE);
        }
        titleView.setText(columnData.title);
        if (TextUtils.isEmpty(columnData.subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(columnData.subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
        if (columnData.extInfo != null) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setImageURL(columnData.extInfo.backImage, imageOptions);
        } else {
            bannerImage.setVisibility(View.GONE);
        }

        // Games are replaced from itemList; a null itemList clears them.
        if (columnData.itemList != null) {
            List<FlowGameItemInfo> itemList = columnData.itemList;

            // For example, six items become a view of items 0 to 3; subList returns a view backed
            // by columnData.itemList, not a copy.
            if (columnData.itemList.size() > maxGameCount) {
                itemList = columnData.itemList.subList(0, maxGameCount);
            }
            gameData.setDataList(itemList);
            tagAdapter.notifyDataSetChanged();
        } else {
            gameData.setDataList(new ArrayList<FlowGameItemInfo>());
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindItemEvent(Object itemData, Object eventHandler) {
        FlowGameColumnDetail columnData = (FlowGameColumnDetail) itemData;
        super.onBindItemEvent(columnData, eventHandler);
        // A handler of another type, or null, leaves every click unreported.
        if (eventHandler instanceof OnSubjectClickListener) {
            this.clickListener = (OnSubjectClickListener) eventHandler;
        } else {
            this.clickListener = null;
        }

        // New listeners are set on each bind, but they read mData at click time instead of
        // capturing columnData.
        ClickDebouncer.setDebouncedClickListener(moreView, new SubjectMoreClickListener(this));
        ClickDebouncer.setDebouncedClickListener(bannerImage, new SubjectBackImageClickListener(this));
    }

    public interface OnSubjectClickListener {
        void onMoreClick(String url);
        void onBackImageClick(String flowId, String bizType, String action);
        void onGameItemClick(String flowId, String bizType, int gameId, String action);
    }

    /**
     * Backs NGLineBreakLayout with the shared gameData model. Items have no stable ids, so
     * getItemId returns 0 for every position.
     */
    private static final class GameTagAdapter extends BaseAdapter {
        ListModel<FlowGameItemInfo> gameData;
        OnItemClickListener<FlowGameItemInfo> clickListener;

        public GameTagAdapter(ListModel<FlowGameItemInfo> gameData, OnItemClickListener<FlowGameItemInfo> clickListener) {
            this.gameData = gameData;
            this.clickListener = clickListener;
        }

        @Override
        public final int getCount() {
            return gameData.getCount();
        }

        @Override
        public final Object getItem(int position) {
            return gameData.getItem(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup viewGroup) {
            GameItemViewHolder viewHolder;
            // On first use a row is inflated, wired to the game click listener, and its holder is
            // stored in the view's tag. Reused views get that holder back from the tag.
            if (convertView == null) {
                View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_categ_subject_game_item, viewGroup, false);
                viewHolder = new GameItemViewHolder(root);
                // root is reassigned to the holder's own view, which is the view that gets tagged
                // and returned.
                root = viewHolder.getView();
                viewHolder.setEventTarget(clickListener);
                root.setTag(viewHolder);
            } else {
                viewHolder = (GameItemViewHolder) convertView.getTag();
            }
            viewHolder.bindListItem(gameData, position);
            convertView = viewHolder.getView();
            return convertView;
        }
    }

}
