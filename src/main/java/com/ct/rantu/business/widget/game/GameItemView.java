/*
 * A horizontal game row with a square icon, a name, a category label, a score circle and, in the
 * large style only, a description. initAttributes runs from every constructor. It inflates the
 * shared layout, reads the styleable values, inflates exactly one of two content stubs according
 * to the style, and applies the sizes and colors to the children. setGameItemInfo then fills the
 * views from a GameItemInfo, and setGameCateClickListener attaches a handler to the category
 * label.
 */
package com.ct.rantu.business.widget.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.util.FormatUtils;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.UniformRoundedBitmapDisplayer;

import java.util.Arrays;

/**
 * 游戏item view，包括两种样式：大图和普通
 */
public class GameItemView extends LinearLayout {

    /**
     * Each of these is found once in initAttributes through findRequiredView, so all are non-null
     * after construction.
     */
    private NGImageView iconView;
    private TextView nameView;
    private TextView cateView;
    private GameScoreCircleView scoreCircleView;

    /**
     * Assigned only when style is 1; in style 2 it stays null.
     */
    @Nullable
    private TextView descView;

    /**
     * Either 1 (large content stub with a description) or 2 (normal content stub); any other
     * attribute value is forced to 1.
     */
    @GameItemStyle
    private int style;

    /**
     * Carries the rounded displayer and the placeholder resource read from the attributes, so
     * every icon load uses them.
     */
    private DisplayOptions imageOptions;

    public GameItemView(Context context) {
        super(context);
        initAttributes(null);
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public GameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public GameItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Inflates the layout, reads the styleable attributes and configures the child views. The
     * indices 0 to 15 are positions in R.styleable.GameItemView, so reordering that
     * array shifts every value read here.
     */
    private void initAttributes(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.view_game_item, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameItemView);
        try {
            int iconWidth = typedArray.getDimensionPixelSize(0, ViewUtils.dpToPx(context, 60));
            int iconDefaultDrawable = typedArray.getResourceId(1, R.drawable.drawable_default_bg_game_icon_large);
            int iconCornerRadius = typedArray.getDimensionPixelSize(2, ViewUtils.dpToPx(context, 10));
            int nameMarginBottom = typedArray.getDimensionPixelSize(3, ViewUtils.dpToPx(context, 5));
            int contentMarginLeft = typedArray.getDimensionPixelSize(4, ViewUtils.dpToPx(context, 10));
            int contentMarginRight = typedArray.getDimensionPixelSize(5, ViewUtils.dpToPx(context, 20));
            int scoreHeight = typedArray.getDimensionPixelSize(6, ViewUtils.dpToPx(context, 45));
            int nameTextColor = typedArray.getColor(7, 0xFFFFFFFF);
            float nameTextSize = typedArray.getDimension(8, ViewUtils.spToPx(context, 21));
            int descTextColor = typedArray.getColor(9, 0xFFFFFFFF);
            float descTextSize = typedArray.getDimension(10, ViewUtils.spToPx(context, 10));
            int scoreTextColor = typedArray.getColor(11, 0xFF000000);
            float scoreTextSize = typedArray.getDimension(12, ViewUtils.spToPx(context, 21));
            int fireValueTextColor = typedArray.getColor(13, 0xFF000000);
            float fireValueTextSize = typedArray.getDimension(14, ViewUtils.spToPx(context, 8));
            // An absent attribute gives 2. binarySearch over the sorted array {1, 2} is negative
            // for anything else, so, for example, 0 or 3 becomes 1.
            style = typedArray.getInt(15, 2);
            if (Arrays.binarySearch(new int[]{1, 2}, style) < 0) {
                style = 1;
            }

            // icon
            iconView = (NGImageView) findRequiredView(R.id.gameIconImageView);
            // Width and height both take iconWidth, which keeps the icon square (60 dp by
            // default).
            ViewGroup.LayoutParams iv_lp = iconView.getLayoutParams();
            // 根据设置更新icon宽度
            iv_lp.width = iconWidth;
            iv_lp.height = iconWidth;

            // imageLoader
            DisplayOptions.Builder obtain = new DisplayOptions.Builder();
            // One resource serves as the loading, failure and empty-URI placeholder; the corner
            // radius comes from index 2 and is 10 dp by default.
            obtain.cacheInMemory = true;
            obtain.cacheOnDisk = true;
            obtain.imageResOnLoading = iconDefaultDrawable;
            obtain.imageResOnFail = iconDefaultDrawable;
            obtain.imageResForEmptyUri = iconDefaultDrawable;
            obtain.displayer = new UniformRoundedBitmapDisplayer(iconCornerRadius);
            imageOptions = obtain.build();

            // center content
            ViewStub vsLarge = (ViewStub) findRequiredView(R.id.largeContentViewStub);
            // Only one stub is inflated and the other is set GONE. The name and category views are
            // then looked up inside whichever content view was inflated.
            ViewStub vsNormal = (ViewStub) findRequiredView(R.id.normalContentViewStub);
            View contentView;
            if (style == 1) {
                vsNormal.setVisibility(GONE);
                contentView = vsLarge.inflate();
                // The description and the name layout margin exist only in the large stub, so they
                // are looked up only in this branch; a missing id throws from findRequiredView.
                descView = (TextView) findRequiredView(R.id.gameDescTextView);
                descView.setTextColor(descTextColor);
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);

                View nameLayout = findRequiredView(R.id.gameNameLayout);
                ((MarginLayoutParams) nameLayout.getLayoutParams()).bottomMargin = nameMarginBottom;
            } else {
                vsLarge.setVisibility(GONE);
                contentView = vsNormal.inflate();
            }
            nameView = (TextView) ViewUtils.findRequiredView(contentView, R.id.gameNameTextView);
            cateView = (TextView) ViewUtils.findRequiredView(contentView, R.id.gameCateTextView);
            ViewUtils.expandTouchArea((View) cateView.getParent(), cateView, 10, 10, 10, 10);

            scoreCircleView = (GameScoreCircleView) findRequiredView(R.id.gameScoreCircleView);

            // With the defaults, the texts get 10 dp of space after the icon and 20 dp after
            // themselves.
            LinearLayout textsLayout = (LinearLayout) findRequiredView(R.id.contentTextLayout);
            LinearLayout.MarginLayoutParams margin = (MarginLayoutParams) textsLayout.getLayoutParams();
            margin.leftMargin = contentMarginLeft;
            margin.rightMargin = contentMarginRight;
            // Sizes are applied in PX because getDimension already returned pixels; the default SP
            // unit would scale them a second time.
            nameView.setTextColor(nameTextColor);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);

