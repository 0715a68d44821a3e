/*
 * Fills one ranked-game row from a GameItemModel: the game icon, its name, and either its total
 * score or a no-score label. initViews looks up the four child views and prepares the image
 * options and both label strings once. bindData only reads those fields, so initViews must have
 * run before the first bindData.
 */
package com.ct.rantu.business.tagtopic.viewholder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.ct.rantu.R;
import com.ct.rantu.business.tagtopic.model.GameItemModel;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

public class RankGameItemViewHolder extends ItemViewHolder {

    private NGImageView gameIconView;
    private TextView gameNameView;
    private TextView scoreTitleView;
    private TextView scoreView;

    /**
     * Built once in initViews with memory and disk caching on; the same default game icon is shown
     * while loading, on failure and for an empty URI.
     */
    private DisplayOptions imageOptions;
    private String scoreLevelText;
    private String noScoreText;

    public RankGameItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        gameIconView = (NGImageView) findView(R.id.iv_game_icon);
        gameNameView = (TextView) findView(R.id.tv_game_name);
        scoreTitleView = (TextView) findView(R.id.tv_game_score_title);
        scoreView = (TextView) findView(R.id.tv_game_score);

        DisplayOptions.Builder ab = new DisplayOptions.Builder();
        ab.cacheInMemory = true;
        ab.cacheOnDisk = true;
        ab.drawableOnLoading = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon);
        ab.drawableOnFail = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon);
        ab.drawableForEmptyUri = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_game_icon);
        imageOptions = ab.build();

        // Both strings are resolved once here, so each bind only swaps text and never reads
        // resources.
        scoreLevelText = itemView.getContext().getResources().getString(R.string.text_score_level);
        noScoreText = itemView.getContext().getResources().getString(R.string.no_game_score);
    }

    @Override
    public final void bindData(Object data) {
        // Data that is not a GameItemModel fails this cast with a ClassCastException before any
        // view is touched.
        GameItemModel model = (GameItemModel) data;
        super.bindData(model);

        gameIconView.setImageURL(model.gameIcon, imageOptions);
        gameNameView.setText(model.gameName);
        // A null or empty totalScore takes the else branch: the score view is removed from layout
        // with GONE, and the title line shows the no-score text instead of the score label.
        if (!TextUtils.isEmpty(model.totalScore)) {
            scoreView.setVisibility(View.VISIBLE);
            // Both branches rewrite the title text and the score visibility, so a recycled row
            // never keeps the previous game's score state.
            scoreTitleView.setText(scoreLevelText);
            scoreView.setText(model.totalScore);
        } else {
            scoreView.setVisibility(View.GONE);
            scoreTitleView.setText(noScoreText);
        }
    }


}
