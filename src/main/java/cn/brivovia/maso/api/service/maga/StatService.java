/*
 * Declares the stat endpoint as a POST that sends a StatRequest body and returns a call for
 * StatResponse, tagged with its business type.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.api.model.maga.system.StatRequest;
import cn.brivovia.maso.api.model.maga.system.StatResponse;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface StatService {

    @BusinessType("maga.system.stat")
    @POST("/api/maga.system.stat?ver=1.0.0")
    Call<StatResponse> stat(@Body StatRequest statRequest);

}
