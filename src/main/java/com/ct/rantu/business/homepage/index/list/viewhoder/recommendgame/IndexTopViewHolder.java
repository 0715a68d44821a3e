/*
 * Shows the header card of the recommended-game list, styled as an editor pick or as a plain card
 * depending on bizType, with either a background video or a background image. onCreateView builds
 * the image options. onBindItemData styles the header, creates the RTVideoView the first time it
 * is needed and starts or stops it, applies title colours from extInfo, and fills the score,
 * review and category. onBindItemEvent wires debounced clicks to an IndexListItemClickListener.
 * Attach and detach resume or pause the video and open or close a ListVisibilityEvent subscription
 * handled by PlaybackStateAction, so the two calls must come in pairs.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.imageview.SquareImageView;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.event.ListVisibilityEvent;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameExtraInfo;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.business.util.FontManager;
import com.ct.rantu.business.util.RxEventBus;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.business.widget.apollo.ApolloVersionStore;
import com.ct.rantu.business.widget.apollo.VideoOptions;
import com.ct.rantu.business.widget.apollo.VideoPlayerManager;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.elravo.model.user.UserEquipmentInfo;
import com.elravo.model.user.UserSummary;

import rx.Subscription;

public class IndexTopViewHolder extends ItemViewHolder {
    private NGTextView recommendDateText;

    private NGTextView fromText;
    private NGSVGImageView moreIcon;
    private View cardContainer;
    private TextView titleText;
    SquareImageView videoPicture;
    private NGTextView gameScore;
    private NGTextView gameLabel;
    private LinearLayout recommendReviewLayout;
    private NGImageView userIcon;
    private TextView userName;
    private TextView userEquipmentText;
    private NGImageView userTitleIcon;
    private NGTextView userComment;
    private ViewGroup topContainer;
    private View gameScoreContainer;

    /**
     * Built in onCreateView and used only for the background image in videoPicture.
     */
    DisplayOptions imageOptions;

    /**
     * Created on the first bind that has a background video, then reused; when a later item has no
     * video it is hidden rather than removed.
     */
    RTVideoView videoView;
    /**
     * A new subscription is made on each attach and ended on detach.
     */
    private Subscription subscription;

    public IndexTopViewHolder(View itemView) {
        super(itemView);
        recommendDateText = (NGTextView)findView(R.id.tv_recommend_date);
        fromText = (NGTextView)findView(R.id.recomment_from_text);
        moreIcon = (NGSVGImageView)findView(R.id.more_icon);
        cardContainer = findView(R.id.card_container);
        titleText = (TextView)findView(R.id.title);
        videoPicture = (SquareImageView)findView(R.id.video_picture);
        gameScore = (NGTextView)findView(R.id.game_score);
        gameScore.setTypeface(FontManager.InstanceHolder.getInstance().numberBoldFont);
        gameLabel = (NGTextView)findView(R.id.game_label);
        gameScoreContainer = findView(R.id.game_score_container);
        recommendReviewLayout = (LinearLayout)findView(R.id.game_recommend_review);
        userIcon = (NGImageView)findView(R.id.user_icon);
        userName = (TextView)findView(R.id.user_name);
        userEquipmentText = (TextView)findView(R.id.tv_user_equipment);
        userTitleIcon = (NGImageView)findView(R.id.user_title_picture);
        userComment = (NGTextView)findView(R.id.user_comment);
        topContainer = (ViewGroup)findView(R.id.ll_top_container);
    }

    @Override
    public void onCreateView(View item) {
        super.onCreateView(item);

        // One rounded-corner drawable stands in while loading, on failure and for an empty URL.
        Drawable  drawable = DrawableCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_list_img_conner);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.drawableOnLoading = drawable;
        builder.drawableOnFail = drawable;
        builder.drawableForEmptyUri = drawable;
        builder.requestOpt = new ImageUrlOption(this);
        imageOptions = builder.build();
    }

    @Override
    public void onBindItemData(Object data) {
        RecommendGameInfo recommendGameInfo = (RecommendGameInfo)data;
        super.onBindItemData(recommendGameInfo);
        this.mData = recommendGameInfo;
        // Without a gameInfo nothing is bound, so the card keeps its previous content.
        if (recommendGameInfo != null && recommendGameInfo.gameInfo != null) {
            // When extInfo is null, the header style, video, background and colours all keep the
            // values from the previous bind.
            if (recommendGameInfo.extInfo != null) {
                RecommendGameExtraInfo extInfo = recommendGameInfo.extInfo;
                // The bizType is matched ignoring case; every style property is set in both
                // branches, because the holder may last have shown the other style.
                if ("EDITOR_GAME".equalsIgnoreCase(recommendGameInfo.bizType)) {
                    recommendDateText.setVisibility(View.VISIBLE);
                    recommendDateText.setText(extInfo.smallTitle);
                    // TextView.setTextSize(float) takes scaled pixels, so this is 22sp, and 14sp
                    // in the other branch.
                    fromText.setTextSize(22);
                    fromText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_1st));
                    fromText.setTypeface(Typeface.DEFAULT_BOLD);
                    fromText.setText("今日推荐");
                } else {
                    recommendDateText.setVisibility(View.GONE);
                    fromText.setTextSize(14);
                    fromText.setTypeface(Typeface.DEFAULT);
                    fromText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_3rd));
                    String title = !TextUtils.isEmpty(recommendGameInfo.title) ? recommendGameInfo.title
                            : itemView.getContext().getResources().getString(R.string.recommend_from_editor);
                    fromText.setText(title);
                }
                if (!TextUtils.isEmpty(extInfo.bigBackVideo)) {
                    // The player is created only once per holder and then reused on later binds.
                    if (videoView == null) {
                        Point point = ViewUtils.getScreenSize(itemView.getContext());
                        videoView = new RTVideoView(itemView.getContext());
                        // The player is square and inset 18dp on each side; for example, a 1080px
                        // screen at density 3 gives 1080 − 2×54 = 972px a side.
                        int width = point.x - ViewUtils.dpToPx(itemView.getContext(), 18.0F) * 2;
                        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
                        videoView.setLayoutParams(param);
                        // Inserted at index 1, so it is drawn above the container's first child
                        // and below any later ones.
                        topContainer.addView(videoView, 1);
                        videoView.setOnCompletionListener(new VideoCompletionListener(this));
                        videoView.setOnErrorListener(new VideoErrorListener(this));
                        // The player does not take clicks itself.
                        videoView.setClickable(false);
                    }
                    videoView.setVisibility(View.VISIBLE);
                    VideoOptions videoOptions = new VideoOptions();
                    // The playback progress bar is hidden for this background video.
                    videoOptions.progressVisible = false;
                    videoOptions.pageUrl = "";
                    videoView.setVideoPlayData(videoOptions);
                    videoView.setVideoURI(Uri.parse(extInfo.bigBackVideo));
                    // Playback starts again on every bind that has a video.
                    videoView.start();
                } else {
                    // With no video, any existing player is stopped and hidden, and the background
                    // image is shown instead.
                    if (videoView != null) {
                        if (videoView.videoView != null) {
                            // How playback stops depends on ApolloVersionStore: either
                            // stopPlayback is called directly, or a message is posted to the
                            // player manager's release handler if one exists.
                            if (ApolloVersionStore.isLocalVersionCurrent()) {
                                videoView.videoView.stopPlayback();
                            } else {
                                VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
                                if (videoPlayerManager.releaseHandler != null) {
                                    videoPlayerManager.releaseHandler.sendEmptyMessage(1);
                                }
                            }
                        }
                        videoView.setVisibility(View.GONE);
                    }
                    // The background image is set only in this branch, so a card with a video
                    // leaves videoPicture unchanged.
                    videoPicture.setImageURL(extInfo.bigBackImage, imageOptions);
                }
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // the catch then leaves the current colours, and a bad title colour also skips
                // setting the subtitle colour.
                try {
                    // An empty colour string falls back to white; a value such as "#FF8800" is
                    // parsed.
                    titleText.setTextColor(TextUtils.isEmpty(extInfo.bigBackImageTileColor) ? Color.WHITE : Color.parseColor(extInfo.bigBackImageTileColor));
                    gameLabel.setTextColor(TextUtils.isEmpty(extInfo.bigBackImageSubTitleColor) ? Color.WHITE : Color.parseColor(extInfo.bigBackImageSubTitleColor));
                } catch (Exception ex) {
                }
            }
            titleText.setText(recommendGameInfo.gameInfo.gameName);
            boolean hasGameAttitude = recommendGameInfo.gameInfo.attitudeCount > 0;
            // With zero attitudes, the whole score container is hidden and no replacement text is
            // shown.
            gameScoreContainer.setVisibility(hasGameAttitude ? View.VISIBLE : View.GONE);
            if (hasGameAttitude) {
                // For example, a recommendRate of 92 gives "92%", sized at 14dp with the percent
                // sign styled separately.
                SpanBuilder spanBuilder = new SpanBuilder(itemView.getContext(), recommendGameInfo.gameInfo.recommendRate + "%");
                spanBuilder.setTextSize(DeviceUtil.dpToPx(itemView.getContext(), 14.0F));
                spanBuilder.sizeFirst("%");
                gameScore.setText(spanBuilder.text);
            }

            // The review block appears only when the item carries comment text.
            if(!TextUtils.isEmpty(recommendGameInfo.content)) {
                recommendReviewLayout.setVisibility(View.VISIBLE);
                UserSummary userSummary = recommendGameInfo.userInfo.summary;
                // The main equipment, if any, supplies both the title icon and the equipment name.
                UserEquipmentInfo userEquipmentInfo = UserProfileUtil.findMainEquipment(recommendGameInfo.userInfo);
                if (userEquipmentInfo != null) {
                    userTitleIcon.setVisibility(View.VISIBLE);
                    userTitleIcon.setImageURL(userEquipmentInfo.styleImgUrl);
                    userEquipmentText.setVisibility(View.VISIBLE);
                    userEquipmentText.setText(userEquipmentInfo.name);
                } else {
                    userTitleIcon.setVisibility(View.GONE);
                    userEquipmentText.setVisibility(View.GONE);
                }
                userIcon.setImageURL(userSummary.avatar);
                userName.setText(TextUtils.isEmpty(userSummary.nickName) ? "" : userSummary.nickName);
                userComment.setText(TextUtils.isEmpty(recommendGameInfo.content) ? "" : recommendGameInfo.content);
            } else {
                recommendReviewLayout.setVisibility(View.GONE);
            }

            // The category label is shown only when the game has a category object.
            boolean hasCategory =  recommendGameInfo.gameInfo.gameCategory != null;
            gameLabel.setVisibility(hasCategory ? View.VISIBLE : View.GONE);
            if (hasCategory) {
                gameLabel.setText(itemView.getContext().getResources().getString(R.string.game_category, recommendGameInfo.gameInfo.gameCategory.cateName));
            }
        }
    }

    @Override
    public void onBindItemEvent(Object data, Object listener) {
        RecommendGameInfo recommendGameInfo = (RecommendGameInfo)data;
        // Nothing is attached unless the listener is an IndexListItemClickListener and the data is
        // not null.
        if (recommendGameInfo != null && listener instanceof  IndexListItemClickListener) {
            IndexListItemClickListener clickListener = (IndexListItemClickListener) listener;
            TopContentClickListener contentClickListener = new TopContentClickListener(this, clickListener, recommendGameInfo);
            // The whole card container reports content clicks.
            ClickDebouncer.setDebouncedClickListener(cardContainer, contentClickListener);
            ClickDebouncer.setDebouncedClickListener(moreIcon, new TopMoreClickListener(this, clickListener, recommendGameInfo));
            ClickDebouncer.setDebouncedClickListener(userIcon, new TopUserIconClickListener(this, recommendGameInfo, clickListener));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoView != null) {
            // Resumes a player left from an earlier bind.
            videoView.start();
        }
        // A new subscription is made on every attach, so each attach must be matched by a detach
        // that ends it.
        subscription = RxEventBus.getInstance().observeEvents(ListVisibilityEvent.class).subscribe(new PlaybackStateAction(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoView != null) {
            // The player is paused rather than released, so the next attach can resume it.
            videoView.pause();
        }
        // The isUnsubscribed check keeps a repeated detach from unsubscribing twice.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
