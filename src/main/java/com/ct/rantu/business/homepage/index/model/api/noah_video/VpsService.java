/*
 * Declares one remote call: parseInfo posts a ParseInfoRequest as the request body to the
 * versioned parseInfo endpoint and returns a Call typed to ParseInfoResponse, implemented by the
 * proxy VpsServiceHolder builds.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface VpsService {
    @BusinessType("noah_video")
    @POST("/api/noah_video.vps.parseInfo?ver=1.0.1")
    Call<ParseInfoResponse> parseInfo(@Body ParseInfoRequest body);

}
