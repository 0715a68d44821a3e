/*
 * Turns popup-menu choices on a played-game row into actions on the item the holder shows at click
 * time. Update and download share one DownloadStateUtil call, picture upload opens the game's
 * service through ModuleReviewDef, open launches the package with a download stat record, and
 * delete goes to the holder's event handler. Handled ids return true to consume the click; any
 * other id returns false.
 */
package com.ct.rantu.business.mygame.played;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.ct.rantu.R;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.DownloadStateUtil;
import com.ct.rantu.business.download.DownloadStatFactory;
import com.ct.rantu.business.modules.review.ModuleReviewDef;

final class PlayedGameMenuListener implements PopupMenu.OnMenuItemClickListener {

    final PlayedGameViewHolder holder;

    PlayedGameMenuListener(PlayedGameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.update:
            case R.id.menu_download:
                DownloadStateUtil.applyGameAction(holder.item.downloadData, "wdwg");
                return true;

            case R.id.menu_upload_picture:
                ModuleReviewDef.launchGameService(holder.item.gameId, "wdwg", 0);
                return true;

            case R.id.menu_open_game:
                DownloadMessenger
                        .openApp(holder.item.downloadData.gamePkg.getPkgName(), holder.item.downloadData.gamePkg.gameId,
                                DownloadStatFactory.createDownloadStat(String.valueOf(holder.item.downloadData.gamePkg.gameId),
                                        "game_open", "wdwg", ""));
                return true;

            case R.id.menu_delete_game:
                // When the handler is not a played-game click listener, nothing is deleted but the
                // click is still consumed.
                if (holder.eventHandler instanceof PlayedGameViewHolder.OnPlayedGameClickListener) {
                    ((PlayedGameViewHolder.OnPlayedGameClickListener) holder.eventHandler).onDeleteGame(holder.item);
                }
                return true;

            default:
                return false;
        }
    }
}
