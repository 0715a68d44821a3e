package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.List;

import rx.functions.Func1;

/**
 * Reports whether filterSummaries leaves at least one summary. A null list yields false without
 * calling it.
 */
final class MergedListNonEmpty implements Func1<List<UserSummary>, Boolean> {
    final UserProfileModelImpl model;
    MergedListNonEmpty(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public Boolean call(List<UserSummary> list) {
        boolean flag = false;
        List<UserSummary> mergedSummaries = list;
        if(mergedSummaries != null){
            // The check uses the filtered size, so a non-empty input that filters down to nothing
            // also yields false.
            List<UserSummary> filteredResult = UserProfileModelImpl.filterSummaries(model, mergedSummaries);
            if (StatLog.DEBUG) {
                Object[] objArr = new Object[]{mergedSummaries.size(), filteredResult.size()};
            }
            if(filteredResult.size() > 0){
                flag = true;
            }
        }
        return flag;
    }
}
