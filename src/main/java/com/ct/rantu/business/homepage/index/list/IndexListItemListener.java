/*
 * Handles clicks on recommended-game items for the fragment. Content and user-icon clicks go to
 * the presenter, and a video click starts inline playback sized to the clicked view. A more click
 * opens a popup menu, and LikeMenuClickListener handles its like and unlike entries using the
 * item's position.
 */
package com.ct.rantu.business.homepage.index.list;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame.IndexListItemClickListener;
import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;
import com.ct.rantu.business.widget.apollo.VideoOptions;

final class IndexListItemListener implements IndexListItemClickListener {

    final IndexListFragment fragment;

    IndexListItemListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContentClicked(RecommendGameInfo item) {
        fragment.listPresenter.jumpToPage(item.action);
    }

    @Override
    public final void onVideoClicked(int videoPosition, View mainView, RecommendGameInfo itemData, boolean isLandscape) {
        // Items without data or without a video URL are ignored, so no player is created for them.
        if (null == itemData || TextUtils.isEmpty(itemData.videoUrl)) {
            return;
        }

        // The player takes the clicked view's measured size and is given that view's parent as its
        // container, so mainView must already be laid out and attached.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
        VideoOptions playOptions = new VideoOptions();
        playOptions.pageUrl = itemData.videoUrl;
        // gameInfo must be non-null whenever a video URL is present, because only itemData itself
        // is null-checked.
        playOptions.title = itemData.gameInfo.gameName;
        playOptions.autoPlay = true;
        playOptions.errorShown = true;
        playOptions.buffering = true;
        playOptions.controlsEnabled = false;
        fragment.startPlayWithData((ViewGroup) mainView.getParent(), params, playOptions, 0L);
    }

    @Override
    public final void onUserIconClicked(long ucId) {
        // Unlike the hot review listener, no user-click event is reported here.
        fragment.listPresenter.gotoUserHome(ucId);
    }

    @Override
    public final void onMoreClicked(int position, View mainView, int gameId) {
        final Context context = mainView.getContext();
        PopupMenu popupMenu = new PopupMenu(context, mainView);
        popupMenu.getMenuInflater().inflate(R.menu.menu_index_like_item, popupMenu.getMenu());
        // The menu listener keeps this object and the position, and it reaches the presenter
        // through this object's fragment field.
        popupMenu.setOnMenuItemClickListener(new LikeMenuClickListener(this, position));
        popupMenu.show();
    }
}
