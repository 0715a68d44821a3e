/*
 * Declares the network calls for user profiles, each returning an Observable of mapped models:
 * detail and summary by id, summary initialisation and checking, and a bulk summary fetch.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.List;

import rx.Observable;

/**
 * 用户信息接口。
 */
public interface ProfileRemote {

    Observable<UserDetail> getDetail(long ucid);

    Observable<UserSummary> getSummary(long ucid);
    
    Observable<Boolean> initSummary(long uid, String anonymousST, String nickname, String avatarUrl, int gender, int rtLoginType);

    Observable<UserSummary> checkSummary(long uid, String ast, int fromType);

    Observable<List<UserSummary>> getSummaryMulti(List<Long> uids);
}
