/*
 * Binds one card in the homepage played-games row: the game icon and name, a review-count line, a
 * review button whose text and enabled state follow the login state and publish status, the user's
 * avatar, nickname and optional title, and that review's text, score and like and reply counts.
 * bindData records the adapter list and position, onBindItemData renders the PlayedGameItem, and
 * onBindItemEvent stores the listener that onClick forwards to. While the card is attached to a
 * window it listens for review publish, update and delete notifications. onNotify edits the item
 * at the recorded position in the adapter list and then asks the adapter to rebind it, so the card
 * refreshes through onBindItemData.
 */
package com.ct.rantu.business.homepage.index.list.playedgame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification;
import cn.brivovia.genericframework.basic.NotificationCenter;
import cn.elravo.svg.SvgDrawables;

import com.norrirel.uikit.widget.NGSVGImageView;
import com.norrirel.uikit.widget.imageview.RoundImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.data.PlayedGameItem;
import com.ct.rantu.business.modules.account.AccountHelper;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.modules.review.pojo.Review;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.util.NumberFormatUtils;
import com.ct.rantu.business.widget.button.ButtonTextView;
import com.ct.rantu.libraries.uikit.displayer.RTRoundImageView;
import com.alralix.export.ImageLoadOptions;
import com.alralix.export.NGImageView;

import java.util.Collection;

public class IndexPlayedGameChildHolder extends com.norrirel.adapter.viewholder.ItemViewHolder implements View.OnClickListener, INotify {

    /**
     * The adapter list and position are recorded in bindData, and onNotify uses them to find and
     * edit the bound item.
     */
    private com.norrirel.adapter.model.AdapterList<PlayedGameItem> adapter;
    private int mPosition;
    /**
     * Game icons are cached in memory and on disk; the avatar options set a loading and a failure
     * placeholder but no empty one.
     */
    final ImageLoadOptions gameIconOptions;
    final ImageLoadOptions avatarOptions;

    private RTRoundImageView gameIcon;

    private RoundImageView userIcon;
    private TextView userName;
    private NGImageView userTitlePicture;
    private TextView userTitle;
    private TextView gameName;
    private TextView gameDescription;
    private ButtonTextView commentButton;

    private TextView userComment;
    private TextView scoreName;
    private TextView scoreValue;
    private TextView likeCount;
    private TextView unlikeCount;
    private TextView replyCount;
    private ImageView likeIcon;
    private ImageView replyIcon;

    private Drawable likeDrawable;
    private Drawable replyDrawable;

    private PlayedGameItem item;

    private PlayedGameClickListener clickListener;

