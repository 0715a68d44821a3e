/*
 * Binds one hot-review card in the horizontal list, showing the game name, a cover picture, and
 * the reviewer's avatar, name, review text and main equipment title. Clicks on the picture, text,
 * avatar or name become IndexHotReviewItemClickListener calls. When the item has no back image,
 * the game icon is loaded through AlraLixImpl with a ReviewImageLoadListener, which, if it can
 * lock the bitmap, shows it rounded in the icon view and a blurred copy as the picture. The holder
 * keeps that blur subscription and the icon drawable so onDetachedFromWindow can cancel the blur
 * and unlock the bitmap.
 */
package com.ct.rantu.business.homepage.index.list.viewhoder.hotreview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.widget.NGTextView;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.pojo.IndexHotReviewItem;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.business.util.FormatUtils;
import com.alralix.core.AlraLixImpl;
import com.alralix.export.DisplayOptions;
import com.alralix.export.ImageSize;
import com.alralix.export.NGBitmapChecker;
import com.alralix.export.NGImageView;
import com.alralix.export.RoundedBitmapDisplayer;
import com.elravo.model.user.UserEquipmentInfo;
import com.elravo.model.user.UserSummary;

import rx.Subscription;

public class IndexHotReviewChildHolder extends ItemViewHolder implements View.OnClickListener {
    private DisplayOptions avatarOptions;
    private DisplayOptions coverOptions;
    private IndexHotReviewItem item;
    private NGImageView userIconView;

    private TextView commentView;
    private TextView userTitleView;
    /**
     * Set by ReviewImageLoadListener to the pending blur of the game icon, which is why it is
     * package-private; cancelled on detach.
     */
    Subscription subscription;
    private TextView userNameView;

    private DisplayOptions titleOptions;

    /**
     * Stays null until onBindItemEvent receives a matching handler, and clicks are ignored until
     * then.
     */
    private IndexHotReviewItemClickListener clickListener;
    private NGTextView gameNameView;

    /**
     * These two views are package-private so ReviewImageLoadListener and ReviewBitmapSubscriber
     * can set the rounded icon and the blurred picture.
     */
    NGImageView gameIconView;
    NGImageView gamePictureView;
    private NGImageView userTitlePictureView;

    @Override
    public void onBindListItemData(IListModel listModel, int position, Object data) {
        IndexHotReviewItem model = (IndexHotReviewItem) data;
        super.onBindListItemData(listModel, position, model);
        this.item = model;
        // Without a back image, the picture is filled from the game icon: both views are first
        // cleared to their placeholders, then the icon is loaded and the listener shows it rounded
        // in the icon view and a blurred copy in the picture. If gameIcon is empty too, only the
        // placeholders remain.
        if (TextUtils.isEmpty(this.item.backImage)) {
            this.gameIconView.setImageURL(null);
            this.gameIconView.setVisibility(View.VISIBLE);
            this.gamePictureView.setImageURL(null, this.coverOptions);
            if (!TextUtils.isEmpty(this.item.gameIcon)) {
                String uri = this.item.gameIcon;
                // The load is sized to the icon view's current width and height, which are 0 if
                // the view has not been laid out yet.
                ImageSize targetSize = new ImageSize(this.gameIconView.getWidth(), this.gameIconView.getHeight());
                AlraLixImpl.getInstance().loadBitmap(uri, targetSize, this.coverOptions, new ReviewImageLoadListener(this), null);
            }
        } else {
            // With a back image, the icon view is hidden and the picture is loaded directly.
            this.gameIconView.setVisibility(View.GONE);
            this.gamePictureView.setImageURL(this.item.backImage, this.coverOptions);
        }

        this.gameNameView.setText(this.item.gameName);
        // A missing userInfo or summary clears the avatar and name, so a reused holder does not
        // keep the previous reviewer.
        UserSummary userSummary = null;
        if (this.item.userInfo != null) {
            userSummary = this.item.userInfo.summary;
        }
        if (userSummary != null) {
            this.userIconView.setImageURL(userSummary.avatar, this.avatarOptions);
            this.userNameView.setText(userSummary.nickName);
        } else {
            this.userIconView.setImageURL(null);
            this.userNameView.setText(null);
        }

        // When content is null, the comment view is cleared.
        if (this.item.content != null) {
            this.commentView.setText(FormatUtils.collapseNewlines(this.item.content));
        } else {
            this.commentView.setText(null);
        }

        // The title row shows only when findMainEquipment returns an equipment; the early return
        // skips the hide step below, which handles the case without one.
        UserEquipmentInfo mainEquipment = null;
        if (this.item.userInfo != null) {
            mainEquipment = UserProfileUtil.findMainEquipment(this.item.userInfo);
        }
        if (mainEquipment != null) {
            this.userTitlePictureView.setVisibility(View.VISIBLE);
            this.userTitlePictureView.setImageURL(mainEquipment.styleImgUrl, this.titleOptions);
            this.userTitleView.setVisibility(View.VISIBLE);
            this.userTitleView.setText(mainEquipment.name);
            return;
        }
        this.userTitlePictureView.setVisibility(View.GONE);
        this.userTitleView.setVisibility(View.GONE);
    }

