/*
 * Handles the like and unlike entries of a recommended-game popup menu by calling the presenter
 * with the stored item position.
 */
package com.ct.rantu.business.homepage.index.list;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.ct.rantu.R;

final class LikeMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final IndexListItemListener listener;
    final int position;

    LikeMenuClickListener(IndexListItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_like:
                listener.fragment.listPresenter.likeGame(position);
                // Only like shows a confirmation toast; unlike is silent.
                listener.fragment.showToast("添加成功");
                return true;

            case R.id.menu_unlike:
                listener.fragment.listPresenter.unLikeGame(position);
                return true;
        }

        // Any other menu item is reported as not consumed.
        return false;
    }
}
