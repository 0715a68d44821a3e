/*
 * Binds one video feed item to a list row, showing the new badge, title, game score, cover image,
 * image count, the first recommendation review and the game label. bindClickEvents gives the
 * cover, the content area and the album count each its own listener, created with the listener
 * passed in, the row position and the item. onResume registers for the visibility notification and
 * subscribes albumObserver to AlbumClickEvent. onPause undoes both and also removes an inline
 * RTVideoView that is not full screen. onEvent reloads the cover when the list becomes visible
 * again and the cover bitmap is gone.
 */
package com.ct.rantu.business.homepage.index.bottom;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.graphics.drawable.StateDrawableFactory;
import cn.brivovia.genericframework.basic.FrameworkFacade;
import cn.brivovia.genericframework.basic.Notification;
import cn.brivovia.genericframework.basic.NotificationListener;

import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.imageview.DrawableTagHintImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.util.EventBus;
import com.ct.rantu.business.util.click.ClickBinder;
import com.ct.rantu.business.util.font.FontManager;
import com.ct.rantu.business.homepage.index.event.AlbumClickEvent;
import com.ct.rantu.business.homepage.index.data.model.HomepageItemData;
import com.ct.rantu.business.homepage.index.data.model.IndexVideoItem;
import com.ct.rantu.business.homepage.index.data.model.RecommendItem;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.business.widget.game.GameRecommendReview;
import com.ct.rantu.libraries.mvp.template.list.adapter.viewholder.BaseViewHolder;
import com.alralix.export.ImageOptions;

import java.util.List;

public class IndexBottomViewHolder extends BaseViewHolder implements NotificationListener {

    private TextView titleView;

    private ImageView newIcon;

    DrawableTagHintImageView videoPicture;
    private NGTextView photoAlbumView;
    private TextView gameScoreView;
    private NGTextView gameLabelView;
    private View gameScoreContainer;
    private GameRecommendReview recommendReview;

    private ImageOptions imageOptions;
    private b.k subscription;

    /**
     * Set by bindData: true when the item's videos list is not empty.
     */
    boolean hasVideo;

    /**
     * Lets other classes in this package re-bind the review area with a given RecommendItem
     * through the private method.
     */
    static void showRecommendReview(IndexBottomViewHolder holder, RecommendItem reviewInfo) {
        holder.bindRecommendReview(reviewInfo);
    }

    @Override
    public final void bindClickEvents(Object data, Object extra) {
        // Expects data to be an IndexVideoItem and extra to be an IndexBottomItemListener; any
        // other type throws ClassCastException.
        IndexVideoItem item= (IndexVideoItem) data;
        IndexBottomItemListener listener = (IndexBottomItemListener) extra;

        // The position is read once, at bind time, and the same value is passed to all three click
        // listeners.
        int position = getItemPosition();
        ClickBinder.bind(videoPicture, new VideoPictureClickListener(this, listener, position, item));
        ClickBinder.bind(rootView.findViewById(R.id.video_content), new VideoContentClickListener(this, listener, position, item));
        ClickBinder.bind(photoAlbumView, new PhotoAlbumClickListener(this, listener, position, item));
    }

