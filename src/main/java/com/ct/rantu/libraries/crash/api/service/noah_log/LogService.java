/*
 * Declares the HTTP endpoint that posts an UploadRequest as the request body and returns a Call
 * yielding an UploadResponse, tagged with the "noah_log" business type.
 */
package com.ct.rantu.libraries.crash.api.service.noah_log;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.libraries.crash.api.model.noah_log.log.UploadRequest;
import com.ct.rantu.libraries.crash.api.model.noah_log.log.UploadResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface LogService {

    @POST("/api/noah_log.log.upload?ver=1.0.0")
    @BusinessType("noah_log")
    Call<UploadResponse> upload(@Body UploadRequest uploadRequest);
}
