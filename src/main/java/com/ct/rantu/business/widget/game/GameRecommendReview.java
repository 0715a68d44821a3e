/*
 * Shows one review with the reviewer's round, shadowed avatar, name, title with its icon, and
 * comment text. init inflates the layout into this view and caches the child views and the avatar
 * display options. The color setters and setData then act on those cached views.
 */
package com.ct.rantu.business.widget.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;
import com.ct.rantu.libraries.uikit.displayer.RoundBitmapDisplayer;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

/**
 *带头像的点评ui
 */
public class GameRecommendReview extends LinearLayout {

    private NGImageView userIconView;
    private TextView userNameView;
    private NGImageView userTitleIconView;
    private TextView userTitleView;
    private NGTextView userCommentView;

    /**
     * Used only for the avatar; the title icon is loaded without these options.
     */
    private DisplayOptions imageOptions;

    public GameRecommendReview(Context context) {
        super(context);
        init();
    }

    public GameRecommendReview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameRecommendReview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public GameRecommendReview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // The layout is inflated with this view as its parent, so its children are attached here
        // and can be found by id on the next lines.
        View.inflate(getContext(), R.layout.game_recommend_review,this);

        userIconView = (NGImageView) findViewById(R.id.user_icon);
        userNameView = (TextView) findViewById(R.id.user_name);
        userTitleIconView = (NGImageView) findViewById(R.id.user_title_picture);
        userTitleView = (TextView) findViewById(R.id.user_title);
        userCommentView = (NGTextView) findViewById(R.id.user_comment);

        Context context = getContext();
        int shadowSize = ViewUtils.dpToPx(context, 1);
        int shadowColor = context.getResources().getColor(R.color.shadow_color_59);
        // The avatar displayer gets the 1 dp pixel size and the shadow color, both resolved once
        // here.
        DisplayOptions.Builder ab = new DisplayOptions.Builder();
        ab.displayer = new RoundBitmapDisplayer(shadowSize,shadowSize, shadowColor, shadowSize);
        imageOptions = ab.build();
    }

    public void setUserNameAndTitleTextColor(int color){
        userNameView.setTextColor(color);
        userTitleView.setTextColor(color);
    }

    public void setUserCommentTextColor(int color){
        userCommentView.setTextColor(color);
    }

    /**
     * reviewData must be non-null. Null or empty text fields become empty strings, while both
     * image URLs are passed as given.
     */
    public void setData(ReviewData reviewData){
        userIconView.setImageURL(reviewData.avatarUrl,imageOptions);
        userNameView.setText(TextUtils.isEmpty(reviewData.userName) ? "" : reviewData.userName);
        userTitleView.setText(TextUtils.isEmpty(reviewData.userTitle) ? "" : reviewData.userTitle);
        // The constructor leaves titleIconUrl null, so a title icon URL reaches this call only
        // when the caller assigns the public field before setData.
        userTitleIconView.setImageURL(reviewData.titleIconUrl);
        userCommentView.setText(TextUtils.isEmpty(reviewData.comment) ? "" : reviewData.comment);
    }


    /**
     * As an inner class, an instance is created through an existing GameRecommendReview, as in
     * review.new ReviewData(...).
     */
    public final class ReviewData {

        /**
         * titleIconUrl has no constructor parameter and starts as null.
         */
        public ReviewData(String avatarUrl, String userName, String userTitle, String comment) {
            this.avatarUrl = avatarUrl;
            this.userName = userName;
            this.userTitle = userTitle;
            this.titleIconUrl = null;
            this.comment = comment;
        }

        public String avatarUrl;
        public String userName;
        public String userTitle;
        public String titleIconUrl;
        public String comment;

    }
}
