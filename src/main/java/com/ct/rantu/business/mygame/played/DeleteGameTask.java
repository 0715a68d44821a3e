/*
 * Runnable that asks the fragment's presenter to delete one played-game entry;
 * PlayedGameClickListener runs it only through the fragment's network check.
 */
package com.ct.rantu.business.mygame.played;

import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

/**
 * 描述：删除任务
 */
final class DeleteGameTask implements Runnable {
    final PlayedGameClickListener listener;
    final PlayedGameInfo info;

    DeleteGameTask(PlayedGameClickListener listener, PlayedGameInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        this.listener.fragment.presenter.deleteGame(this.info);
    }
}
