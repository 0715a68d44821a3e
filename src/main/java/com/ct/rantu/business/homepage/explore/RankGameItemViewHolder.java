/*
 * Shows one game card, with its cover image, name and score, inside a column's horizontal list.
 * onCreateView finds the three views and builds one set of image display options per holder.
 * onBindItemData then fills the views from an ExploreGameInfo. The card handles no taps itself;
 * the column holders attach a tap listener when they register this class with their factory.
 */
package com.ct.rantu.business.homepage.explore;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.explore.pojo.ExploreGameInfo;
import com.ct.rantu.business.util.FormatUtils;
import com.alralix.export.NGImageView;

/**
 * 排行榜页面游戏列表ViewHolder，和分类列表点击方式不同
 * */
public class RankGameItemViewHolder extends ItemViewHolder {

    /**
     * 游戏封面
     */
    private NGImageView iconView;

    /**
     * 游戏名称
     */
    private TextView nameView;

    /**
     * 游戏评分
     */
    private TextView rateView;

    /**
     * 图片显示Option
     */
    private com.alralix.export.DisplayOptions displayOptions;

    public RankGameItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        iconView = (NGImageView) findView(R.id.iv_game_icon);
        nameView = (TextView) findView(R.id.tv_game_name);
        rateView = (TextView) findView(R.id.tv_game_rate);

        // Memory caching and EXIF handling are turned on, and the same default game icon is shown
        // while loading, on failure and for an empty URI.
        com.alralix.export.DisplayOptions.Builder builder = new com.alralix.export.DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.drawableOnLoading = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon);
        builder.drawableOnFail = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon);
        builder.drawableForEmptyUri = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon);
        displayOptions = builder.build();
    }

    @Override
    public void onBindItemData(Object itemData) {
        ExploreGameInfo data = (ExploreGameInfo) itemData;
        super.onBindItemData(data);

        iconView.setImageURL(data.gameIcon, displayOptions);
        nameView.setText(data.gameName);
        // A missing recommendSummary is shown as a score of 0 instead of failing.
        FormatUtils.setScoreText( data.recommendSummary != null ? data.recommendSummary.recommendRate: 0, rateView);
    }
}
