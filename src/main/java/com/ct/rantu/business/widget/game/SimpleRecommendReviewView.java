/*
 * Shows one reviewer's comment with an avatar, name, title text and title picture. Construction
 * inflates the layout and builds display options whose rounded displayer uses a 1 dp radius and a
 * 1 dp border in a shadow color from resources. Only the avatar uses these options; the title
 * picture loads without them. setData copies each field of a ReviewInfo, turning null or empty
 * strings into empty text.
 */
package com.ct.rantu.business.widget.game;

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

public class SimpleRecommendReviewView extends LinearLayout {

    private NGImageView userIconView;

    private TextView userNameView;

    private NGImageView userTitlePictureView;

    private TextView userTitleView;

    private NGTextView userCommentView;

    private DisplayOptions displayOptions;

    public SimpleRecommendReviewView(Context context) {
        super(context);
        init();
    }

    public SimpleRecommendReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleRecommendReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.game_recommend_review, this);

        userIconView = (NGImageView) findViewById(R.id.user_icon);
        userNameView = (TextView) findViewById(R.id.user_name);
        userTitlePictureView = (NGImageView) findViewById(R.id.user_title_picture);
        userTitleView = (TextView) findViewById(R.id.user_title);
        userCommentView = (NGTextView) findViewById(R.id.user_comment);

        Context context = getContext();

        // One dp in pixels, e.g. 3 on a 3x-density screen; also used as the border size.
        int cornerRadius = ViewUtils.dpToPx(context, 1f);
        int borderColor = context.getResources().getColor(R.color.shadow_color_59);
        int borderSize = cornerRadius;

        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.displayer = new RoundBitmapDisplayer(cornerRadius, borderSize, borderColor, borderSize);
        displayOptions = builder.build();
    }

    /**
     * Name and title always get the same color.
     */
    public void setUserNameAndTitleTextColor(int textColor) {
        userNameView.setTextColor(textColor);
        userTitleView.setTextColor(textColor);
    }

    public void setUserCommentTextColor(int textColor) {
        userCommentView.setTextColor(textColor);
    }

    public void setData(ReviewInfo reviewInfo) {
        // reviewInfo must be non-null, because its fields are read directly.
        this.userIconView.setImageURL(reviewInfo.userIcon, displayOptions);
        this.userNameView.setText(TextUtils.isEmpty(reviewInfo.userName) ? "" : reviewInfo.userName);
        this.userTitleView.setText(TextUtils.isEmpty(reviewInfo.userTitle) ? "" : reviewInfo.userTitle);
        // Loaded without displayOptions, so this image gets no rounding or border.
        this.userTitlePictureView.setImageURL(reviewInfo.userTitlePicture);
        this.userCommentView.setText(TextUtils.isEmpty(reviewInfo.userComment) ? "" : reviewInfo.userComment);
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing view.
     */
    public final class ReviewInfo {
        public String userIcon;

        public String userName;

        public String userTitle;

        public String userTitlePicture;

        public String userComment;
    }
}
