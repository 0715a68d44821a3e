/*
 * Declares the video parse call, posting a ParseInfoRequest and returning a Call for
 * ParseInfoResponse; its path and version are the same string that ParseInfoRequest.toString puts
 * at the front of its output.
 */
package com.ct.rantu.business.homepage.data.api.service.noah_video;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.homepage.data.api.model.noah_video.vps.ParseInfoRequest;
import com.ct.rantu.business.homepage.data.api.model.noah_video.vps.ParseInfoResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface VpsService {

    /**
     * 视频解析接口
     *
     * @param request 解析视频的请求
     * @return com.briderix.retrofit2.Call<ParseInfoResponse>
     */
    @BusinessType("noah_video")
    @POST("/api/noah_video.vps.parseInfo?ver=1.0.1")
    Call<ParseInfoResponse> parseInfo(@Body ParseInfoRequest request);

}