    @Override
    public final void bindData(Object data) {
        IndexVideoItem item = (IndexVideoItem) data;
        super.bindData(item);

        // Kept so that onEvent can reload the cover URL later.
        this.itemData = item;
        HomepageItemData dataItem = item.info;
        // If info is null, none of the views are touched, so a recycled row keeps showing whatever
        // was bound to it before.
        if (dataItem != null) {
            boolean visible;
            // Only a flag value of 1 shows the badge; any other value hides it.
            if (dataItem.video.newFlag == 1) {
                newIcon.setVisibility(View.VISIBLE);
            } else {
                newIcon.setVisibility(View.GONE);
            }
            titleView.setText(dataItem.video.title);

            // The score shows only when the game exists and its score is neither empty nor "0".
            // For example, "8.5" shows the container and "0" hides it.
            visible = dataItem.game != null && !TextUtils.isEmpty(dataItem.game.score) && !"0".equals(dataItem.game.score);
            gameScoreContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                gameScoreView.setText(dataItem.game.score);
            }

            videoPicture.setImageURL(dataItem.video.coverUrl, this.imageOptions);
            // Shows the number of images. For example, a list of 3 images shows "3".
            photoAlbumView.setText(String.valueOf(dataItem.video.images.size()));

            // Only the first recommendation is shown here; the static method can bind a different
            // one later.
            if (!dataItem.recommends.isEmpty()) {
                bindRecommendReview(dataItem.recommends.get(0));
            } else {
                recommendReview.setVisibility(View.GONE);
            }

            visible = dataItem.video.gameTag != null && !TextUtils.isEmpty(dataItem.video.gameTag.name);
            gameLabelView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                gameLabelView.setText(dataItem.video.gameTag.name);
            }
            this.hasVideo = dataItem.video.videos.size() > 0;
            if (this.hasVideo) {
                // The play tag drawable set in the constructor is drawn on the cover only for
                // items that have videos.
                videoPicture.setShowTag(true);
            } else {
                videoPicture.setShowTag(false);
            }
        }
    }

    public IndexBottomViewHolder(View itemView) {
        super(itemView);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        // White is shown while an image loads, when loading fails and when there is no URL.
        builder.failImageRes = R.color.white;
        builder.loadingImageRes = R.color.white;
        builder.emptyImageRes = R.color.white;
        ImageOptions options = builder.build();
        this.imageOptions = options;
        // Created once for each holder and subscribed each time onResume runs.
        this.albumObserver = new AlbumClickObserver(this);

        this.newIcon = (ImageView) itemView.findViewById(R.id.new_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.videoPicture = (DrawableTagHintImageView) itemView.findViewById(R.id.video_picture);
        this.videoPicture.setTagDrawable(StateDrawableFactory.create(R.raw.r2_btn_videoplay));
        this.photoAlbumView = (NGTextView) itemView.findViewById(R.id.photo_album);
        this.gameScoreView = (TextView) itemView.findViewById(R.id.game_score);
        this.gameLabelView = (NGTextView) itemView.findViewById(R.id.game_label);
        this.gameScoreContainer = itemView.findViewById(R.id.game_score_container);
        this.recommendReview = (GameRecommendReview) itemView.findViewById(R.id.game_recommend_review);

        NGTextView fireValueTextView = (NGTextView) itemView.findViewById(R.id.fire_value);
        // A skew of -0.25 slants the glyphs to the right, giving a faux italic.
        fireValueTextView.getPaint().setTextSkewX(-0.25f);
        photoAlbumView.setTypeface(FontManager.getInstance().digitTypeface);
        Typeface mSimBold = FontManager.getInstance().boldTypeface;
        // The bold typeface is also asked for in its italic style.
        gameScoreView.setTypeface(mSimBold, Typeface.ITALIC);
        gameLabelView.setTypeface(mSimBold);
    }

    private void bindRecommendReview(RecommendItem reviewInfo) {
        // When the content is empty the review is hidden, but its data is still built and set
        // below.
        boolean show = !TextUtils.isEmpty(reviewInfo.content);
        this.recommendReview.setVisibility(show ? View.VISIBLE : View.GONE);
        UserSummary userSummary = reviewInfo.user.getSummary();
        // The third argument is passed as an empty string; the equipment fields are filled in
        // separately below.
        GameRecommendReview.ReviewData reviewData = this.recommendReview.new ReviewData(
                userSummary.getAvatarUrl(),
                userSummary.getNickname(),
                "",
                reviewInfo.content);
        List<Equipment> equipments = reviewInfo.user.getEquipments();
        for (Equipment equips : equipments) {
            // The first equipment of type 3 supplies the name and image. If none matches,
            // reviewData keeps whatever its constructor set.
            if (equips.getType() == 3) {
                reviewData.equipName = equips.getName();
                reviewData.equipImageUrl = equips.getStyleImageUrl();
                break;
            }
        }
        this.recommendReview.setData(reviewData);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so a row only hears visibility changes while
        // it is resumed.
        FrameworkFacade.getInstance().getEnvironment().registerNotification("index_bottom_user_visible_change", this);
        // The handle is kept so that onPause can call b() on it.
        this.subscription = EventBus.getInstance().toObservable(AlbumClickEvent.class)
                .c(this.albumObserver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FrameworkFacade.getInstance().getEnvironment().unregisterNotification("index_bottom_user_visible_change", this);

        // Skipped when no handle was stored or when its c() check returns true.
        if (subscription != null && !subscription.c()) {
            subscription.b();
        }
        // An inline player is found by its tag, which is set to the RTVideoView class name.
        View v =
                rootView.findViewWithTag(RTVideoView.class.getName());
        if (v != null && v instanceof RTVideoView) {
            RTVideoView videoView = (RTVideoView) v;
            // A full-screen player is left in place. Otherwise it is removed and the cover is
            // enabled again so it can take taps.
            if (!videoView.isFullScreen()) {
                ((ViewGroup) rootView).removeView(videoView);
                videoPicture.setEnabled(true);
            }
        }
    }

    private b.c.b_2<? super AlbumClickEvent> albumObserver;

    @Override
    public final void onEvent(Notification notification) {
        switch (notification.id) {
            case "index_bottom_user_visible_change":
                // Notifications that have no bundle or no "user_visible" key are ignored.
                if (notification.bundle != null && notification.bundle.containsKey("user_visible")) {
                    boolean userVisible = notification.bundle.getBoolean("user_visible");
                    // Only a change to visible is acted on; becoming hidden does nothing.
                    if (Boolean.valueOf(userVisible)) {
                        Drawable drawable = videoPicture.getDrawable();
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            // Reloads the cover only when the drawable is a BitmapDrawable with no
                            // bitmap left. The cast relies on bindData having already stored an
                            // IndexVideoItem.
                            if (((BitmapDrawable) drawable).getBitmap() == null) {
                                IndexVideoItem item = (IndexVideoItem) this.itemData;
                                this.videoPicture.setImageURL(item.info.video.coverUrl, this.imageOptions);
                            }
                        }
                    }
                }
                break;
        }
    }
}
