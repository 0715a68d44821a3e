/*
 * Caches each non-null summary of a fetched batch through the owning model. It then passes the
 * same list on unchanged, so it can sit in a map step before the merge.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.List;

import rx.functions.Func1;

final class BatchSummaryCacher implements Func1<List<UserSummary>, List<UserSummary>> {
    final BatchSummaryFetcher fetcher;

    BatchSummaryCacher(BatchSummaryFetcher batchSummaryFetcher){
        fetcher = batchSummaryFetcher;
    }

    public List<UserSummary> call(List<UserSummary> dataList) {
        // A null list is passed through as null and nothing is cached.
        if(dataList != null){
            for(UserSummary summary : dataList){
                if(summary != null){
                    // The model is reached through the fetcher; the cacher keeps no model of its
                    // own.
                    UserProfileModelImpl.cacheSummary(this.fetcher.model, summary, true);
                }
            }
        }
        return dataList;
    }
}
