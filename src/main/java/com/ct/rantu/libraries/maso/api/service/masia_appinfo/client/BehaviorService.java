/*
 * Declares one HTTP endpoint as a Retrofit-style interface: upload sends an UploadRequest as the
 * POST body to the behavior upload path at version 1.0.0 and returns a Call that yields an
 * UploadResponse.
 */
package com.ct.rantu.libraries.maso.api.service.masia_appinfo.client;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.libraries.maso.api.model.masia_appinfo.client.behavior.UploadRequest;
import com.ct.rantu.libraries.maso.api.model.masia_appinfo.client.behavior.UploadResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface BehaviorService {
    @POST("/api/masia_appinfo.client.behavior.upload?ver=1.0.0")
    @BusinessType("masia_appinfo")
    Call<UploadResponse> upload(@Body UploadRequest request);
}
