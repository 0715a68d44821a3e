/*
 * Handles an unlike request from the event bus. It removes the first item with the request's game
 * id from the model, lowers the liked total by one and records the unlike through the LikeManager.
 * A null request is ignored. For any other request the view is told of success and sent the
 * current count, even when no item matched.
 */
package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.request.GameIdRequest;

import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

final class UnlikeAction implements Action1 {
    final MyGamePresenter presenter;

    UnlikeAction(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final void call(Object request) {
        GameIdRequest gameIdRequest = (GameIdRequest) request;
        if (gameIdRequest != null) {
            List<FavoriteItem> list = this.presenter.model.items;
            int i = -1;
            FavoriteItem favoriteItem = null;
            Iterator<FavoriteItem> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FavoriteItem next = it.next();
                if (next.gameId == gameIdRequest.gameId) {
                    favoriteItem = next;
                    i = list.indexOf(next);
                    break;
                }
            }
            // i stays -1 when no item matched, so nothing is removed and the total is unchanged;
            // with a match, a total of 5 becomes 4.
            if (i != -1) {
                this.presenter.model.remove(i);
                int likedGameTotalCount = this.presenter.model.getLikedGameTotalCount();
                this.presenter.model.setLikedGameTotalCount(likedGameTotalCount - 1);
                this.presenter.likeManager.likeGame(favoriteItem.gameId, -1);
            }
            this.presenter.view.removeGameSuccess();
            // Removing the last item switches the view to its empty state.
            if (this.presenter.model.isEmpty()) {
                this.presenter.view.showEmpty(null);
            }
            this.presenter.view.setLikeGameCount(this.presenter.model.getLikedGameTotalCount());
        }
    }
}