            // Like the icon, the score circle is made square from the index 6 size, 45 dp by
            // default.
            ViewGroup.LayoutParams score_lp = scoreCircleView.getLayoutParams();
            score_lp.width = scoreHeight;
            score_lp.height = scoreHeight;
            scoreCircleView.setGameScoreTextColor(scoreTextColor);
            scoreCircleView.setGameScoreTextSize(scoreTextSize);
            scoreCircleView.setGameFireValueTextColor(fireValueTextColor);
            scoreCircleView.setGameFireValueTextSize(fireValueTextSize);
        } finally {
            // Recycling sits in finally, so the TypedArray is released even when findRequiredView
            // throws.
            typedArray.recycle();
        }
    }

    @NonNull
    private <T extends View> T findRequiredView(@IdRes int id) {
        // Throws a RuntimeException naming the missing id instead of returning null. Because the
        // generic cast is unchecked, a view of the wrong type surfaces as a ClassCastException at
        // the caller's cast.
        View view = findViewById(id);
        if (view == null) {
            throw new RuntimeException("can not found viewId:" + id + " in GameItemView's layout!");
        }
        return (T) view;
    }

    public @interface GameItemStyle {
    }

    /**
     * 设置游戏内容
     */
    public void setGameItemInfo(@NonNull GameItemInfo info) {
        // Null or empty text fields are shown as empty strings. The description is written only in
        // style 1, after passing through FormatUtils.collapseNewlines.
        iconView.setImageURL(info.iconUrl, imageOptions);
        nameView.setText(TextUtils.isEmpty(info.gameName) ? "" : info.gameName);
        cateView.setText(TextUtils.isEmpty(info.categoryText) ? "" : info.categoryText);
        // 只有大图样式才有描述
        if (style == 1 && descView != null) {
            descView.setText(TextUtils.isEmpty(info.descText) ? "" : FormatUtils.collapseNewlines(info.descText));
        }
        // 评分
        if (TextUtils.isEmpty(info.gameScore)) {
            // With no score, the circle is hidden and scoreLittleTextView is shown in its place; a
            // score swaps the two and passes the text to the circle. Both branches set both views,
            // so rebinding never leaves a stale visibility.
            scoreCircleView.setVisibility(GONE);
            findViewById(R.id.scoreLittleTextView).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.scoreLittleTextView).setVisibility(GONE);
            scoreCircleView.setVisibility(VISIBLE);
            scoreCircleView.setGameScore(info.gameScore);
        }
    }

    public void setGameCateClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so an existing category listener cannot be cleared through
        // this method.
        if (listener != null) {
            cateView.setOnClickListener(listener);
        }
    }

    /**
     * As an inner class, an instance is created through an existing GameItemView, as in view.new
     * GameItemInfo(...). Its package-private fields are read by setGameItemInfo.
     */
    public final class GameItemInfo {
        String iconUrl;
        String gameName;
        String categoryText;
        String gameScore;
        String descText;

        /**
         * The argument order differs from the field order: descText comes third, before
         * categoryText and gameScore.
         */
        public GameItemInfo(String iconUrl, String gameName, String descText, String categoryText, String gameScore) {
            this.iconUrl = iconUrl;
            this.gameName = gameName;
            this.descText = descText;
            this.categoryText = categoryText;
            this.gameScore = gameScore;
        }
    }
}
