/*
 * Ends a batch summary chain by returning the request's summaries list, with cache hits and server
 * results in the order they were added.
 */
package com.ct.rantu.business.modules.user.model;

import com.ct.rantu.business.modules.user.model.UserProfileModelImpl.BatchSummaryRequest;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.Collection;

import rx.functions.Func1;

final class SummaryBatchResults implements Func1<BatchSummaryRequest, Collection<UserSummary>> {
    final UserProfileModelImpl model;

    SummaryBatchResults(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public Collection<UserSummary> call(BatchSummaryRequest batchSummaryRequest) {
        // Returns the live list, not a copy, and uids never resolved are simply absent from it.
        return batchSummaryRequest.summaries;
    }
}
