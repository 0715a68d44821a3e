package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DetailPostProcessor implements Func1<UserDetail, Boolean> {
    final UserProfileModelImpl model;

    DetailPostProcessor(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    /**
     * Stores the detail in memory and yields whether it changed. No null check is done here.
     */
    public Boolean call(UserDetail detail) {
        if(StatLog.DEBUG){
        }
        return UserProfileModelImpl.storeDetailFor(model, detail);
    }
}
