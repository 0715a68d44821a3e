/*
 * Shows one game as an icon, a name and a recommendation score; it is used both by the column's
 * RecyclerView and by the subject's line layout. onCreateView finds the views and builds icon
 * options with the default game icon for loading, failure and empty addresses. onBindItemData then
 * fills the views from a FlowGameItemInfo.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameItemInfo;
import com.ct.rantu.business.util.FormatUtils;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

/**
 * 游戏专辑的游戏tag的item
 */
public class GameItemViewHolder extends ItemViewHolder {

    private NGImageView iconImage;
    private TextView nameView;
    private TextView rateView;
    private DisplayOptions imageOptions;

    public GameItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        iconImage = (NGImageView) findView(R.id.iv_game_icon);
        nameView = (TextView) findView(R.id.tv_game_name);
        rateView = (TextView) findView(R.id.tv_game_rate);

        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.drawableOnLoading = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon); // 加载中的图片设置
        builder.drawableOnFail = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon); // 加载失败的图片
        builder.drawableForEmptyUri = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon); // 空uri图片
        imageOptions = builder.build();
    }

    @Override
    public void onBindItemData(Object itemData) {
        FlowGameItemInfo gameInfo = (FlowGameItemInfo) itemData;
        super.onBindItemData(gameInfo);
        iconImage.setImageURL(gameInfo.gameIcon, imageOptions);
        nameView.setText(gameInfo.gameName);
        // Score formatting, including any empty or missing case, is left to FormatUtils, which
        // writes straight into rateView.
        FormatUtils.setScoreText(gameInfo.recommendRate, rateView);
    }

}
