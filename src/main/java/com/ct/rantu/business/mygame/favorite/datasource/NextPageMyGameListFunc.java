/*
 * Map step of nextPageMyGameListFromServer. It updates hasMore from the page info, advances
 * nextPage and returns the page's results.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;

import java.util.List;

import rx.functions.Func1;

final class NextPageMyGameListFunc implements Func1<ListByUcidResponse.ResponseData, List<ListByUcidResponse.ResponseDataResult>> {
    final MyGameModel model;

    NextPageMyGameListFunc(MyGameModel model) {
        this.model = model;
    }

    @Override
    public final List<ListByUcidResponse.ResponseDataResult> call(ListByUcidResponse.ResponseData responseData) {
        // A missing page object clears hasMore; a nextPage of 0 or more keeps it set.
        model.hasMore = responseData.page != null && responseData.page.nextPage >= 0;
        // nextPage is incremented even when hasMore turns false. After a refresh set it to 2, this
        // call's request used 2 and the next one uses 3.
        model.nextPage++;
        return responseData.result;
    }
}
