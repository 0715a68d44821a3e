/*
 * Binds one played-game row: icon, name, a play-time line whose text depends on whose page it is
 * and on the sync permission, and, on the logged-in user's own rows, a review button and an
 * overflow menu. onClick routes taps on the play-time line, the menu and the review button by view
 * id. While attached to a window the holder listens for new-task notifications. When one names its
 * game, it sends the icon's position and a scaled copy of its bitmap so a download fly animation
 * can start from the row.
 */
package com.ct.rantu.business.mygame.played;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Notification2;
import cn.elravo.svg.SvgDrawables;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.norrirel.uikit.widget.NGTextView;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.DownloadStateUtil;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.review.ModuleReviewDef;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;
import com.ct.rantu.business.util.FormatUtils;
import com.ct.rantu.business.widget.button.ButtonTextView;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.UniformRoundedBitmapDisplayer;

public class PlayedGameViewHolder extends ItemViewHolder<PlayedGameInfo> implements View.OnClickListener, INotify {
    private TextView gameNameView;
    private NGTextView playTimeView;
    private ButtonTextView commentButton;
    private NGImageView gameIconView;
    private NGSVGImageView menuView;
    PlayedGameInfo item;

    /**
     * Built once per holder: memory caching, EXIF handling, the same large default icon for
     * loading, failure and empty URLs, and corners rounded by 10dp.
     */
    private DisplayOptions imageOptions;

    public PlayedGameViewHolder(View itemView) {
        super(itemView);

        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.imageResOnLoading = R.drawable.drawable_default_bg_game_icon_large;
        builder.imageResOnFail = R.drawable.drawable_default_bg_game_icon_large;
        builder.imageResForEmptyUri = R.drawable.drawable_default_bg_game_icon_large;
        builder.displayer = new UniformRoundedBitmapDisplayer(ViewUtils.dpToPx(itemView.getContext(), 10.0f));
        imageOptions = builder.build();

        gameIconView = (NGImageView) findView(R.id.gameIconImageView);

        gameNameView = (TextView) findView(R.id.gameNameTextView);
        commentButton = (ButtonTextView) findView(R.id.commentButton);
        playTimeView = (NGTextView) findView(R.id.tv_game_play_time);
        commentButton.setButtonText(itemView.getContext().getResources().getString(R.string.go_to_comment));
        commentButton.setEnabled(true);
        menuView = (NGSVGImageView) findView(R.id.gameMenuImageView);
        menuView.setImageDrawable(SvgDrawables.tintOutline(itemView.getContext(), R.raw.r2_mylise_more_icon, R.color.text_3rd));
        commentButton.setOnClickListener(this);
        menuView.setOnClickListener(this);
        // The play-time text takes clicks because tapping it on the user's own row can start the
        // play-time permission request in onClick.
        playTimeView.setOnClickListener(this);
    }

