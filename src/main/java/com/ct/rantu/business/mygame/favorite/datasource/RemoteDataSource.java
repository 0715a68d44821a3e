/*
 * Builds the server calls for favorites. getCollectList requests one page of up to 500 favorites
 * of a user with the FORCE_NET cache policy. ListByUcidHandler validates the response and
 * ListByUcidDataMapper unwraps it, on an IO thread. pushCollectStatus turns a map from game id to
 * status into one like-by-collect-result request and returns the call without running it.
 */
package com.ct.rantu.business.mygame.favorite.datasource;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.GameServiceHolder;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.LikeByCollectResultResponse;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidRequest;
import com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game.ListByUcidResponse;
import com.ct.rantu.libraries.maso.RequestOnSubscribe;

import cn.brivovia.maso.adapter.CacheAwareCall.CachePolicy;
import cn.brivovia.maso.adapter.NGExecutorCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

final class RemoteDataSource {

    final Observable<ListByUcidResponse.ResponseData> getCollectList(long ucId, int page) {
        if (StatLog.DEBUG) {
        }
        GameServiceHolder holder = GameServiceHolder.INSTANCE;
        ListByUcidRequest request = new ListByUcidRequest();
        request.data.ucid = Long.valueOf(ucId);
        request.data.page.page = page;
        // Page size is fixed at 500; the caller picks only the page index.
        request.data.page.size = 500;
        NGExecutorCall call = (NGExecutorCall) holder.gameService.listByUcid(request);
        // A null call from the service skips the cache policy and is still handed to
        // RequestOnSubscribe below.
        if (call != null) {
            call.setCachePolicy(CachePolicy.FORCE_NET);
        }
        // doOnNext sits before flatMap, so the page data reaches subscribers only after both
        // ErrorHandler checks have returned.
        return Observable.create(new RequestOnSubscribe(call)).doOnNext(new ListByUcidHandler(this)).flatMap(new ListByUcidDataMapper(this)).subscribeOn(Schedulers.io());
    }

    static NGExecutorCall<LikeByCollectResultResponse> pushCollectStatus(Map<Integer, Integer> map) {
        List collectResultReqs = new ArrayList();
        // One request entry per map key, in the map's key order; for example {101→1, 202→0} gives
        // two entries, with statuses 1 and 0.
        for (Integer num : map.keySet()) {
            LikeByCollectResultRequest.RequestGamecollectresultreqs requestGamecollectresultreqs = new LikeByCollectResultRequest.RequestGamecollectresultreqs();
            requestGamecollectresultreqs.collectStatus = map.get(num);
            requestGamecollectresultreqs.gameId = num;
            collectResultReqs.add(requestGamecollectresultreqs);
        }
        GameServiceHolder holder = GameServiceHolder.INSTANCE;
        LikeByCollectResultRequest request = new LikeByCollectResultRequest();
        request.data.gameCollectResultReqs = collectResultReqs;
        NGExecutorCall<LikeByCollectResultResponse> call = (NGExecutorCall) holder.gameService.likeByCollectResult(request);
        if (call != null) {
            call.setCachePolicy(CachePolicy.FORCE_NET);
        }
        return call;
    }
}
