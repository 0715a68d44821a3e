/*
 * Decides whether a summary differs from the model's fast-cache copy for the same uid. It stores
 * the summary when it differs and reports the result as a Boolean.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import rx.functions.Func1;

final class SummaryChangeDetector implements Func1<UserSummary, Boolean> {
    final UserProfileModelImpl model;

    SummaryChangeDetector(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public Boolean call(UserSummary sum) {
        if(StatLog.DEBUG){
        }
        // A null summary counts as unchanged.
        if(sum == null){
            return false;
        }else{
            UserSummary cached = model.getUserSummaryFastCache(sum.getUid());
            // Compared with UserSummary.equals. A summary equal to the cached one yields false
            // with no write; a uid with no cached entry yields true and is cached.
            if(cached != null && cached.equals(sum)){
                if(StatLog.DEBUG){
                    Object[] logArgs = new Object[]{Long.valueOf(cached.getUid())};
                }
                return false;
            }else{
                // Passes false where the other cache writers in this package pass true.
                UserProfileModelImpl.cacheSummary(model, sum, false);
                return true;
            }
        }
    }
}
