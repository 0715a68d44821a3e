/*
 * Resolves the uids still pending in a batch request. An empty set short-circuits. Otherwise the
 * remote result list is cached by BatchSummaryCacher and folded back into the same request by
 * BatchSummaryMerger, which emits it.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.BatchSummaryRequest;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

final class BatchSummaryFetcher implements Func1<BatchSummaryRequest, Observable<BatchSummaryRequest>> {
    final UserProfileModelImpl model;

    BatchSummaryFetcher(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public Observable<BatchSummaryRequest> call(BatchSummaryRequest batch) {
        // With no uids left, no remote call is made and the batch is emitted as is.
        if(batch.uids.size() == 0){
            return Observable.just(batch);
        }else{
            // The remote call gets a fresh list copied from the uid set, which BatchSummaryMerger
            // later shrinks.
            return model.profileRemote.getSummaryMulti(new ArrayList<>(batch.uids)).map(new BatchSummaryCacher(this)).flatMap(new BatchSummaryMerger(this, batch));
        }
    }
}
