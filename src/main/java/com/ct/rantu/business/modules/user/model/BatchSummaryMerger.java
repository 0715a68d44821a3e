/*
 * Folds a server response into the batch request it was fetched for. Each non-null summary is
 * appended to the request's summaries and its uid is removed from the pending set. The same
 * request object is then emitted as a one-item observable.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.BatchSummaryRequest;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

final class BatchSummaryMerger implements Func1<List<UserSummary>, Observable<BatchSummaryRequest>> {
    final BatchSummaryFetcher fetcher;
    final BatchSummaryRequest batch;

    BatchSummaryMerger(BatchSummaryFetcher batchSummaryFetcher, BatchSummaryRequest batchSummaryRequest){
        fetcher = batchSummaryFetcher;
        batch = batchSummaryRequest;
    }

    public Observable<BatchSummaryRequest> call(List<UserSummary> byServers) {
        List<UserSummary> byCache = this.batch.summaries;
        Set<Long> uids = this.batch.uids;
        // A null response leaves the request unchanged, so every uid stays pending.
        if(byServers != null){
            for(UserSummary summary : byServers){
                if(summary != null){
                    // Mutates the request's own collections in place. For uids {1,2,3} with server
                    // results for 1 and 3, summaries gains two entries and uids ends as {2}.
                    byCache.add(summary);
                    uids.remove(summary.getUid());
                }
            }
        }
        return Observable.just(this.batch);
    }
}
