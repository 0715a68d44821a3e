package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import java.util.List;

import rx.functions.Func1;

/**
 * Reports whether saveDetails finds at least one changed detail. A null list yields false without
 * calling it.
 */
final class MergedListNonEmpty implements Func1<List<UserDetail>, Boolean> {
    final UserProfileModelImpl model;
    MergedListNonEmpty(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    public Boolean call(List<UserDetail> mergedSummaries) {
        boolean flag = false;
        if(mergedSummaries != null){
            // The check uses the changed size, so a non-empty input with nothing changed also
            // yields false.
            List<UserDetail> filteredResult = UserProfileModelImpl.saveDetails(model, mergedSummaries);
            if (StatLog.DEBUG) {
                Object[] logArgs = new Object[]{mergedSummaries.size(), filteredResult.size()};
            }
            if(filteredResult.size() > 0){
                flag = true;
            }
        }
        return flag;
    }
}