    public IndexPlayedGameChildHolder(View itemView) {
        super(itemView);

        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.loadingResId = R.drawable.bg_default_game_icon;
        builder.emptyResId = R.drawable.bg_default_game_icon;
        builder.failResId = R.drawable.bg_default_game_icon;
        gameIconOptions = builder.build();

        ImageLoadOptions.Builder avatarBuilder = new ImageLoadOptions.Builder();
        avatarBuilder.failResId = R.drawable.user_profile_default_avatar;
        avatarBuilder.loadingResId = R.drawable.user_profile_default_avatar;
        avatarOptions = avatarBuilder.build();

        gameIcon = (RTRoundImageView) itemView.findViewById(R.id.iv_game_icon);

        userIcon = (RoundImageView) itemView.findViewById(R.id.user_icon);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        userTitlePicture = (NGImageView) itemView.findViewById(R.id.user_title_picture);
        userTitle = (TextView) itemView.findViewById(R.id.user_title);

        gameName = (TextView) itemView.findViewById(R.id.tv_game_name);
        gameDescription = (TextView) itemView.findViewById(R.id.tv_game_description);
        commentButton = (ButtonTextView) itemView.findViewById(R.id.btn_comment);

        userComment = (TextView) itemView.findViewById(R.id.user_comment);

        scoreName = (TextView) itemView.findViewById(R.id.comment_tv_score_name);
        scoreValue = (TextView) itemView.findViewById(R.id.comment_tv_score_value);
        likeCount = (TextView) itemView.findViewById(R.id.comment_tv_like_count);
        unlikeCount = (TextView) itemView.findViewById(R.id.comment_tv_unlike_count);
        replyCount = (TextView) itemView.findViewById(R.id.comment_tv_reply_count);
        likeIcon = (ImageView) itemView.findViewById(R.id.comment_iv_like);
        replyIcon = (ImageView) itemView.findViewById(R.id.comment_iv_reply);

        // The like and reply drawables are created once per holder and reused on every bind.
        likeDrawable = SvgDrawables.getDrawable(R.raw.r2_commentlist_like_dis);
        replyDrawable = SvgDrawables.getDrawable(R.raw.r2_commentlist_reply_dis);

        // Both quote marks are tinted with text_light before they are placed in their image views.
        Drawable drawable_left = SvgDrawables.tintDrawable(itemView.getContext(), R.raw.r2_icon_quote_up, R.color.text_light);
        Drawable drawable_right = SvgDrawables.tintDrawable(itemView.getContext(), R.raw.r2_icon_quote_down, R.color.text_light);
        ((NGSVGImageView) itemView.findViewById(R.id.drawable_left)).setImageDrawable(drawable_left);
        ((NGSVGImageView) itemView.findViewById(R.id.drawable_right)).setImageDrawable(drawable_right);

        // The game, comment and score areas are whole containers, and onClick tells them apart by
        // id.
        itemView.findViewById(R.id.game_container).setOnClickListener(this);
        itemView.findViewById(R.id.comment_layout).setOnClickListener(this);
        itemView.findViewById(R.id.score_layout).setOnClickListener(this);
        userIcon.setOnClickListener(this);
        userName.setOnClickListener(this);
        commentButton.setOnClickListener(this);  //评测按钮点击事件

    }

    @Override
    public final void bindData(com.norrirel.adapter.model.AdapterList adapter, int position, Object data) {
        super.bindData(adapter, position, data);
        this.mPosition = position;
        this.adapter = adapter;
    }

