/*
 * Declares the remote dynamic-config fetch: getList posts a GetListRequest as the request body to
 * the noah_config getList endpoint at version 1.0.1, and returns a Call that yields a
 * GetListResponse.
 */
package com.ct.rantu.libraries.dynamicconfig.api.service.noah_config;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListRequest;
import com.ct.rantu.libraries.dynamicconfig.api.model.noah_config.config.GetListResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface ConfigService {

	/**
	 * 动态配置获取
	 */
	@BusinessType("noah_config")
    @POST("/api/noah_config.config.getList?ver=1.0.1")
    Call<GetListResponse> getList(@Body GetListRequest request);
}
