/*
 * Finishes saving a server detail. When the incoming flag is true, the detail goes to the profile
 * cache and listeners are notified. In every case its summary is merged into the model, and the
 * flag is returned unchanged.
 */
package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DetailSaveAndNotify implements Func1<Boolean, Boolean> {
    final UserProfileModelImpl model;
    final UserDetail serverDetail;

    DetailSaveAndNotify(UserProfileModelImpl userProfileModelImpl, UserDetail userDetail){
        model = userProfileModelImpl;
        serverDetail = userDetail;
    }

    public Boolean call(Boolean isSaved) {
        // isSaved must be non-null, since unboxing null throws.
        if(isSaved.booleanValue()){
            model.profileCache.updateDetail(this.serverDetail);
        }else if(StatLog.DEBUG){
            Object[] logArgs = new Object[]{Long.valueOf(this.serverDetail.getUid())};
        }
        if(isSaved.booleanValue()){
            UserProfileModelImpl.notifyDetailChangedFor(model, this.serverDetail);
        }
        // Runs even when isSaved is false, so an unchanged detail still merges its summary.
        UserProfileModelImpl.mergeSummaryFor(model, this.serverDetail.getSummary());
        return isSaved;
    }
}
