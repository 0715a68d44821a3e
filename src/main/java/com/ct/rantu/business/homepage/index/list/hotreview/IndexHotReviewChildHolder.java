/*
 * Binds one hot-review card inside the horizontal hot-review row: a game poster with a darkening
 * gradient over its lower half, the game name, the reviewer's avatar and nickname, an optional
 * equipment title badge, and the review text. The constructor builds the image placeholder
 * options, the gradient mask, the view lookups and the click wiring once per holder. bindData then
 * fills the views from a HotReviewItem and logs a show event. onBindItemEvent stores the listener
 * that onClick forwards to, and onClick reads game and user ids from hotReviewItem as set by the
 * last bindData.
 */
package com.ct.rantu.business.homepage.index.list.hotreview;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.imageview.DrawableTagHintImageView;
import com.norrirel.uikit.widget.imageview.RoundImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.DisplayUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.data.HotReviewItem;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.alralix.export.ImageLoadOptions;
import com.alralix.export.NGImageView;

import java.util.Collection;

public class IndexHotReviewChildHolder extends com.norrirel.adapter.viewholder.ItemViewHolder implements View.OnClickListener {
    /**
     * Each options object uses the same placeholder for loading, failure and an empty URL, so a
     * slot is never blank while its image loads.
     */
    private ImageLoadOptions defaultImageOptions;
    private ImageLoadOptions avatarOptions;
    private ImageLoadOptions userTitleOptions;

    private DrawableTagHintImageView gamePicture;
    private NGTextView gameName;

    private RoundImageView userIcon;
    private TextView userName;
    private NGImageView userTitlePicture;
    private TextView userTitle;
    private TextView userComment;

    private HotReviewItem hotReviewItem;

    private HotReviewClickListener clickListener;


    public IndexHotReviewChildHolder(View itemView) {
        super(itemView);

        ImageLoadOptions.Builder defaultBuilder = new ImageLoadOptions.Builder();
        defaultBuilder.failResId = R.color.default_colour_light_grey;
        defaultBuilder.loadingResId = R.color.default_colour_light_grey;
        defaultBuilder.emptyResId = R.color.default_colour_light_grey;
        defaultImageOptions = defaultBuilder.build();

        ImageLoadOptions.Builder avatarBuilder = new ImageLoadOptions.Builder();
        avatarBuilder.failResId = R.drawable.user_profile_default_avatar;
        avatarBuilder.loadingResId = R.drawable.user_profile_default_avatar;
        avatarBuilder.emptyResId = R.drawable.user_profile_default_avatar;
        avatarOptions = avatarBuilder.build();

        ImageLoadOptions.Builder userTitleBuilder = new ImageLoadOptions.Builder();
        userTitleBuilder.failResId = R.drawable.default_user_title_bg;
        userTitleBuilder.loadingResId = R.drawable.default_user_title_bg;
        userTitleBuilder.emptyResId = R.drawable.default_user_title_bg;
        userTitleOptions = userTitleBuilder.build();

        gamePicture = (DrawableTagHintImageView) findView(R.id.game_picture);

        //为封面图设置渐变遮罩
        int widthPx = DisplayUtil.dpToPx(this.itemView.getContext(), 240);
        int heightPx = DisplayUtil.dpToPx(this.itemView.getContext(), 135);
        // The mask covers the lower half of a 240x135 dp poster; at density 2 that is 480x270 px,
        // so the rect spans the full width from y=135 to y=270.
        float fromY = heightPx / 2.0f;
        float toX = 0.0f;
        float toY = heightPx;
        RectF maskRect = new RectF(toX, fromY, widthPx, toY);
        // 255*3/4 is 191 after integer division, so the bottom colour is black at about 75%
        // opacity.
        int startColor = Color.argb(255 * 3 / 4, 0, 0, 0);
        int endColor = 0x00000000;

        // The gradient runs vertically from (0, fromY) to (0, toY), transparent at the top of the
        // mask and 191-alpha black at the bottom; CLAMP keeps the end colours past those points.
        LinearGradient shader = new LinearGradient(0, fromY, toX, toY, endColor, startColor, Shader.TileMode.CLAMP);
        gamePicture.setMaskRectAndShader(maskRect, shader);

        gameName = (NGTextView) findView(R.id.game_name);
        userIcon = (RoundImageView) itemView.findViewById(R.id.user_icon);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        userTitlePicture = (NGImageView) itemView.findViewById(R.id.user_title_picture);
        userTitle = (TextView) itemView.findViewById(R.id.user_title);
        userComment = (TextView) itemView.findViewById(R.id.user_comment);

        // All four clickable views share this holder as their listener, and onClick tells them
        // apart by id.
        gamePicture.setOnClickListener(this);
        userComment.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        userName.setOnClickListener(this);
    }

