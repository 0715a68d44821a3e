/*
 * Declares the profile endpoints of the noah_user backend as an HTTP client interface. Each method
 * POSTs its request object as the body to a fixed path and returns a Call that does nothing until
 * the caller executes or enqueues it. The API version is part of each path's query string. Every
 * method carries the same BusinessType tag. Callers obtain an implementation from
 * ProfileServiceHolder, which creates it through the shared MasoClient.
 */
package com.ct.rantu.business.modules.user.api.service.noah_user.base;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.CheckSummaryRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.CheckSummaryResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetDetailRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetDetailResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryMultiResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetSummaryResponse;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.InitSummaryRequest;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.InitSummaryResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface ProfileService {
    @BusinessType("noah_user")
    @POST("/api/noah_user.base.profile.checkSummary?ver=1.0.0")
    Call<CheckSummaryResponse> checkSummary(@Body CheckSummaryRequest checkSummaryRequest);

    /**
     * getDetail is pinned to version 1.0.1 while the other four use 1.0.0, so a version change
     * means editing that method's path string.
     */
    @BusinessType("noah_user")
    @POST("/api/noah_user.base.profile.getDetail?ver=1.0.1")
    Call<GetDetailResponse> getDetail(@Body GetDetailRequest getDetailRequest);

    @BusinessType("noah_user")
    @POST("/api/noah_user.base.profile.getSummary?ver=1.0.0")
    Call<GetSummaryResponse> getSummary(@Body GetSummaryRequest getSummaryRequest);

    /**
     * The batch form of getSummary: one request body and one response for several users.
     */
    @BusinessType("noah_user")
    @POST("/api/noah_user.base.profile.getSummaryMulti?ver=1.0.0")
    Call<GetSummaryMultiResponse> getSummaryMulti(@Body GetSummaryMultiRequest getSummaryMultiRequest);

    /**
     * initSummary is declared like checkSummary, with the same version and tag; only the path and
     * the request and response types differ.
     */
    @BusinessType("noah_user")
    @POST("/api/noah_user.base.profile.initSummary?ver=1.0.0")
    Call<InitSummaryResponse> initSummary(@Body InitSummaryRequest initSummaryRequest);
}
