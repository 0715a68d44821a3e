/*
 * Binds one game entry of the subject list: new-flag icon, name, optional score, cover image,
 * screenshot count, the first review, a category label and a video tag on the cover.
 * onBindItemEvent attaches debounced click listeners for the cover, the content area and the album
 * count. While the row is attached to the window it listens for HomepageEvent on the event bus. On
 * detach it drops that subscription and removes any inline video player that is not full screen.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.imageview.DrawableTagHintImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.data.model.GameReview;
import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
import com.ct.rantu.business.homepage.index.event.HomepageEvent;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.util.FontManager;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.business.widget.game.GameRecommendReview;
import com.alralix.export.DisplayOptions;

import cn.elravo.svg.SvgDrawables;

public class GameSubjectDetailViewHolder extends ItemViewHolder {
    private NGTextView labelView, photoAlbumView;
    private ImageView newIcon;
    private TextView scoreView, titleView;
    /**
     * The cover image; it also shows a play tag when the game has videos.
     */
    DrawableTagHintImageView videoPicture;
    private View scoreContainer;

    private GameRecommendReview recommendReview;

    /**
     * Set on each attach and released on detach.
     */
    private rx.Subscription subscription;

    /**
     * Created once per holder and reused for every attach.
     */
    private rx.functions.Action1<? super HomepageEvent> eventSubscriber = new HomepageEventAction(this);

    /**
     * Set on each bind to whether the game has at least one video.
     */
    boolean hasVideo;

    /**
     * 配置视频封面的图片加载选项
     */
    private DisplayOptions imageOptions;

    public GameSubjectDetailViewHolder(View itemView) {
        super(itemView);

        // White placeholders cover loading, failure and an empty URL alike.
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.imageResOnLoading = R.color.white;
        builder.imageResOnFail = R.color.white;
        builder.imageResForEmptyUri = R.color.white;
        imageOptions = builder.build();

        newIcon = (ImageView)itemView.findViewById(R.id.new_icon);
        titleView = (TextView)itemView.findViewById(R.id.title);

        videoPicture = (DrawableTagHintImageView)itemView.findViewById(R.id.video_picture);
        Drawable videoTagDrawable = SvgDrawables.getDrawable(R.raw.r2_btn_videoplay);
        videoPicture.setTagDrawable(videoTagDrawable);

        photoAlbumView = (NGTextView)itemView.findViewById(R.id.photo_album);

        scoreView = (TextView)itemView.findViewById(R.id.game_score);
        labelView = (NGTextView)itemView.findViewById(R.id.game_label);
        scoreContainer = itemView.findViewById(R.id.game_score_container);

        recommendReview = (GameRecommendReview)itemView.findViewById(R.id.game_recommend_review);

        NGTextView label = (NGTextView)itemView.findViewById(R.id.fire_value);
        // Negative skew slants the fire_value text.
        label.getPaint().setTextSkewX(-0.25f);

        photoAlbumView.setTypeface(FontManager.InstanceHolder.getInstance().numberMediumFont);
        Typeface typeface = FontManager.InstanceHolder.getInstance().numberBoldFont;
        scoreView.setTypeface(typeface, Typeface.ITALIC);
        labelView.setTypeface(typeface);
    }

    @Override
    public final void onBindItemData(Object data) {
        SubjectGameItem subjectItemData = (SubjectGameItem) data;
        super.onBindItemData(subjectItemData);
        mData = subjectItemData;
        if (subjectItemData != null) {
            // Only flag 1 shows the icon; any other value hides it.
            if (subjectItemData.game.flag == 1) {
                newIcon.setVisibility(View.VISIBLE);
            } else {
                newIcon.setVisibility(View.GONE);
            }

            titleView.setText(subjectItemData.game.gameName);

            // A null score, an empty string or exactly "0" hides the score; e.g. "8.5" shows it,
            // while "0" hides the whole container.
            boolean hasScore = subjectItemData.score != null && !TextUtils.isEmpty(subjectItemData.score.totalScore) && !"0".equals(subjectItemData.score.totalScore);

            scoreContainer.setVisibility(hasScore ? View.VISIBLE : View.GONE);
            if (hasScore) {
                scoreView.setText(subjectItemData.score.totalScore);
            }

            videoPicture.setImageURL(subjectItemData.game.gameZoneImg, imageOptions);
            // 专辑/相册的张数
            photoAlbumView.setText(String.valueOf(subjectItemData.game.gameImgs.size()));

            // Only the first review is shown, and an empty list hides the review view.
            if (!subjectItemData.reviews.isEmpty()) {
                GameReview
                        review = subjectItemData.reviews.get(0);
                bindReview(review);
            } else {
                recommendReview.setVisibility(View.GONE);
            }

            // The label shows only when a category exists and its name is non-empty.
            boolean hasTags = subjectItemData.game.cate != null && !TextUtils.isEmpty(subjectItemData.game.cate.cateName);
            labelView.setVisibility(hasTags ? View.VISIBLE : View.GONE);
            if (hasTags) {
                labelView.setText(subjectItemData.game.cate.cateName);
            }

            hasVideo = subjectItemData.game.videos.size() > 0;
            if (hasVideo) {
                videoPicture.setShowTag(true);
            } else {
                videoPicture.setShowTag(false);
            }
        }
    }

    @Override
    public final void onBindItemEvent(Object data, Object extraData) {
        final SubjectGameItem
                subjectItemData = (SubjectGameItem) data;
        // extraData is expected to be the GameActionListener registered for this view type.
        final GameActionListener gameActionListener = (GameActionListener) extraData;
        // 下面需要用到position，所以先缓存当前的position
        final int position = getLayoutPosition();

        // All three listeners get the same item and cached position, registered through
        // ClickDebouncer.
        ClickDebouncer.setDebouncedClickListener(videoPicture, new VideoPictureClickListener(this, gameActionListener, position, subjectItemData));

        ClickDebouncer.setDebouncedClickListener(itemView.findViewById(R.id.video_content), new VideoContentClickListener(this, subjectItemData, gameActionListener, position));

        ClickDebouncer.setDebouncedClickListener(photoAlbumView, new PhotoAlbumClickListener(this, gameActionListener, position, subjectItemData));
    }

    final void bindReview(GameReview review) {
        // Review text decides visibility, but the review data is bound either way.
        boolean hasReview = !TextUtils.isEmpty(review.content);
        recommendReview.setVisibility(hasReview ? View.VISIBLE : View.GONE);

        UserSummary summary = review.user.getSummary();
        GameRecommendReview.ReviewData reviewData = recommendReview.new ReviewData(summary.getAvatarUrl(), summary.getNickname(), "", review.content);
        // The first title-type equipment supplies the title text and icon; break stops at it.
        for (Equipment equipment : review.user.getEquipments()) {
            if (equipment.getType() == Equipment.TYPE_TITLE) {
                reviewData
                        .userTitle = equipment.getName();
                reviewData.titleIconUrl = equipment.getStyleImageUrl();
                break;
            }
        }
        recommendReview.setData(reviewData);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh subscription is taken on each attach, feeding the shared eventSubscriber.
        subscription = RxEventBus.getInstance().observeEvents(HomepageEvent.class).subscribe(eventSubscriber);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check avoids unsubscribing when no subscription exists yet or it was already
        // released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // 移除非全屏播放的视频控件
        View closureView = itemView.findViewWithTag(RTVideoView.class.getName());
        if (closureView instanceof RTVideoView && closureView != null) {
            RTVideoView apolloPlayer = (RTVideoView)closureView;
            // A full-screen player is left in place; only an inline one is removed.
            if (!apolloPlayer.isFullScreen()) {
                ((ViewGroup)itemView).removeView(apolloPlayer);
                // Re-enables the cover so it can be tapped again after the inline player is gone.
                videoPicture.setEnabled(true);
            }
        }
    }
}
