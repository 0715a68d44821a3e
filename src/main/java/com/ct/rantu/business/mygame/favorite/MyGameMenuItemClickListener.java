/*
 * Handles the popup menu of one my-game row, acting on the row's current item. The update item
 * applies the download action to the item's download data with a fixed string argument. The
 * no-like item posts a GameIdRequest with the item's game id on the event bus, where the
 * presenter's UnlikeAction removes it. Returning true marks the click as consumed; any other id
 * returns false.
 */
package com.ct.rantu.business.mygame.favorite;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.ct.rantu.R;
import com.ct.rantu.business.download.DownloadStateUtil;
import com.ct.rantu.business.mygame.request.GameIdRequest;
import com.ct.rantu.business.util.RxEventBus;

final class MyGameMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MyGameViewHolder viewHolder;

    MyGameMenuItemClickListener(MyGameViewHolder myGameViewHolder) {
        this.viewHolder = myGameViewHolder;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.update:
                DownloadStateUtil.applyGameAction(this.viewHolder.currentItem.downloadData, "wdxh");
                return true;
            case R.id.menu_no_like:
                RxEventBus.getInstance().post(new GameIdRequest(this.viewHolder.currentItem.gameId));
                return true;
            default:
                return false;
        }
    }
}
