package com.ct.rantu.business.homepage.index.subject;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ct.rantu.business.homepage.index.data.model.SubjectGameItem;
import com.ct.rantu.business.modules.game.picture.GameImageLauncher;
import com.ct.rantu.business.modules.review.ModuleReviewDef;

import cn.brivovia.genericframework.tools.BundleBuilder;

/**
 * The subject page's answers to taps on a game row: the video plays inline over the row's cover;
 * the game and its pictures open their screens (which are not in this code).
 */
final class GameItemListener implements GameActionListener {

    final GameSubjectDetailFragment fragment;

    GameItemListener(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideoClick(GameSubjectDetailViewHolder holder, int position, SubjectGameItem item) {
        // the player takes the cover's place in the row; the row removes it when it leaves the window
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(holder.videoPicture.getWidth(), holder.videoPicture.getHeight());
        params.leftMargin = holder.videoPicture.getLeft();
        params.topMargin = holder.videoPicture.getTop();
        holder.videoPicture.setEnabled(false);
        fragment.startPlayWithUrl((ViewGroup) holder.itemView, params, item.game.videos.get(0).videoUrl, item.game.gameId);
    }

    @Override
    public final void onGameClick(int position, SubjectGameItem item) {
        ModuleReviewDef.openGameDetail(item.game.gameId, null);
    }

    @Override
    public final void onPhotoAlbumClick(int position, SubjectGameItem item) {
        Bundle args = new BundleBuilder().putInt(ModuleReviewDef.ArgKeys.gameIdKey, item.game.gameId)
                .putParcelableArrayList("images", item.game.gameImgs).bundle;
        GameImageLauncher.openImageGallery(args);
    }
}
