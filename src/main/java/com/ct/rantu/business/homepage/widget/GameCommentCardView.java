/*
 * Shows one comment as a card: the comment text, the author's avatar and nickname, and one
 * equipment image. initViews inflates view_comment_card into this view and caches the child views.
 * setCommentData later writes a CommentCardModel into those cached views, so it must only be
 * called after construction has finished.
 */
package com.ct.rantu.business.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.uikit.util.ViewUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.common.DisplayOptionsFactory;
import com.ct.rantu.business.homepage.index.model.card.CommentCardModel;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.alralix.export.DisplayImageOptions;
import com.alralix.export.NGImageView;

/**
 * 评论大卡片
 */
public class GameCommentCardView extends LinearLayout {

    private TextView contentView;
    private NGImageView avatarView;
    private TextView nameView;
    private NGImageView equipmentView;

    /**
     * Created once per view and reused for every avatar load.
     */
    private DisplayImageOptions imageOptions;

    public GameCommentCardView(Context context) {
        super(context);
        initViews();
    }

    public GameCommentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GameCommentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameCommentCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        Context context = getContext();
        imageOptions = DisplayOptionsFactory.create(context);
        // attachToRoot is true, so the inflated children become children of this view; the
        // findView lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_comment_card, this, true);


        // The 18dp padding is horizontal only; top and bottom padding are 0.
        int padding = ViewUtils.dpToPx(context, 18f);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        ViewUtils.setBackground(this, new CardBackgroundDrawable(context));   // 设置 selector

        // 获取子控件
        contentView = (TextView) ViewUtils.findView(this, R.id.commentContentTextView);
        avatarView = (NGImageView) ViewUtils.findView(this, R.id.userAvatarImageView);
        nameView = (TextView) ViewUtils.findView(this, R.id.userNameTextView);
        equipmentView = (NGImageView) ViewUtils.findView(this, R.id.userEquipmentImageView);
    }

    /**
     * The model must not be null, because getUserDetail is called on it directly. When there is no
     * UserDetail, only the text changes, and the avatar, name and equipment image keep whatever
     * they showed before.
     */
    public void setCommentData(CommentCardModel model) {
        UserDetail userDetail = model.getUserDetail();
        contentView.setText(model.getContent());
        if (userDetail != null) {
            UserSummary summary = userDetail.getSummary();
            // A missing summary gives an empty URL and an empty name rather than leaving the old
            // values in place.
            avatarView.setImageURL(summary == null ? "" : summary.getAvatarUrl(), imageOptions);
            nameView.setText(summary == null ? "" : summary.getNickname());
            // getEquipments is iterated directly, so it must not return null. Only the first
            // equipment of type 3 is shown, and the image is loaded without imageOptions; if none
            // matches, equipmentView is left unchanged.
            for (Equipment equipment : userDetail.getEquipments()) {
                if (equipment.getType() == 3) {
                    equipmentView.setImageURL(equipment.getStyleImageUrl());
                    break;
                }
            }
        }
    }
}
