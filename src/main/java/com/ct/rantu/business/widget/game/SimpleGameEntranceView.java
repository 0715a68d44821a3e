/*
 * Compact game card with an icon, name, tag and recommendation line. The content area stays hidden
 * until setGameInfo is first called, so an empty instance takes no space. Icons load through
 * display options built once at construction: cached in memory, EXIF-aware, rounded with a radius
 * from a dimension resource, and showing a default icon while loading, on failure or for an empty
 * URL. A rate of zero or below shows a fixed no-score string; otherwise the line shows a formatted
 * string with the percentage colored.
 */
package com.ct.rantu.business.widget.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.tag.GameTagView;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.UniformRoundedBitmapDisplayer;

public class SimpleGameEntranceView extends LinearLayout {

    private NGImageView gameIconView;

    private NGTextView gameNameView;
    private GameTagView gameTagView;
    private NGTextView scoreView;

    private LinearLayout contentLayout;

    private DisplayOptions displayOptions;

    public SimpleGameEntranceView(Context context) {
        super(context);

        initView();
    }

    public SimpleGameEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SimpleGameEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_simple_game_entrance, this, true);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        // GONE rather than INVISIBLE, so the hidden content adds no height.
        contentLayout.setVisibility(GONE);

        gameIconView = (NGImageView) findViewById(R.id.gameIconImageView);
        gameNameView = (NGTextView) findViewById(R.id.gameNameTextView);
        gameTagView = (GameTagView) findViewById(R.id.gameCate);
        scoreView = (NGTextView) findViewById(R.id.gameScore);

        // Built once and reused by every setGameInfo call, so all icons share the same placeholder
        // and corner radius.
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.game_icon_radius);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.imageResOnLoading = R.drawable.drawable_game_icon_default;
        builder.imageResOnFail = R.drawable.drawable_game_icon_default;
        builder.imageResForEmptyUri = R.drawable.drawable_game_icon_default;
        builder.displayer = new UniformRoundedBitmapDisplayer(radius);
        displayOptions = builder.build();
    }

    public void setGameInfo(@NonNull GameEntranceInfo gameInfo) {
        contentLayout.setVisibility(VISIBLE);
        gameIconView.setImageURL(gameInfo.gameIcon, displayOptions);
        gameNameView.setText(gameInfo.gameName);
        // Zero or negative rates count as having no score.
        if (gameInfo.recommendRate <= 0) {
            scoreView.setText(getContext().getResources().getString(R.string.no_game_score));
        } else {
            SpanBuilder spanBuilder = new SpanBuilder(getContext(), getContext().getResources().getString(R.string.player_recommend_count, gameInfo.recommendRate));
            spanBuilder.setColor(ContextCompat.getColor(getContext(), R.color.text_hlt));
            // Colors the text made from the rate plus a percent sign, e.g. "80%" for 80, within
            // the formatted resource string.
            spanBuilder.colorAll(gameInfo.recommendRate + "%");
            scoreView.setText(spanBuilder.text);
        }
        gameTagView.setGameTag(gameInfo.gameTag);
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing view.
     */
    public final class GameEntranceInfo {
        public String gameIcon;

        public String gameName;

        public String gameTag;

        public int recommendRate;
    }
}
