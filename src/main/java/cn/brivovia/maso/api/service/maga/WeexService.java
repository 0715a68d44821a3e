/*
 * Declares one POST call that sends WeexParams as the body and returns a call for WeexResponse;
 * its business type is maga.weexadapter.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.api.model.maga.system.WeexParams;
import cn.brivovia.maso.api.model.maga.system.WeexResponse;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface WeexService {

    @BusinessType("maga.weexadapter")
    @POST("/api/maga.system.connect?ver=2.0.0")
    Call<WeexResponse> connect(@Body WeexParams weexRequest);
}
