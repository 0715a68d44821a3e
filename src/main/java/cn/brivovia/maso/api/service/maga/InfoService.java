/*
 * Declares the system info endpoint as a POST that sends the request as the body and returns a
 * call for InfoResponse; the BusinessType value is readable through reflection.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.api.model.maga.system.InfoRequest;
import cn.brivovia.maso.api.model.maga.system.InfoResponse;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface InfoService {

    @BusinessType("maga.system.info")
    @POST("/api/maga.system.info?ver=1.0.0")
    Call<InfoResponse> info(@Body InfoRequest infoRequest);

}
