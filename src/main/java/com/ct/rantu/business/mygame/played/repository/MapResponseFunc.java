/*
 * Handles each item from ExtractListResultFunc by its runtime type: a pagination object updates
 * the repository's paging state, while a list of response entries is mapped to played games and
 * emitted as one list. Lists for the logged-in user's first page are also saved to the database.
 */
package com.ct.rantu.business.mygame.played.repository;

import cn.brivovia.maso.base.model.NGPagination;

import com.ct.rantu.business.mygame.mapper.GameMapper;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game.ListResponse;
import com.ct.rantu.business.mygame.played.model.PlayedGameInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class MapResponseFunc implements Func1<Object, Observable<List<PlayedGameInfo>>> {
    final PlayedGameRepository repository;
    final long ucid;
    final int page;

    MapResponseFunc(PlayedGameRepository repository, long ucid, int page) {
        this.repository = repository;
        this.ucid = ucid;
        this.page = page;
    }

    @Override
    public final Observable<List<PlayedGameInfo>> call(Object pageOrItems) {
        if (pageOrItems instanceof NGPagination) {
            final NGPagination pagination = (NGPagination) pageOrItems;

            repository.totalCount = pagination.total;
            // Example: nextPage -1 gives hasMore false; nextPage 2 gives true.
            repository.hasMore = pagination.nextPage >= 0;
            // Goes up by one for each pagination object received, whatever the page argument was.
            repository.nextPage += 1;
        } else if (pageOrItems instanceof List) {
            final List<ListResponse.ResponseDataResult> data = (List<ListResponse.ResponseDataResult>) pageOrItems;
            final List<PlayedGameInfo> dataResult = new ArrayList<PlayedGameInfo>();
            for (ListResponse.ResponseDataResult responseDataResult : data) {
                PlayedGameInfo item = GameMapper.toPlayedGame(responseDataResult, ucid);
                dataResult.add(item);
            }
            // Example: ucid is the logged-in user and page is 1, so the list replaces the stored
            // cache; for page 2 or for another user nothing is saved.
            if (PlayedGameRepository.isCurrentUser(ucid) && PlayedGameRepository.isFirstPage(page)) {
                repository.saveDataToDB(ucid, dataResult);
            }
            return Observable.just(dataResult);
        }

        return null;
    }
}