    @Override
    public final void onBindItemData(Object data) {
        PlayedGameItem playedGameInfo = (PlayedGameItem) data;
        super.onBindItemData(playedGameInfo);
        item = playedGameInfo;
        Context context = this.itemView.getContext();
        // Without gameInfo the game fields are cleared and the review button is hidden;
        // updateReviewButton is not called in that case, so the button stays hidden.
        if (playedGameInfo.gameInfo != null) {
            gameIcon.setImageURL(playedGameInfo.gameInfo.gameLogo, gameIconOptions);
            gameName.setText(playedGameInfo.gameInfo.gameName);

            CharSequence description;
            // A count of 0 uses its own empty-state string. A count of 12, for example, fills the
            // count string with 12 and then colours the substring "12".
            if (playedGameInfo.reviewCount == 0) {
                description = context.getResources().getString(R.string.game_comment_count_empty);
            } else {
                description = context.getResources().getString(R.string.game_comment_count, playedGameInfo.reviewCount);
            }
            // Only positive counts are highlighted. A negative count, which the decrement in
            // onNotify can produce, keeps the formatted string plain.
            if (playedGameInfo.reviewCount > 0) {
                com.norrirel.uikit.util.span.SpanBuilder spanUtil = new com.norrirel.uikit.util.span.SpanBuilder(context, description);
                spanUtil.setForegroundColor(context.getResources().getColor(R.color.base_assist_1));
                spanUtil.highlight(String.valueOf(playedGameInfo.reviewCount));
                description = spanUtil.spannable;
            }

            gameDescription.setText(description);


            updateReviewButton(context, playedGameInfo.publishStatus);
        } else {
            gameIcon.setImageURL(null);
            gameName.setText(null);
            gameDescription.setText(null);
            commentButton.setVisibility(View.GONE);
        }

        UserSummary user = null;
        if (playedGameInfo.userInfo != null) {
            user = playedGameInfo.userInfo.getSummary();
        }
        // Without a user summary the avatar and nickname are cleared, so a reused card does not
        // show the previous user.
        if (user != null) {
            userIcon.setImageURL(user.getAvatarUrl(), avatarOptions);
            userName.setText(user.getNickname());
        } else {
            userIcon.setImageURL(null);
            userName.setText(null);
        }

        Collection<Equipment> equipments = null;
        if (playedGameInfo.userInfo != null) {
            equipments = playedGameInfo.userInfo.getEquipments();
        }
        int equipSize = equipments != null ? equipments.size() : 0;
        // The title views are hidden first because the holder is reused, and only a type-3
        // equipment makes them visible again.
        userTitlePicture.setVisibility(View.GONE);
        userTitle.setVisibility(View.GONE);
        if (equipSize > 0) {
            // Only the first equipment of type 3 is shown; the loop stops there.
            for (Equipment equipment : equipments) {
                if (equipment.getType() == 3) { // 称号
                    Equipment equitmentTitle = equipment;
                    userTitlePicture.setVisibility(View.VISIBLE);
                    userTitlePicture.setImageURL(equitmentTitle.getStyleImageUrl());
                    userTitle.setVisibility(View.VISIBLE);
                    userTitle.setText(equitmentTitle.getName());
                    break;
                }
            }
        } else {
            userTitlePicture.setVisibility(View.GONE);
            userTitle.setVisibility(View.GONE);
        }

        userComment.setText(playedGameInfo.content);

        //分数和点赞数
        scoreValue.setText(playedGameInfo.userScore);
        likeCount.setText(NumberFormatUtils.formatCount(playedGameInfo.likeCount));
        replyCount.setText(NumberFormatUtils.formatCount(playedGameInfo.replyCount));
        likeIcon.setImageDrawable(likeDrawable);
        replyIcon.setImageDrawable(replyDrawable);

        // The game id falls back to 0 when gameInfo is null, the same fallback that onClick uses.
        StatLog.action("played_show")
                .page("homepage")
                .keyType("gid")
                .keyValue(String.valueOf(playedGameInfo.gameInfo != null ? playedGameInfo.gameInfo.gameId : 0))
                .commit();
    }