    @Override
    public final void bindData(com.norrirel.adapter.model.AdapterList adapter, int position, Object data) {
        // data must be a HotReviewItem; any other type throws ClassCastException here.
        HotReviewItem hotReviewInfo = (HotReviewItem) data;
        super.bindData(adapter, position, hotReviewInfo);
        hotReviewItem = hotReviewInfo;

        // gameVisual and gameInfo are dereferenced without checks, so both must be non-null.
        gamePicture.setImageURL(hotReviewItem.gameVisual.gamePosterImg4VersionB, defaultImageOptions);
        gameName.setText(hotReviewItem.gameInfo.gameName);

        // The summary is read only when userInfo exists; without it the avatar and nickname are
        // cleared, so a reused holder does not keep showing the previous reviewer.
        UserSummary user = null;
        if (hotReviewItem.userInfo != null) {
            user = hotReviewInfo.userInfo.getSummary();
        }
        if (user != null) {
            userIcon.setImageURL(user.getAvatarUrl(), avatarOptions);
            userName.setText(user.getNickname());
        } else {
            userIcon.setImageURL(null);
            userName.setText(null);
        }

        userComment.setText(hotReviewItem.content);

        Collection<Equipment> equipments = null;
        if (hotReviewItem.userInfo != null) {
            equipments = hotReviewItem.userInfo.getEquipments();
        }
        int equipSize = equipments != null ? equipments.size() : 0;
        // Both title views are hidden first because the holder is reused, and they become visible
        // only if a matching equipment is found below.
        userTitlePicture.setVisibility(View.GONE);
        userTitle.setVisibility(View.GONE);
        if (equipSize > 0) {
            // Only the first equipment of type 3 is shown; the loop stops there and ignores any
            // later ones.
            for (Equipment equipment : equipments) {
                if (equipment.getType() == 3) { // 称号
                    Equipment equitmentTitle = equipment;
                    userTitlePicture.setVisibility(View.VISIBLE);
                    userTitlePicture.setImageURL(equitmentTitle.getStyleImageUrl(), userTitleOptions);
                    userTitle.setVisibility(View.VISIBLE);
                    userTitle.setText(equitmentTitle.getName());
                    break;
                }
            }
        } else {
            userTitlePicture.setVisibility(View.GONE);
            userTitle.setVisibility(View.GONE);
        }

        // This runs on every bind, so an item scrolled out and back in logs review_show again,
        // keyed by review id with the game id attached.
        StatLog.action("review_show")
                .page("homepage")
                .keyType("rid")
                .keyValue(hotReviewItem.reviewId)
                .put("gid", String.valueOf(hotReviewItem.gameInfo.gameId))
                .commit();
    }

    @Override
    public final void onBindItemEvent(Object data, Object listener) {
        super.onBindItemEvent(data, listener);
        // listener must be a HotReviewClickListener or null; with null, onClick does nothing.
        clickListener = (HotReviewClickListener) listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.game_picture://游戏相关 -- 游戏
                    clickListener.onGameClick(gamePicture, hotReviewItem.gameInfo.gameId);
                    break;
                case R.id.user_comment:
                    clickListener.onCommentClick(userComment, hotReviewItem);
                    break;
                case R.id.user_icon:
                // The avatar and the nickname share one branch, and both open the reviewer by
                // userId.
                case R.id.user_name:
                    clickListener.onUserClick(hotReviewItem.userId);
                    break;
                default:
                    break;
            }
        }

    }
}
