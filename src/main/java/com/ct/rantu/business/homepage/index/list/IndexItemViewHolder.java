/*
 * Binds one home-page recommended-game section, an IndexSection whose data is a RecommendGameInfo,
 * into a card with a tag line, title, optional score, poster, optional category label and optional
 * first player review, and logs a show event on each bind. setListener wires click helpers on the
 * header, poster, video area, more icon and reviewer avatar to the OnIndexItemActionListener.
 * While attached to the window the holder listens for IndexEvent on the MessageBus, and on detach
 * it unsubscribes and removes any inline RTVideoView that is not in full screen. start() fulfils
 * AutoPlayable by asking the listener to play only when the poster shows its play tag and lies
 * fully inside the visible band.
 */
package com.ct.rantu.business.homepage.index.list;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.imageview.DrawableTagHintImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.common.MessageBus;
import com.ct.rantu.business.common.click.TextViewClickHelper;
import com.ct.rantu.business.common.font.FontManager;
import com.ct.rantu.business.homepage.index.data.model.GameScore;
import com.ct.rantu.business.homepage.index.event.IndexEvent;
import com.ct.rantu.business.homepage.index.model.section.GameReview;
import com.ct.rantu.business.homepage.index.model.section.IndexSection;
import com.ct.rantu.business.homepage.index.model.section.RecommendGameInfo;
import com.ct.rantu.business.modules.user.helper.EquipmentHelper;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.alralix.export.ImageLoadOptions;
import com.alralix.export.NGImageView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 首页视频游戏ViewHolder
 */
public class IndexItemViewHolder extends ItemViewHolder implements AutoPlayable {

    /**
     * 游戏推荐标题
     */
    private LinearLayout topLinearLayout;
    private NGTextView recommendFromText;
    private NGSVGImageView moreIcon;
    private TextView titleText;
    /**
     * 游戏图片
     */
    private DrawableTagHintImageView videoPicture;
    private NGTextView gameScoreText;
    private NGTextView gameLabelText;
    private View gameScoreContainer;

    /**
     * 视频内容
     */
    RelativeLayout videoContent;
    private LinearLayout gameRecommendReview;
    /**
     * 用户头像
     */
    private NGImageView userIcon;
    private TextView userNameText;
    /**
     * 玩家装备
     */
    private TextView userEquipmentText;
    /**
     * 用户勋章图片
     */
    private NGImageView userTitlePicture;
    /**
     * 玩家的评测内容
     */
    private NGTextView userCommentText;

    /**
     * Built once in the constructor with light grey for loading, empty and failed states, and
     * reused for every poster this holder loads.
     */
    private ImageLoadOptions imageOptions;
    // 是否有专题标签
    private boolean hasTopicTag;
    /**
     * Window y in pixels just below the toolbar and status bar; start() requires the poster's top
     * edge at or below this value.
     */
    private int topBoundary;
    /**
     * Screen height minus the navigation bar; start() requires the poster's top to be at most this
     * minus the poster height, so its bottom edge also fits.
     */
    private int bottomBoundary;
    /**
     * Live only between onAttachedToWindow and onDetachedFromWindow.
     */
    private Subscription subscription;

