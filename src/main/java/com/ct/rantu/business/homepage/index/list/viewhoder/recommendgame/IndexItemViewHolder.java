/*
 * Shows one recommended-game card in the index list and can start its video inline. onCreateView
 * builds the image display options once, and onBindItemData then fills the views from a
 * RecommendGameInfo and records hasVideo. onBindItemEvent attaches debounced click listeners that
 * forward to an IndexListItemClickListener. start, reached through VideoPlayItem, asks that
 * listener to play inline only when the thumbnail lies wholly inside the visible band.
 * onDetachedFromWindow removes the inline player, drops the subscription and unlocks the icon
 * bitmap; because holders are recycled, bind sets optional views visible or gone in both branches.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.imageview.SquareImageView;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.business.util.FontManager;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.alralix.core.AlraLixImpl;
import com.alralix.export.DisplayOptions;
import com.alralix.export.ImageSize;
import com.alralix.export.NGBitmapChecker;
import com.alralix.export.NGImageView;
import com.alralix.export.RoundedBitmapDisplayer;
import com.elravo.model.user.UserEquipmentInfo;
import com.elravo.model.user.UserSummary;

import rx.Subscription;

public class IndexItemViewHolder extends ItemViewHolder implements VideoPlayItem {
    private NGTextView fromText;
    private NGSVGImageView moreIcon;
    private TextView titleText;
    /**
     * Anchor view passed to onVideoClicked from start(), and re-enabled on detach after an inline
     * player is removed.
     */
    SquareImageView videoPicture;
    private NGSVGImageView videoIcon;
    /**
     * Shown only when the item has no back image; the bitmap of its drawable is unlocked on
     * detach.
     */
    NGImageView gameIcon;
    private NGTextView gameScore;
    private NGTextView fireValue;
    private NGTextView gameLabel;
    private LinearLayout recommendReviewLayout;
    private NGImageView userIcon;
    private TextView userName;
    private TextView userEquipmentText;
    private NGImageView userTitleIcon;
    private NGTextView userComment;
    private View gameContentView;

    /**
     * Built in onCreateView, so onBindItemData must not run before it.
     */
    private DisplayOptions imageOptions;

    /**
     * Released and set to null on detach, so a later detach does not unsubscribe it a second time.
     */
    Subscription subscription;
    /**
     * Together with minVisibleTop, this bounds in window pixels the band below the status bar and
     * toolbar and above the navigation bar; start() plays only when the thumbnail fits wholly
     * inside it.
     */
    private int maxVisibleBottom;
    private int minVisibleTop;
    /**
     * True when the bound item has a non-empty videoUrl; VideoClickListener reads it at click time
     * to choose between video and content handling.
     */
    boolean hasVideo;

    public IndexItemViewHolder(View itemView) {
        super(itemView);

        fromText = (NGTextView)findView(R.id.recomment_from_text);
        moreIcon = (NGSVGImageView)findView(R.id.more_icon);
        titleText = (TextView)findView(R.id.title);
        videoPicture = (SquareImageView)findView(R.id.video_picture);
        videoIcon = (NGSVGImageView)findView(R.id.iv_video_icon);
        gameIcon = (NGImageView) findView(R.id.iv_game_icon);
        gameScore = (NGTextView)findView(R.id.game_score);
        // The typeface does not depend on item data, so it is set once per holder rather than on
        // every bind.
        gameScore.setTypeface(FontManager.InstanceHolder.getInstance().numberBoldFont);
        fireValue = (NGTextView)findView(R.id.fire_value);
        gameLabel = (NGTextView)findView(R.id.game_label);
        recommendReviewLayout = (LinearLayout)findView(R.id.game_recommend_review);
        userIcon = (NGImageView)findView(R.id.user_icon);
        userName = (TextView)findView(R.id.user_name);
        userEquipmentText = (TextView)findView(R.id.tv_user_equipment);
        userTitleIcon = (NGImageView)findView(R.id.user_title_picture);
        userComment = (NGTextView)findView(R.id.user_comment);

        gameContentView = findView(R.id.game_content);

        // Example: a 56px status bar plus a 168px toolbar gives a minVisibleTop of 224.
        minVisibleTop = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tool_bar_height) + DeviceUtil.getStatusBarHeight(itemView.getContext());
        // Example: a 1920px screen minus a 144px navigation bar gives a maxVisibleBottom of 1776.
        maxVisibleBottom = DeviceUtil.getScreenHeight() - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
    }

    @Override
    public void onCreateView(View item) {
        super.onCreateView(item);
        // The one radius is used for all four corners of the back image.
        int conner = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.list_img_corn_radius);

        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        // The same grey colour resource stands in while loading, on failure and for an empty URL.
        builder.imageResOnLoading = R.color.default_colour_light_grey;
        builder.imageResOnFail = R.color.default_colour_light_grey;
        builder.imageResForEmptyUri = R.color.default_colour_light_grey;
        builder.displayer = new RoundedBitmapDisplayer(conner, conner, conner, conner);
        // Each request URL passes through ImageUrlRewriter with the target size before loading.
        builder.requestOpt = new ImageRequestUrlOption(this);
        imageOptions = builder.build();
    }

    @Override
    public void onBindItemData(Object data) {
        RecommendGameInfo recommendGameInfo = (RecommendGameInfo)data;
        super.onBindItemData(recommendGameInfo);
        // Kept in mData so that start() can read the bound item later, outside a bind.
        this.mData = recommendGameInfo;
        // Without a gameInfo nothing is bound, so a recycled holder keeps showing its previous
        // content.
        if (recommendGameInfo != null && recommendGameInfo.gameInfo != null) {
            // An empty title falls back to the recommend-from-editor string.
            String title = !TextUtils.isEmpty(recommendGameInfo.title)? recommendGameInfo.title
                    : itemView.getContext().getResources().getString(R.string.recommend_from_editor);
            fromText.setText(title);
            titleText.setText(recommendGameInfo.gameInfo.gameName);
            // An attitudeCount of zero hides the score and puts the no-score text in fireValue
            // instead.
            boolean hasGameAttitude = recommendGameInfo.gameInfo.attitudeCount > 0;
            gameScore.setVisibility(hasGameAttitude ? View.VISIBLE : View.GONE);
            if (hasGameAttitude) {
                // For example, a recommendRate of 87 gives "87%"; the span builder sets the size
                // to 18dp and styles the percent sign separately.
                SpanBuilder spanBuilder = new SpanBuilder(itemView.getContext(), recommendGameInfo.gameInfo.recommendRate + "%");
                spanBuilder.setTextSize(DeviceUtil.dpToPx(itemView.getContext(), 18.0F));
                spanBuilder.sizeFirst("%");
                gameScore.setText(spanBuilder.text);
                fireValue.setText(itemView.getContext().getString(R.string.player_recommend));
            } else {
                fireValue.setText(itemView.getContext().getString(R.string.no_game_score));
            }
            // With no back image, the picture is reset with a null URL and the game icon is shown
            // and loaded in its place.
            if (TextUtils.isEmpty(recommendGameInfo.backImage)) {
                videoPicture.setImageURL(null, imageOptions);
                gameIcon.setImageURL(null);
                gameIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(recommendGameInfo.gameInfo.gameIcon)) {
                    String url = recommendGameInfo.gameInfo.gameIcon;
                    // The decoded size is capped at the icon's current width and height.
                    ImageSize maxImageSize = new ImageSize(gameIcon.getWidth(), gameIcon.getHeight());
                    // The result goes to a BackgroundImageListener built on this holder, and the
                    // matching unlockBitmap happens in onDetachedFromWindow.
                    AlraLixImpl.getInstance().loadBitmap(url, maxImageSize, null, new BackgroundImageListener(this), null);
                }
            } else {
                gameIcon.setVisibility(View.GONE);
                videoPicture.setImageURL(recommendGameInfo.backImage, imageOptions);
            }

            // The review block appears only when the item carries comment text.
            if(!TextUtils.isEmpty(recommendGameInfo.content)) {
                recommendReviewLayout.setVisibility(View.VISIBLE);
                if (recommendGameInfo.userInfo != null && recommendGameInfo.userInfo.summary != null) {
                    // The user row is hidden when there is no summary, but the comment text is
                    // still shown.
                    findView(R.id.user_layout).setVisibility(View.VISIBLE);
                    UserSummary userSummary = recommendGameInfo.userInfo.summary;
                    // The main equipment, if any, supplies both the title icon and the equipment
                    // name.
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
                    // A missing nickname becomes an empty string, so the recycled name is cleared.
                    userName.setText(TextUtils.isEmpty(userSummary.nickName) ? "" : userSummary.nickName);
                } else {
                    findView(R.id.user_layout).setVisibility(View.GONE);
                }
                userComment.setText(recommendGameInfo.content);
            } else {
                recommendReviewLayout.setVisibility(View.GONE);
            }

            // The category label is shown only when the game has a category object.
            boolean hasCategory =  recommendGameInfo.gameInfo.gameCategory != null;
            gameLabel.setVisibility(hasCategory ? View.VISIBLE : View.GONE);
            if (hasCategory) {
                gameLabel.setText(itemView.getContext().getResources().getString(R.string.game_category, recommendGameInfo.gameInfo.gameCategory.cateName));
            }
            // start() tests the visibility of the video icon, so this flag also decides whether
            // the card can start playback automatically.
            hasVideo = !TextUtils.isEmpty(recommendGameInfo.videoUrl);
            if (hasVideo) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindItemEvent(Object data, Object listener) {
        // Listeners are rebuilt on every bind so they capture the current item; with null data,
        // the previous listeners stay attached.
        RecommendGameInfo recommendGameInfo = (RecommendGameInfo)data;
        if (recommendGameInfo != null) {
            IndexListItemClickListener clickListener = (IndexListItemClickListener)listener;
            ContentClickListener contentClickListener = new ContentClickListener(this, clickListener, recommendGameInfo);
            // The game area and the review block share one ContentClickListener and so report the
            // same event.
            ClickDebouncer.setDebouncedClickListener(gameContentView, contentClickListener);
            ClickDebouncer.setDebouncedClickListener(recommendReviewLayout, contentClickListener);
            // VideoClickListener decides at click time, from hasVideo, whether to report a video
            // or a content click.
            ClickDebouncer.setDebouncedClickListener(videoPicture, new VideoClickListener(this, clickListener, recommendGameInfo));
            ClickDebouncer.setDebouncedClickListener(moreIcon, new MoreClickListener(this, recommendGameInfo, clickListener));
            ClickDebouncer.setDebouncedClickListener(userIcon,  new UserIconClickListener(this, recommendGameInfo, clickListener));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The inline player is found by its class-name tag, the same lookup start() uses.
        View videoView = itemView.findViewWithTag(RTVideoView.class.getName());
        if (videoView != null && videoView instanceof RTVideoView) {
            RTVideoView rtVideoView = (RTVideoView)videoView;
            // A full-screen player is left in place; only an inline one is detached from its
            // parent.
            if (!rtVideoView.isFullScreen()) {
                ((ViewGroup)rtVideoView.getParent()).removeView(rtVideoView);
                // The thumbnail is enabled again once the inline player is gone.
                videoPicture.setEnabled(true);
            }
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Hands the icon bitmap back to the image loader through unlockBitmap, pairing with the
        // loadBitmap call in bind.
        Drawable drawable = gameIcon.getDrawable();
        if (drawable != null && drawable instanceof NGBitmapChecker) {
            Bitmap bitmap = ((NGBitmapChecker)drawable).getBitmap();
            AlraLixImpl.getInstance().unlockBitmap(bitmap);
        }
    }

    @Override
    public boolean start() {
        // A visible video icon means hasVideo was true at the last bind.
        if (videoIcon.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            videoPicture.getLocationInWindow(location);
            int position = location[1];
            // The whole thumbnail must fit in the band: with a band of 224 to 1776 and a 900px
            // thumbnail, y must lie between 224 and 876.
            if ((position >= minVisibleTop) && (position <= (maxVisibleBottom - videoPicture.getHeight()))) {
               // When a player is already attached, it reports success without asking for playback
               // again.
               if (itemView.findViewWithTag(RTVideoView.class.getName()) != null) {
                   return true;
               }
                if (mData != null) {
                    RecommendGameInfo gameInfo = (RecommendGameInfo) mData;
                    IndexListItemClickListener listener = (IndexListItemClickListener) eventHandler;
                    if (listener != null) {
                        // isTop is true here, which tells this automatic start apart from a tap
                        // through VideoClickListener, which passes false.
                        listener.onVideoClicked(getLayoutPosition(), videoPicture, gameInfo, true);
                        return true;
                    }
                }
            }
        }
        // Returns false when the item has no video, the thumbnail is outside the band, or there is
        // no data or listener.
        return false;
    }
}
