package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.BatchSummaryRequest;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Unless force is set, every uid that loadSummary can answer moves from batch.uids into
 * batch.summaries. Only the misses are left to fetch.
 */
final class FillSummariesFromCache implements Func1<BatchSummaryRequest, BatchSummaryRequest> {
    final UserProfileModelImpl model;

    FillSummariesFromCache(UserProfileModelImpl userProfileModelImpl) {
        model = userProfileModelImpl;
    }

    public BatchSummaryRequest call(BatchSummaryRequest batch) {
        if(!batch.force){
            // Iterates over a copy, because removing from batch.uids inside its own loop could
            // throw ConcurrentModificationException.
            for(Long uid : new ArrayList<>(batch.uids)){
                UserSummary summary = model.loadSummary(uid.longValue(), true);
                if(summary != null){
                    batch.summaries.add(summary);
                    batch.uids.remove(uid);
                }
            }
        }
        return batch;
    }
}