    public IndexItemViewHolder(View itemView) {
        super(itemView);

        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder();

        builder.failColorRes = R.color.default_colour_light_grey;
        builder.loadingColorRes = R.color.default_colour_light_grey;
        builder.emptyColorRes = R.color.default_colour_light_grey;

        imageOptions = builder.build();

        topLinearLayout = (LinearLayout) findView(R.id.top_linear_layout);
        recommendFromText = (NGTextView) findView(R.id.recomment_from_text);
        moreIcon = (NGSVGImageView) findView(R.id.more_icon);
        moreIcon.setImageDrawable(cn.elravo.svg.SvgDrawables.tintDrawable(itemView.getContext(), R.raw.r2_mylise_more_icon, R.color.text_3rd));
        titleText = (TextView) findView(R.id.title);
        videoPicture = (DrawableTagHintImageView) findView(R.id.video_picture);
        // The play-button overlay; its visibility (showTag) is set per bind from the game's topics
        // and is the first gate checked in start().
        videoPicture.setTagDrawable(cn.elravo.svg.SvgDrawables.getDrawable(R.raw.r2_btn_videoplay));
        gameScoreText = (NGTextView) findView(R.id.game_score);
        gameLabelText = (NGTextView) findView(R.id.game_label);
        gameScoreContainer = findView(R.id.game_score_container);
        videoContent = (RelativeLayout) findView(R.id.video_content);
        gameRecommendReview = (LinearLayout) findView(R.id.game_recommend_review);
        userIcon = (NGImageView) findView(R.id.user_icon);
        userNameText = (TextView) findView(R.id.user_name);
        userEquipmentText = (TextView) findView(R.id.tv_user_equipment);
        userTitlePicture = (NGImageView) findView(R.id.user_title_picture);
        userCommentText = (NGTextView) findView(R.id.user_comment);

        Drawable drawableLeft = cn.elravo.svg.SvgDrawables.tintDrawable(itemView.getContext(), R.raw.r2_icon_quote_up, R.color.text_light);
        Drawable drawableRight = cn.elravo.svg.SvgDrawables.tintDrawable(itemView.getContext(), R.raw.r2_icon_quote_down, R.color.text_light);

        NGSVGImageView textLeftView = (NGSVGImageView) findView(R.id.drawable_left);
        textLeftView.setImageDrawable(drawableLeft);
        NGSVGImageView textRightView = (NGSVGImageView) findView(R.id.drawable_right);
        textRightView.setImageDrawable(drawableRight);

        gameScoreText.setTypeface(FontManager.getInstance().numberTypeface, Typeface.ITALIC);
        // For example, a 144 px toolbar and a 72 px status bar give topBoundary 216; a 1920 px
        // screen with a 120 px navigation bar gives bottomBoundary 1800.
        topBoundary = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tool_bar_height)
                + DeviceUtil.getStatusBarHeight(itemView.getContext());
        int navigationBarHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
        bottomBoundary = DeviceUtil.getScreenHeight() - navigationBarHeight;
    }

    @Override
    public void bindData(Object data) {
        IndexSection indexSection = (IndexSection) data;
        super.bindData(indexSection);
        // Stored so that start() can later read the bound section without a fresh bind.
        mData = indexSection;
        if (indexSection != null && indexSection.data != null) {
            RecommendGameInfo gameContentInfo = (RecommendGameInfo) indexSection.data;
            String tagName = gameContentInfo.tagName;
            // A null or empty tag name falls back to the recommend_from_editor string, so the
            // header line is never left blank.
            if (TextUtils.isEmpty(tagName)) {
                tagName = itemView.getContext().getResources().getString(R.string.recommend_from_editor);
            }
            recommendFromText.setText(tagName);
            titleText.setText(gameContentInfo.gameName);
            GameScore gameScore = gameContentInfo.gameScore;
            // The score shows only when present, non-empty and not the literal "0": "8.5" shows
            // the container, while null, "" or "0" hide it.
            boolean hasScore = (gameScore != null) && !TextUtils.isEmpty(gameScore.totalScore) && !"0".equals(gameScore.totalScore);
            gameScoreContainer.setVisibility(hasScore ? View.VISIBLE : View.GONE);
            if (hasScore) {
                gameScoreText.setText(gameScore.totalScore);
            }
            String posterImgUrl = gameContentInfo.gameInfo.gamePosterImg4VersionB;
            videoPicture.setImageURL(posterImgUrl, imageOptions);
            List<GameReview> review = gameContentInfo.reviews;
            // Only the first review is ever displayed, and only when the list is non-empty and
            // that review's content is non-empty; otherwise the whole review block is hidden.
            boolean hasReview = (review != null) && (!review.isEmpty());
            if (hasReview) {
                hasReview = !TextUtils.isEmpty(review.get(0).content);
            }
            if (hasReview) {
                // 玩家评测信息
                GameReview userReview = review.get(0);
                gameRecommendReview.setVisibility(View.VISIBLE);
                bindUserReview(userReview);
            } else {
                gameRecommendReview.setVisibility(View.GONE);
            }

            boolean hasGameCate = (gameContentInfo.category != null) && !TextUtils.isEmpty(gameContentInfo.category.cateName);
            gameLabelText.setVisibility(hasGameCate ? View.VISIBLE : View.GONE);
            if (hasGameCate) {
                gameLabelText.setText(gameContentInfo.category.cateName);
            }

            List<?> tags = gameContentInfo.topics;
            // The play tag is shown only for games with at least one topic, and start() autoplays
            // only when that tag is showing.
            hasTopicTag = (tags != null && tags.size() > 0);
            if (hasTopicTag) {
                videoPicture.setShowTag(true);
            } else {
                videoPicture.setShowTag(false);
            }

            int tagType = gameContentInfo.tagType;
            // Logged on every bind, so a recycled holder that is rebound logs the show again.
            StatLog.action("rtrec_show")
                    .page("homepage")
                    .itemType("gid")
                    .itemId(String.valueOf(gameContentInfo.gameId))
                    .put("tagType", String.valueOf(tagType))
                    .commit();
        }
    }

    /**
     * Requires review.user to be non-null. The equipment picture and name are shown or hidden
     * together, and null nickname or content become an empty string so that no text from a
     * previous bind remains.
     */
    void bindUserReview(GameReview review) {
        UserSummary userSummary = review.user.getSummary();
        // 有装备时展示装备图片和名称，否则隐藏这两个控件
        Equipment equipment = EquipmentHelper.getEquipment(review.user);
        if (equipment != null) {
            userTitlePicture.setVisibility(View.VISIBLE);
            userTitlePicture.setImageURL(equipment.getStyleImageUrl());
            userEquipmentText.setVisibility(View.VISIBLE);
            userEquipmentText.setText(equipment.getName());
        } else {
            userTitlePicture.setVisibility(View.GONE);
            userEquipmentText.setVisibility(View.GONE);
        }
        userIcon.setImageURL(userSummary.getAvatarUrl());
        userNameText.setText(TextUtils.isEmpty(userSummary.getNickname()) ? "" : userSummary.getNickname());
        userCommentText.setText(TextUtils.isEmpty(review.content) ? "" : review.content);
    }

    @Override
    public void setListener(Object data, Object listener) {
        IndexSection indexSection = (IndexSection) data;
        // With a null section or null data no click listeners are set at all.
        if (indexSection != null && indexSection.data != null) {
            OnIndexItemActionListener action = (OnIndexItemActionListener) listener;
            RecommendGameInfo gameContentInfo = (RecommendGameInfo) indexSection.data;
            // Each listener receives this holder together with the data it needs from this bind.
            TextViewClickHelper.setClickListener(topLinearLayout, new TopLayoutClickListener(this, action, indexSection));
            TextViewClickHelper.setClickListener(videoPicture, new VideoPictureClickListener(this, gameContentInfo, action, indexSection));
            TextViewClickHelper.setClickListener(videoContent, new VideoContentClickListener(this, action, indexSection));
            TextViewClickHelper.setClickListener(moreIcon, new MoreIconClickListener(this, action, gameContentInfo));
            TextViewClickHelper.setClickListener(userIcon, new UserIconClickListener(this, gameContentInfo, action));
        }
    }

    /**
     * Created once per holder, so every attach subscribes the same action instance.
     */
    private Action1<? super IndexEvent> eventAction = new IndexEventAction(this);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaced on each attach; the matching unsubscribe happens in onDetachedFromWindow.
        subscription = MessageBus.getInstance().toObservable(IndexEvent.class).subscribe(eventAction);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The guard avoids unsubscribing twice when no subscription exists or it has already
        // ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // 如果RTVideoView存在，则可能是点击了播放，只是简单的移除RTVideoView
        View videoView = itemView.findViewWithTag(RTVideoView.class.getName());
        // The inline player is found by a tag equal to its class name, the same lookup that
        // start() uses.
        if (videoView != null && videoView instanceof RTVideoView) {
            RTVideoView realVideoView = (RTVideoView) videoView;
            // 如果不是全屏的话，就是说明用户并没有去在全屏里面播放，而是在窄屏里面播放
            if (!realVideoView.isFullScreen()) {
                ((ViewGroup) itemView).removeView(realVideoView);
                // Re-enables the poster after the inline player is removed. A full-screen player
                // is left in place.
                videoPicture.setEnabled(true);
            }
        }
    }

    @Override
    public boolean start() {
        // showTag is true only when the bound game has topics.
        if (videoPicture.showTag) {
            int[] location = new int[2];
            // location[1] is the poster's top y in window coordinates. With topBoundary 216,
            // bottomBoundary 1800 and a 600 px poster, playback may start only for y between 216
            // and 1200.
            videoPicture.getLocationInWindow(location);

            // 游戏图片完整处于工具栏与导航栏之间时才自动播放
            if (location[1] >= topBoundary && location[1] <= (bottomBoundary - videoPicture.getHeight())) {
                // 已经有播放器了就不启动播放
                View videoView = itemView.findViewWithTag(RTVideoView.class.getName());
                // An existing player counts as success, so no second player is started.
                if (videoView != null) {
                    return true;
                }

                if (mData != null) {
                    IndexSection indexSection = (IndexSection) mData;
                    RecommendGameInfo recommendGameInfo = (RecommendGameInfo) indexSection.data;
                    OnIndexItemActionListener action = (OnIndexItemActionListener) mListener;
                    // True is returned only after handing playback to the listener; a null section
                    // or listener falls through to false.
                    if (action != null) {
                        action.playVideo(videoPicture, recommendGameInfo);
                        StatLog.action("video_autoplay")
                                .page("homepage")
                                .itemType("gid")
                                .itemId(String.valueOf(recommendGameInfo.gameId))
                                .commit();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