    @Override
    public void onBindItemEvent(Object data, Object eventHandler) {
        // A handler of another type leaves any earlier clickListener in place.
        super.onBindItemEvent((IndexHotReviewItem) data, eventHandler);
        if (eventHandler instanceof IndexHotReviewItemClickListener) {
            this.clickListener = (IndexHotReviewItemClickListener) eventHandler;
        }
    }

    /**
     * The game icon view gets no click listener here, so taps on it are not reported by this
     * holder.
     */
    public IndexHotReviewChildHolder(View view) {
        super(view);
        this.gameIconView = (NGImageView) findView(R.id.iv_game_icon);
        this.gamePictureView = (NGImageView) findView(R.id.game_picture);
        this.gameNameView = (NGTextView) findView(R.id.game_name);
        this.userIconView = (NGImageView) findView(R.id.user_icon);
        this.userNameView = (TextView) findView(R.id.user_name);
        this.userTitlePictureView = (NGImageView) findView(R.id.user_title_picture);
        this.userTitleView = (TextView) view.findViewById(R.id.user_title);
        this.commentView = (TextView) findView(R.id.user_comment);

        this.gamePictureView.setOnClickListener(this);
        this.commentView.setOnClickListener(this);
        this.userIconView.setOnClickListener(this);
        this.userNameView.setOnClickListener(this);
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        Context context = this.itemView.getContext();

        // Cover images are drawn with the list corner radius from resources and show light grey
        // while empty, loading or failed. Avatar and title images fall back to their own default
        // drawables in the same three cases.
        int cornerGameIcon = context.getResources().getDimensionPixelSize(R.dimen.list_img_corn_radius);
        DisplayOptions.Builder coverBuilder = new DisplayOptions.Builder();
        coverBuilder.imageResForEmptyUri = R.color.default_colour_light_grey;
        coverBuilder.imageResOnLoading = R.color.default_colour_light_grey;
        coverBuilder.imageResOnFail = R.color.default_colour_light_grey;
        coverBuilder.displayer = new RoundedBitmapDisplayer(cornerGameIcon, cornerGameIcon, 0, 0);
        this.coverOptions = coverBuilder.build();

        DisplayOptions.Builder avatarBuilder = new DisplayOptions.Builder();
        avatarBuilder.imageResForEmptyUri = R.drawable.user_profile_default_avatar;
        avatarBuilder.imageResOnLoading = R.drawable.user_profile_default_avatar;
        avatarBuilder.imageResOnFail = R.drawable.user_profile_default_avatar;
        this.avatarOptions = avatarBuilder.build();
        DisplayOptions.Builder titleBuilder = new DisplayOptions.Builder();
        titleBuilder.imageResForEmptyUri = R.drawable.default_user_title_bg;
        titleBuilder.imageResOnLoading = R.drawable.default_user_title_bg;
        titleBuilder.imageResOnFail = R.drawable.default_user_title_bg;
        this.titleOptions = titleBuilder.build();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the pending blur stops ReviewBitmapSubscriber from writing into the views
        // after detach.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        Drawable d = this.gameIconView.getDrawable();
        // This pairs with the lockBitmap call in ReviewImageLoadListener. Only the bitmap of an
        // NGBitmapChecker drawable (such as its RoundedBitmapDrawable) is unlocked.
        if (d != null && (d instanceof NGBitmapChecker)) {
            AlraLixImpl.getInstance().unlockBitmap(((NGBitmapChecker) d).getBitmap());
        }
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            // Clicks that arrive before onBindItemEvent has set a listener are ignored.
            switch (v.getId()) {
                // The picture reports a back-image click whether it shows the back image or the
                // blurred game icon.
                case R.id.game_picture:
                    if (this.clickListener != null) {
                        this.clickListener.onBackImageClick(this.gamePictureView, this.item);
                    }
                    return;
                case R.id.user_comment:
                    if (this.clickListener != null) {
                        this.clickListener.onContentClicked(this.commentView, this.item);
                    }
                    return;
                // Avatar and name share one action and report the reviewer's ucid, but only when
                // userInfo and its summary are present; otherwise the click is dropped.
                case R.id.user_icon:
                case R.id.user_name:
                    if (this.clickListener != null && this.item.userInfo != null && this.item.userInfo.summary != null) {
                        this.clickListener.onUserIconClicked(this.item.userInfo
                                .summary.ucid);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
