package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.business.mygame.favorite.datasource.MyGameModel;
import com.ct.rantu.business.mygame.favorite.pojo.FavoriteItem;
import com.ct.rantu.business.mygame.request.GameIdRequest;

import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * Removes the first loaded item whose gameId matches, lowers the liked count by one and sends -1
 * for that game to LikeManager.
 */
final class UnlikeAction implements Action1 {
    final MyGamePresenter presenter;

    UnlikeAction(MyGamePresenter myGamePresenter) {
        this.presenter = myGamePresenter;
    }

    @Override
    public final void call(Object obj) {
        GameIdRequest gameIdRequest = (GameIdRequest) obj;
        if (gameIdRequest != null) {
            List<FavoriteItem> list = ((MyGameModel) this.presenter.model).items;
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
            // i stays -1 when no loaded item matches. Nothing is removed and the count is
            // unchanged, but the view still gets removeGameSuccess and the count.
            if (i != -1) {
                ((MyGameModel) this.presenter.model).remove(i);
                // The total is kept apart from the loaded items. For example, total 10 with 5
                // loaded becomes 9 with 4.
                int likedGameTotalCount = ((MyGameModel) this.presenter.model).getLikedGameTotalCount();
                ((MyGameModel) this.presenter.model).setLikedGameTotalCount(likedGameTotalCount - 1);
                this.presenter.likeManager.likeGame(favoriteItem.gameId, -1);
            }
            ((MyGameContract.View) this.presenter.view).removeGameSuccess();
            if (((MyGameModel) this.presenter.model).isEmpty()) {
                ((MyGameContract.View) this.presenter.view).showEmpty(null);
            }
            ((MyGameContract.View) this.presenter.view).setLikeGameCount(((MyGameModel) this.presenter.model).getLikedGameTotalCount());
        }
    }
}
