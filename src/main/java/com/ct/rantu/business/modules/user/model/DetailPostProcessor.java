package com.ct.rantu.business.modules.user.model;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.modules.user.pojo.UserDetail;

import rx.functions.Func1;

final class DetailPostProcessor implements Func1<UserDetail, UserDetail> {
    final UserProfileModelImpl model;

    DetailPostProcessor(UserProfileModelImpl userProfileModelImpl){
        model = userProfileModelImpl;
    }

    /**
     * Returns whatever postProcessDetail yields, which may differ from the input. No null check is
     * done here.
     */
    public UserDetail call(UserDetail userDetail) {
        UserDetail detail = userDetail;
        if(StatLog.DEBUG){
        }
        return UserProfileModelImpl.postProcessDetail(model, detail);
    }
}
