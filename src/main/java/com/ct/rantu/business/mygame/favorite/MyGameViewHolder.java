/*
 * Binds one FavoriteItem to a list row and keeps its download button in step with download events.
 * onBindItemData fills the icon, name, category tag, recommend rate and update badge, and stores
 * the item in currentItem, which click handling and notifications then read. While the row is
 * attached to a window, the holder is registered for download notifications and new-task events,
 * and detaching undoes both. onNotify either sends a fly-animation request from the icon's center
 * or applies the event to the item's download data and redraws the button. onClick later compares
 * the button's label against resource strings to pick an action.
 */
package com.ct.rantu.business.mygame.favorite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.DownloadStateUtil;
import com.ct.rantu.business.download.DownloadStatFactory;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.rank.RankNavigator;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.widget.button.ButtonTextView;
import com.ct.rantu.business.widget.tag.GameTagView;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.UniformRoundedBitmapDisplayer;

import cn.elravo.svg.SvgDrawables;

public class MyGameViewHolder extends ItemViewHolder implements View.OnClickListener, INotify {
    /**
     * Built once per holder: a memory-cached icon with 10dp rounded corners and one default
     * drawable for loading, failure and empty URLs.
     */
    private DisplayOptions imageOptions;
    private NGImageView gameIconView;
    private TextView gameNameView;
    private GameTagView gameCateView;
    private TextView gameScoreView;
    private ButtonTextView downloadButton;
    private NGSVGImageView menuIconView;
    private NGImageView updateBadgeView;

    /**
     * Last bound item; it is null until the first bind, which onClick and onAttachedToWindow check
     * for.
     */
    FavoriteItem currentItem;

