/*
 * Declares the home-page module list call: a POST of a ListModulesRequest body to the listModules
 * endpoint at version 1.0.6, tagged as noah_server business, answered with a ListModulesResponse.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server;

import cn.brivovia.maso.annotation.BusinessType;

import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_server.home.ListModulesResponse;
import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface HomeService {
    @BusinessType("noah_server")
    @POST("/api/noah_server.home.listModules?ver=1.0.6")
    Call<ListModulesResponse> listModules(@Body ListModulesRequest listModulesRequest);
}
