/*
 * Declares one POST endpoint under the noah_game_biz business type. GzoneServiceProvider builds
 * its client once through the shared Maso client.
 */
package com.ct.rantu.business.download.api.service.noah_game_biz;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.download.api.model.noah_game_biz.gzone.AppointGameDownloadRequest;
import com.ct.rantu.business.download.api.model.noah_game_biz.gzone.AppointGameDownloadResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface GzoneService {
    /**
     * The API version is part of the path literal, so a version change means editing this string.
     */
    @BusinessType("noah_game_biz")
    @POST("/api/noah_game_biz.gzone.appointGameDownload?ver=1.0.0")
    Call<AppointGameDownloadResponse> appointGameDownload(@Body AppointGameDownloadRequest body);
}