    @Override
    public void onBindItemData(Object itemData) {
        FavoriteItem item = (FavoriteItem) itemData;
        super.onBindItemData(item);
        currentItem = item;
        // Runs on every bind because holders are reused, so a label left from a previous game must
        // be replaced.
        updateDownloadButton(currentItem.downloadData);
        gameIconView.setImageURL(item.gameSummary.gameIcon, imageOptions);
        gameNameView.setText(item.gameSummary.gameName);
        // TextUtils.isEmpty also treats a null cateName as empty and hides the tag; gameCate
        // itself must not be null.
        if (!TextUtils.isEmpty(item.gameSummary.gameCate.cateName)) {
            gameCateView.setVisibility(View.VISIBLE);
            gameCateView.setGameTag(item.gameSummary.gameCate.cateName);
        } else {
            gameCateView.setVisibility(View.GONE);
        }
        if (item.gameSummary.recommendSummary != null && item.gameSummary.recommendSummary.recommendRate != 0) {
            // Example: a rate of 85 gives text starting with "85%", and only that "85%" part is
            // colored text_hlt. A null summary or a rate of 0 shows no_game_score instead.
            SpanBuilder builder = new SpanBuilder(itemView.getContext(), item.gameSummary.recommendSummary.recommendRate + "%" + "玩家推荐");
            builder.setColor(ContextCompat.getColor(itemView.getContext(), R.color.text_hlt));
            builder.colorAll(item.gameSummary.recommendSummary.recommendRate + "%");
            gameScoreView.setText(builder.text);
        } else {
            gameScoreView.setText(itemView.getContext().getResources().getString(R.string.no_game_score));
        }
        // The menu and download button appear only on rows whose item belongs to the logged-in
        // user, so another user's list shows neither.
        boolean showDownloadStatus = item.ucId == RTLogin.getUcid();
        menuIconView.setVisibility(showDownloadStatus ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(showDownloadStatus ? View.VISIBLE : View.GONE);
        // The badge needs the own-list case, download data, an installed game and a download state
        // other than 30; for example, installed with state 20 shows it.
        if (showDownloadStatus && currentItem.downloadData != null
                && currentItem.downloadData.gameInfo.installed
                && !(currentItem.downloadData.gameInfo.downloadState == 30)) {
            updateBadgeView.setVisibility(View.VISIBLE);
        } else {
            updateBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemEvent(Object itemData, Object eventData) {
        FavoriteItem item = (FavoriteItem) itemData;
        super.onBindItemEvent(item, eventData);
    }

    public MyGameViewHolder(View itemView) {
        super(itemView);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.imageResOnLoading = R.drawable.drawable_default_bg_game_icon_large;
        builder.imageResOnFail = R.drawable.drawable_default_bg_game_icon_large;
        builder.imageResForEmptyUri = R.drawable.drawable_default_bg_game_icon_large;
        builder.displayer = new UniformRoundedBitmapDisplayer(
                ViewUtils.dpToPx(itemView.getContext(), 10.0F));
        imageOptions = builder.build();
        gameIconView = (NGImageView) findView(R.id.gameIconImageView);
        gameNameView = (TextView) findView(R.id.gameNameTextView);
        gameCateView = (GameTagView) findView(R.id.gameCateTextView);
        gameScoreView = (TextView) findView(R.id.gameScoreTextView);

        downloadButton = (ButtonTextView) findView(R.id.download_button);
        // This is the label until a bind calls updateDownloadButton; onClick matches against this
        // same resource string.
        downloadButton.setButtonText(itemView.getContext().getString(R.string.txt_game_download));
        menuIconView = (NGSVGImageView) findView(R.id.gameMenuImageView);
        Drawable drawable = SvgDrawables.tintOutline(itemView.getContext(), R.raw.r2_mylise_more_icon, R.color.text_3rd);
        menuIconView.setImageDrawable(drawable);
        updateBadgeView = (NGImageView) findView(R.id.game_has_update);
        // One handler serves all three views, and onClick tells them apart by view id.
        downloadButton.setOnClickListener(this);
        gameCateView.setOnClickListener(this);
        menuIconView.setOnClickListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow limits events to rows that
        // are attached.
        DownloadStateUtil.registerNotifications(this);
        Framework
                .getInstance()
                .getEnvironment()
                .registerNotification("notification_new_task",
                        this);
        // Redraws from the stored download data because no events reached this holder while it was
        // detached.
        if (currentItem != null) {
            updateDownloadButton(currentItem.downloadData);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadStateUtil.unregisterNotifications(this);
        Framework
                .getInstance()
                .getEnvironment()
                .unregisterNotification("notification_new_task",
                        this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before any item is bound do nothing.
        if (currentItem != null) {
            switch (v.getId()) {
                case R.id.download_button:
                    // The action follows the visible label. The download label starts the game
                    // action with "wdxh", the alias MyLikeGameFragment declares, and the open-game
                    // label launches the installed package. Any other label does nothing. The open
                    // branch matches only when R.string.open_game equals the literal that
                    // updateDownloadButton sets for installed games.
                    if (itemView.getContext().getResources().getString(R.string.txt_game_download).
                            equals(downloadButton.getText().toString())) {
                        DownloadStateUtil.applyGameAction(currentItem.downloadData, "wdxh");
                    } else if (itemView.getContext().getResources().getString(R.string.open_game).
                            equals(downloadButton.getText().toString())) {
                        DownloadMessenger.openApp(
                                currentItem.downloadData.gamePkg.getPkgName(), currentItem.downloadData.gamePkg.gameId, DownloadStatFactory
                                        .createDownloadStat(String.valueOf(currentItem.downloadData.gamePkg.gameId),
                                                "game_open", "wdxh", ""));
                    }
                    break;
                case R.id.gameCateTextView:
                    // A category tap opens the rank category for gameCate, and is skipped when the
                    // item has no summary.
                    if (currentItem.gameSummary != null) {
                        RankNavigator.openCategory(currentItem.gameSummary.gameCate);
                    }
                    break;
                case R.id.gameMenuImageView:
                    PopupMenu menu = new PopupMenu(v.getContext(), v);
                    // The no-like entry is always present; an update entry is added only for
                    // installed games whose state is in one of the two lists below.
                    menu.getMenu().add(0, R.id.menu_no_like, 0, itemView.getContext().getResources().getString(R.string.txt_menu_no_like));
                    if (currentItem.downloadData != null) {
                        // 1 offers an update entry, 2 shows a disabled "updating" entry
                        int menuType = 0;
                        int status = currentItem.downloadData.gameInfo.downloadState;
                        boolean isInstalled = currentItem.downloadData.gameInfo.installed;
                        // Example: an installed game with state 12 gets an enabled update entry,
                        // and one with state 15 gets a disabled updating entry. A state outside
                        // both lists, or a game that is not installed, leaves only the no-like
                        // entry.
                        switch (status) {
                            case -1:
                            case 1:
                            case 3:
                            case 4:
                            case 12:
                            case 13:
                            case 14:
                            case 17:
                            case 20:
                                if (isInstalled) {
                                    menuType = 1;
                                }
                                break;
                            case 2:
                            case 10:
                            case 11:
                            case 15:
                            case 16:
                            case 18:
                            case 19:
                            case 21:
                                if (isInstalled) {
                                    menuType = 2;
                                }
                                break;
                            default:
                                break;
                        }
                        switch (menuType) {
                            case 1:
                                menu.getMenu().add(0, R.id.update, 0, itemView.getContext().getResources().getString(R.string.txt_state_update));
                                break;
                            case 2:
                                MenuItem updateItem = menu.getMenu().add(0, R.id.update, 0, itemView.getContext().getResources().getString(R.string.txt_state_updating));
                                updateItem.setEnabled(false);
                                break;
                            default:
                                break;
                        }
                    }
                    menu.setOnMenuItemClickListener(new MyGameMenuItemClickListener(this));
                    menu.show();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateDownloadButton(DownloadGameData downloadGameData) {
        // The label used when there is no download data; it and the installing text are the two
        // labels that disable the button.
        String text = "暂无下载";
        if (downloadGameData != null) {
            int downloadStatus = downloadGameData.gameInfo.downloadState;
            boolean installed = downloadGameData.gameInfo.installed;
            // An installed game always gets the open literal, whatever its download state;
            // otherwise DownloadStateUtil gives the label for the state.
            if (installed) {
                text = "打开";
            } else {
                text = DownloadStateUtil.getStatusText(downloadStatus, false);
            }
        }
        // Matching is by text, so changing the installing resource or this literal changes which
        // labels disable the button.
        if ("暂无下载".equals(text) || itemView.getContext().getResources().getString(R.string.installing).equals(text)) {
            downloadButton.setEnabled(false);
        } else {
            downloadButton.setEnabled(true);
        }
        downloadButton.setButtonText(text);
    }

    @Override
    public void onNotify(Notification2 notification2) {
        if ("notification_new_task".equals(notification2.mId)) {
            int gameId = notification2.extras.getInt("key_game_id");
            // Only the row for the new task's game reacts, and only while its icon is attached,
            // since its on-screen position is needed.
            if (gameId == currentItem.gameId && ViewCompat.isAttachedToWindow(gameIconView)) {
                int[] loc = new int[2];
                gameIconView.getLocationInWindow(loc);
                // This is the center of the icon in window coordinates; for example, location (40,
                // 300) with a 96 by 96 icon gives (88, 348).
                int x = loc[0] + gameIconView.getWidth() / 2;
                int y = loc[1] + gameIconView.getHeight() / 2;
                // Below API 19 the status bar height is subtracted, so with a 50 px bar the
                // example y becomes 298.
                if (Build.VERSION.SDK_INT < 19) {
                    y = y - DeviceUtil.getStatusBarHeight(itemView.getContext());
                }
                // A center left of 0 or past the screen width sends no animation.
                if (x < 0 || x > DeviceUtil.getScreenWidth()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("start_point", new Point(x, y));
                Drawable drawable = gameIconView.getDrawable();
                // The loaded rounded icon is used when present, otherwise the launcher
                // notification drawable; either one is scaled to the icon's size before it is sent
                // with the start point.
                Bitmap bitmap = null;
                if (drawable instanceof UniformRoundedBitmapDisplayer.RoundedDrawable)
                    bitmap = ((UniformRoundedBitmapDisplayer.RoundedDrawable) drawable)
                            .getBitmap();
                if (bitmap == null)
                    bitmap = BitmapFactory.decodeResource(itemView.getContext().getResources(),
                            R.drawable.ic_launcher_notification);
                bitmap = Bitmap.createScaledBitmap(bitmap, gameIconView.getWidth(),
                        gameIconView.getHeight(), true);
                bundle.putParcelable("game_bitmap", bitmap);
                Framework.getInstance().getEnvironment().sendNotification(
                        Notification2.create(
                                "notification_do_download_fly_animation",
                                bundle));
            }
        } else {
            // Any other notification is treated as a download state change and is matched to this
            // row by package name or game id.
            int gameId = notification2.extras
                    .getInt("key_game_id");
            String pkgName = notification2.extras
                    .getString("key_game_pkg");
            boolean isTarget = currentItem.gamePkg.apkPkg.pkgName.equals(pkgName)
                    || currentItem.gameId == gameId;
            if (isTarget) {
                // The notification id itself is applied as the new state, and the button is then
                // redrawn from it.
                DownloadStateUtil.applyNotificationState(currentItem.downloadData, notification2.mId);
                updateDownloadButton(currentItem.downloadData);
            }
        }
    }

}
