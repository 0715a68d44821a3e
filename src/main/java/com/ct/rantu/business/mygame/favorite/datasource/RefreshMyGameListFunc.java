/*
 * Map step of refreshMyGameListFromServer. It stores the server total, sets hasMore and resets
 * paging, then returns the first page's results.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;

import java.util.List;

import rx.functions.Func1;

final class RefreshMyGameListFunc implements Func1<ListByUcidResponse.ResponseData, List<ListByUcidResponse.ResponseDataResult>> {
    final MyGameModel model;

    RefreshMyGameListFunc(MyGameModel model) {
        this.model = model;
    }

    @Override
    public final List<ListByUcidResponse.ResponseDataResult> call(ListByUcidResponse.ResponseData responseData) {
        // responseData.page is read without a null check, so it must be present.
        model.likedGameTotalCount = responseData.page.total;
        // A negative nextPage means there are no more pages, which clears hasMore.
        model.hasMore = responseData.page.nextPage >= 0;
        // Page 1 was just loaded, so the next nextPage call asks for page 2.
        model.nextPage = 2;
        return responseData.result;
    }
}