    @Override
    public void onBindItemData(PlayedGameInfo itemData) {
        super.onBindItemData(itemData);
        // Kept for onClick and onNotify, which act on the last bound item.
        item = itemData;
        gameIconView.setImageURL(itemData.gameDetail.gameIcon, imageOptions);
        gameNameView.setText(itemData.gameDetail.gameName);
        // Both flags compare the row's ucid with the logged-in ucid; hasClickMenu sets the review
        // button and menu visibility, isSelf picks the play-time text.
        boolean hasClickMenu = itemData.ucid == RTLogin.getUcid();
        boolean isSelf = itemData.ucid == RTLogin.getUcid();
        boolean playedTimeIsValid = itemData.playedTime > 0; //playedTime==0被认为不合法
        boolean needsSync = item.needsSync; //是否已开启游戏时长同步权限
        // Play time shows only when it is positive and, on the user's own rows, only with sync on.
        // Own row, needsSync false, playedTime 3600 gives the prompt to grant the permission.
        // Another user's row with playedTime 0 gives has_not_played. Own row, needsSync true,
        // playedTime 0 gives why_not_try_game.
        boolean playedTimeShouldDisplay = (isSelf && needsSync && playedTimeIsValid) || (!isSelf && playedTimeIsValid);
        if (playedTimeShouldDisplay) {
            playTimeView.setText(itemView.getContext().getResources().getString(R.string.has_played,
                    FormatUtils.formatDurationChinese(itemData.playedTime)));
        } else if (isSelf) {  // 自己的主页，没有可显示的游戏时长
            if (needsSync) {
                playTimeView.setText(R.string.why_not_try_game);
            } else {
                playTimeView.setText(R.string.go_to_permitted_game_played_time);
            }
        } else { // 非自己的主页
            playTimeView.setText(R.string.has_not_played);
        }
        commentButton.setVisibility(hasClickMenu ? View.VISIBLE : View.GONE);
        menuView.setVisibility(hasClickMenu ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindItemEvent(PlayedGameInfo data, Object eventListener) {
        super.onBindItemEvent(data, eventListener);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so only rows on screen receive
        // new-task notifications.
        Framework.getInstance().getEnvironment().registerNotification("notification_new_task", this);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Framework.getInstance().getEnvironment().unregisterNotification("notification_new_task", this);
    }

    @Override
    public void onClick(final View view) {
        // Clicks before the first bind have no item to act on and are ignored.
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_game_play_time:
                // Only the user's own row with sync not yet on reacts; every other case ignores
                // the tap.
                boolean hasClick = item.ucid == RTLogin.getUcid() && !item.needsSync;
                if (hasClick) {
                    // API 21 and above request the played-time permission switch; older versions
                    // only get a toast saying recording is unsupported.
                    if (Build.VERSION.SDK_INT >= 21) {
                        DownloadMessenger.requestPlayedPermissionSwitch(true, new IResultListener() {
                            @Override
                            public void onResult(Bundle result) {
                                // A true keyBool in the result is rebroadcast as
                                // on_game_played_time_update carrying the same bundle.
                                if (result.getBoolean("keyBool", false)) {
                                    Framework.getInstance().getEnvironment().sendNotification(
                                            new Notification2("on_game_played_time_update", result));
                                }
                            }
                        });
                    } else {
                        NGToast.showMessage(itemView.getContext().getString(R.string.game_time_record_not_support));
                    }
                }
                break;
            case R.id.gameMenuImageView:
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                // Upload picture is always the first entry and delete game always the last.
                popupMenu.getMenu().add(0, R.id.menu_upload_picture, 0, itemView.getContext().getResources().getString(R.string.upload_picture));
                if (item.downloadData != null && item.downloadData.gameInfo != null) {
                    String statusText = DownloadStateUtil.getStatusText(item.downloadData.gameInfo.downloadState,
                            item.downloadData.gameInfo.installed);
                    // Entries come from comparing the download status text with localized strings.
                    // open_game adds only Open. Download or upgrade adds an enabled entry labelled
                    // with the status, and installing or updating adds a disabled one. Any other
                    // status adds nothing here, and an installed game then also gets Open.
                    if (itemView.getContext().getResources().getString(R.string.open_game).equals(statusText)) {
                        popupMenu.getMenu().add(0, R.id.menu_open_game, 0, itemView.getContext().getResources().getString(R.string.open_game));
                    } else {
                        if (itemView.getContext().getResources().getString(R.string.txt_game_download).equals(statusText)
                                || itemView.getContext().getResources().getString(R.string.confirm_upgrade).equals(statusText)) {
                            popupMenu.getMenu().add(0, R.id.menu_download, 0, statusText);
                        } else if (itemView.getContext().getResources().getString(R.string.installing).equals(statusText)
                                || itemView.getContext().getResources().getString(R.string.txt_state_updating).equals(statusText)) {
                            popupMenu.getMenu().add(0, R.id.menu_download, 0, statusText).setEnabled(false);
                        }
                        if (item.downloadData.gameInfo.installed) {
                            popupMenu.getMenu().add(0, R.id.menu_open_game, 0, itemView.getContext().getResources().getString(R.string.open_game));
                        }
                    }
                }
                popupMenu.getMenu().add(0, R.id.menu_delete_game, 0, itemView.getContext().getResources().getString(R.string.txt_delete_game));

                // The listener receives this holder, whose item field holds the bound game.
                PlayedGameMenuListener listener = new PlayedGameMenuListener(this);
                popupMenu.setOnMenuItemClickListener(listener);
                popupMenu.show();
                break;
            case R.id.commentButton:
                // Opens the game service for the bound game with argument 1, where the permission
                // path in ReviewPermissionCallback passes 0.
                ModuleReviewDef.launchGameService(item.gameId, "wdwg", 1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onNotify(Notification2 notification) {
        if ("notification_new_task".equals(notification.mId)) {
            int taskGameId = notification.extras.getInt("key_game_id");
            // Only the row whose bound game matches the notification's key_game_id reacts.
            if (taskGameId == item.gameId) {
                if (ViewCompat.isAttachedToWindow(gameIconView)) {
                    int[] location = new int[2];
                    gameIconView.getLocationInWindow(location);
                    // The start point is the icon centre in window coordinates; an icon at (40,
                    // 300) sized 96x96 gives (88, 348).
                    Point startPoint = new Point(location[0] + gameIconView.getWidth() / 2,
                            location[1] + gameIconView.getHeight() / 2);
                    // Below API 19 the status bar height is subtracted from y.
                    if (Build.VERSION.SDK_INT < 19) {
                        int statusBarHeight = DeviceUtil.getStatusBarHeight(itemView.getContext());
                        startPoint.y -= statusBarHeight;
                    }
                    // A row whose icon centre x lies outside 0 to the screen width sends nothing.
                    if (startPoint.x >= 0 && startPoint.x <= DeviceUtil.getScreenWidth()) {
                        Bundle data = new Bundle();
                        data.putParcelable("start_point", startPoint);

                        Bitmap bitmap = null;
                        Drawable drawable = gameIconView.getDrawable();
                        if (drawable instanceof UniformRoundedBitmapDisplayer.RoundedDrawable) {
                            bitmap = ((UniformRoundedBitmapDisplayer.RoundedDrawable) drawable).getBitmap();
                        }
                        // Falls back to the notification launcher icon when the shown drawable is
                        // not a rounded bitmap drawable or has no bitmap.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(),
                                    R.drawable.ic_launcher_notification);
                        }
                        // The bitmap is scaled to the icon view's current pixel size before it is
                        // sent.
                        data.putParcelable("game_bitmap",
                                Bitmap.createScaledBitmap(bitmap, gameIconView.getWidth(), gameIconView.getHeight(),
                                        true));
                        Framework.getInstance().getEnvironment().sendNotification(
                                Notification2.create("notification_do_download_fly_animation", data));
                    }
                }
            }
        }
    }

    /**
     * Item click listener with an added delete callback, which PlayedGameClickListener implements.
     */
    public interface OnPlayedGameClickListener<D> extends OnItemClickListener<D> {
        void onDeleteGame(PlayedGameInfo info);
    }
}
