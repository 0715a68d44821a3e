/*
 * Builds a fixed empty-state card with an icon, a title and a subtitle stacked vertically, all
 * centered, on a CardBackgroundDrawable background. Each of the four constructors calls initViews
 * after super, so all content is set at construction and the view has no data-binding method.
 */
package com.ct.rantu.business.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.util.RawDrawableLoader;
import com.norrirel.uikit.util.ViewUtils;
import com.ct.rantu.R;

/**
 * 无评论卡片, 空态
 */

public class GameCommentCardEmptyView extends LinearLayout {


    public GameCommentCardEmptyView(Context context) {
        super(context);
        initViews(context);
    }

    public GameCommentCardEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GameCommentCardEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameCommentCardEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Children appear in the order they are added, so the vertical order is icon, title, subtitle;
     * moving an addView call moves that row on the card.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // icon
        ImageView iconView = new ImageView(context);
        addView(iconView);

        // title
        TextView titleView = new TextView(context);
        // Only the title gets full-width params with margins; the icon and subtitle use the
        // LinearLayout defaults.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 7dp above and 5dp below the title are the only spacing between the three rows.
        titleParams.topMargin = ViewUtils.dpToPx(context, 7);
        titleParams.bottomMargin = ViewUtils.dpToPx(context, 5);
        addView(titleView, titleParams);

        //subtitle
        TextView subTitleView = new TextView(context);
        addView(subTitleView);

        // 设置字体样式
        int color = getResources().getColor(R.color.text_3rd);
        applyTextStyle(titleView, color);
        applyTextStyle(subTitleView, color);

        ViewUtils.setBackground(this, new CardBackgroundDrawable(context));   // 设置 selector
        iconView.setImageDrawable(RawDrawableLoader.load(context, com.ct.rantu.R.raw.r2_home_kol_card_null_icon));
        titleView.setText(com.ct.rantu.R.string.txt_index_empty_comment_title);
        subTitleView.setText(R.string.txt_index_empty_comment_content);
    }

    /**
     * Centers the text inside the view and sets the size to 14 in scaled pixels, the unit
     * setTextSize(float) uses.
     */
    private static void applyTextStyle(TextView view, int color) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(color);

        view.setTextSize(14);
        view.setTextColor(color);
    }
}
