/*
 * Calls the profile service over the network and turns each reply into the app's user models.
 * Every method fills a request object and wraps the matching ProfileServiceHolder service call in
 * a ResponseFetcher task. It then sets the task's mode to 2, observes the task, and maps the
 * response through a mapper class that is given this instance.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.CheckSummaryRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetDetailRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.InitSummaryRequest;
import com.ct.rantu.business.modules.user.api.service.noah_user.base.ProfileServiceHolder;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.util.ResponseFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.brivovia.maso.adapter.NGExecutorCall;
import rx.Observable;

public final class ProfileRemoteImpl implements ProfileRemote {

    /**
     * Converts a bulk reply into summaries in the order of its list, and a null data block gives
     * an immutable empty list. Each rtid is turned into text with String.valueOf (a numeric 1024
     * becomes "1024"), and each summary gets the current time as its lastUpdateTime.
     */
    static List<UserSummary> toSummaryList(GetSummaryMultiResponse response) {
        List<UserSummary> summaries;
        if (response.result.data == null) {
            summaries = Collections.emptyList();
        } else {
            List<GetSummaryMultiResponse.ResponseDataList> items = response.result.data.list;
            // Expects data.list to be present whenever data itself is present.
            summaries = new ArrayList<>(items.size());
            for (GetSummaryMultiResponse.ResponseDataList item : items) {
                UserSummary summary = new UserSummary();
                summary.setUid(item.ucid);
                summary.setRtId(String.valueOf(item.rtid));
                summary.setAvatarUrl(item.avatar);
                summary.setGender(item.gender);
                summary.setNickname(item.nickName);
                summary.setLastUpdateTime(System.currentTimeMillis());
                summaries.add(summary);
            }
        }
        return summaries;
    }

    @Override
    public final Observable<UserDetail> getDetail(final long ucid) {
        GetDetailRequest request = new GetDetailRequest();
        request.data.ucid = ucid;

        // The service call is cast to NGExecutorCall so that ResponseFetcher can wrap it, and the
        // mode is set before observe so that the task runs with it.
        ResponseFetcher.FetchTask task = ResponseFetcher.wrap((NGExecutorCall) ProfileServiceHolder.INSTANCE.service.getDetail(request));
        task.mode = 2;
        // The detail mapper emits null when the reply has no summary or a ucid that is not
        // positive.
        return task.observe().map(new UserDetailResponseMapper(this));
    }

    @Override
    public final Observable<UserSummary> getSummary(final long ucid) {
        GetSummaryRequest request = new GetSummaryRequest();
        request.data.ucid = ucid;
        ResponseFetcher.FetchTask task = ResponseFetcher.wrap((NGExecutorCall) ProfileServiceHolder.INSTANCE.service.getSummary(request));
        task.mode = 2;
        // Emits null when the reply has no data or its ucid is 0 or less.
        return task.observe().map(new UserSummaryResponseMapper(this));
    }

    @Override
    public final Observable<Boolean> initSummary(long uid, String anonymousST, String nickname, String avatarUrl, final int gender, final int rtLoginType) {
        InitSummaryRequest request = new InitSummaryRequest();
        request.data.ucid = uid;
        request.data.ast = anonymousST;
        request.data.nickName = nickname;
        request.data.avatar = avatarUrl;
        request.data.gender = gender;
        request.data.fromType = rtLoginType;
        ResponseFetcher.FetchTask task = ResponseFetcher.wrap((NGExecutorCall) ProfileServiceHolder.INSTANCE.service.initSummary(request));
        task.mode = 2;
        return task.observe().map(new InitSummaryResponseMapper(this));
    }

    @Override
    public final Observable<UserSummary> checkSummary(final long uid, final String anonymousST, int rtLoginType) {
        CheckSummaryRequest request = new CheckSummaryRequest();
        request.data.ucid = uid;
        request.data.ast = anonymousST;
        request.data.fromType = rtLoginType;
        ResponseFetcher.FetchTask task = ResponseFetcher.wrap((NGExecutorCall) ProfileServiceHolder.INSTANCE.service.checkSummary(request));
        task.mode = 2;
        return task.observe().map(new CheckSummaryMapper(this));
    }

    @Override
    public final Observable<List<UserSummary>> getSummaryMulti(List<Long> uids) {
        GetSummaryMultiRequest request = new GetSummaryMultiRequest();
        // The id list is placed into the request exactly as given, without being copied.
        request.data.ucids = uids;

        ResponseFetcher.FetchTask task = ResponseFetcher.wrap((NGExecutorCall) ProfileServiceHolder.INSTANCE.service.getSummaryMulti(request));
        task.mode = 2;
        return task.observe().map(new GetSummaryMultiMapper(this));
    }
}