    @Override
    public final void onBindItemEvent(Object data, Object listener) {
        super.onBindItemEvent(data, listener);
        // listener must be a PlayedGameClickListener or null; with null, onClick ignores every
        // tap.
        clickListener = (PlayedGameClickListener) listener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These registrations last only while the card is attached and are matched by the
        // unregister calls in onDetachedFromWindow.
        NotificationCenter eventCenter = FrameworkFacade.getInstance().getNotificationCenter();
        eventCenter.register("review_publish", this);
        eventCenter.register("review_detail_update", this);
        eventCenter.register("review_detail_deleted", this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops an off-screen or reused holder from editing an item it no
        // longer shows.
        NotificationCenter eventCenter = FrameworkFacade.getInstance().getNotificationCenter();
        eventCenter.unregister("review_publish", this);
        eventCenter.unregister("review_detail_update", this);
        eventCenter.unregister("review_detail_deleted", this);
    }

    /**
     * Sets the review button's text, enabled state and visibility. It is used both when binding
     * and when a publish notification arrives.
     */
    private void updateReviewButton(Context context, int status) {
        // 需要判断一下登录态
        if (AccountHelper.isLogin()) {
            String commentBtnText = null;
            switch (status) {
                // Statuses 1 and 2 both disable the button and show the already-reviewed text; any
                // other value enables it.
                case 1:
                    commentBtnText = context.getString(R.string.already_reviewed);
                    commentButton.setEnabled(false);
                    break;
                case 2:
                    commentBtnText = context.getString(R.string.already_reviewed);
                    commentButton.setEnabled(false);
                    break;
                default:
                    commentBtnText = context.getString(R.string.need_to_review);
                    commentButton.setEnabled(true);
            }
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setButtonText(commentBtnText);
        } else {
            commentButton.setButtonText(context.getString(R.string.need_to_review));
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.game_container:
                    // The game icon is passed as the source view, and the game id falls back to 0
                    // without gameInfo.
                    clickListener.onGameClick(gameIcon, item.gameInfo != null ? item.gameInfo.gameId : 0);
                    break;
                case R.id.comment_layout:
                // The comment and score areas share one branch and both pass replyIcon as the
                // source view.
                case R.id.score_layout:
                    clickListener.onCommentClick(replyIcon, item);
                    break;
                case R.id.btn_comment://游戏相关 -- 评测按钮
                    clickListener.onCommentButtonClick(item);
                    break;
                case R.id.user_icon:
                case R.id.user_name:
                    clickListener.onUserClick(item.userId);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onNotify(Notification event) {
        // The item is looked up by the position stored in bindData, not by getAdapterPosition.
        PlayedGameItem playedGameItem = adapter.getItem(mPosition);
        if ("review_publish".equals(event.mId)) {
            Bundle bundle = event.bundleData;
            if (bundle != null && playedGameItem != null && playedGameItem.gameInfo != null) {
                Review review = bundle.getParcelable(ModuleReviewDef.BundleKeys.PUBLISHED_REVIEW);
                // Only a review with a positive game id that matches this card's game changes the
                // card.
                if (review != null && review.gameId > 0 && review.gameId == item.gameInfo.gameId) {
                    boolean existReviewContent = !TextUtils.isEmpty(review.content);
                    // A score of "0" counts as no score.
                    boolean existRateScore = !TextUtils.isEmpty(review.userTotalScore) && !"0".equals(review.userTotalScore);

                    // For example, content "fun" with score "8" gives 1, empty content with score
                    // "8" gives 2, and any content with score "0" gives 0.
                    int status = 0;
                    if (existReviewContent && existRateScore) {
                        status = 1;
                    } else if (existRateScore) {
                        status = 2;
                    } else {
                        status = 0;
                    }
                    // The button is updated at once, and the model is changed too, so the rebind
                    // from notifyItemChanged shows the same status and a count raised by one.
                    updateReviewButton(this.itemView.getContext(), status);
                    playedGameItem.publishStatus = status;
                    playedGameItem.reviewCount += 1;
                    adapter.notifyItemChanged(getAdapterPosition());
                }
            }
        } else if ("review_detail_update".equals(event.mId)) {
            Bundle bundle = event.bundleData;
            Review review = (Review) bundle.getParcelable(ModuleReviewDef.BundleKeys.UPDATED_REVIEW);
            // Only the review this card shows is updated, and its like, unlike and reply counts
            // are copied from the notification.
            if (review != null && playedGameItem.reviewId.equals(review.reviewId)) {
                playedGameItem.likeCount = review.likeCount;
                playedGameItem.unlikeCount = review.unlikeCount;
                playedGameItem.replyCount = review.replyCount;
                adapter.notifyItemChanged(getAdapterPosition());
            }
        } else if ("review_detail_deleted".equals(event.mId)) {
            Bundle bundle = event.bundleData;
            // A missing bundle or an empty id leaves the card unchanged.
            String reviewId = bundle != null ? bundle.getString(ModuleReviewDef.BundleKeys.REVIEW_ID) : null;
            if (!TextUtils.isEmpty(reviewId) && playedGameItem != null && reviewId.equals(playedGameItem.reviewId)) {
                // The count is lowered in the model and the rebind then shows it, highlighted only
                // while it stays above 0.
                playedGameItem.reviewCount -= 1;
                adapter.notifyItemChanged(getAdapterPosition());
            }
        }

    }
}
