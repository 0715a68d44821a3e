/*
 * Declares three POST calls against the subject endpoints: recent subjects, the home game-module
 * list, and one subject's details. Each takes its request model as the request body and returns a
 * Call typed to the matching response model; nothing is sent until the caller executes or enqueues
 * that Call. Only listGameModules carries the index page tag, and its response entries are what
 * Game.fromGameModule turns into Game objects.
 */
package com.ct.rantu.business.homepage.data.api.service.noah_server;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.annotation.PageType;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetRecentListRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetRecentListResponse;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetSubjectInfoRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetSubjectInfoResponse;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface SubjectService {

    /**
     * <p>抓取话题信息</p>
     *
     * @param request 获取话题列表的请求
     * @return com.briderix.retrofit2.Call<GetRecentListResponse>
     */
    @BusinessType("noah_server")
    @POST("/api/noah_server.subject.getRecentList?ver=1.0.0")
    Call<GetRecentListResponse> getRecentList(@Body GetRecentListRequest request);

    /**
     * 获取首页游戏模块列表
     */
    @BusinessType("noah_server")
    @PageType("index")
    @POST("/api/noah_server.subject.listGameModules?ver=1.0.0")
    Call<ListGameModulesResponse> listGameModules(@Body ListGameModulesRequest request);

    /**
     * 获取话题详情
     *
     * @param request 获取话题详情的请求
     * @return com.briderix.retrofit2.Call<GetSubjectInfoResponse>
     */
    @BusinessType("noah_server")
    @POST("/api/noah_server.subject.getSubjectInfo?ver=1.0.0")
    Call<GetSubjectInfoResponse> getSubjectInfo(@Body GetSubjectInfoRequest request);
}
