/*
 * Declares two POST endpoints: connect, whose body is ConnectParams wrapping the request together
 * with an API key, and getConfig, whose body is a GetConfigRequest. Each method carries a
 * BusinessType tag that can be read at runtime, and each returns a call for its matching response
 * type.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.annotation.BusinessType;
import cn.brivovia.maso.api.model.maga.system.ConnectParams;
import cn.brivovia.maso.api.model.maga.system.ConnectResponse;
import cn.brivovia.maso.api.model.maga.system.GetConfigRequest;
import cn.brivovia.maso.api.model.maga.system.GetConfigResponse;

import com.briderix.retrofit2.Call;
import com.briderix.retrofit2.http.Body;
import com.briderix.retrofit2.http.POST;

public interface SystemService {

    @BusinessType("maga.system.connect")
    @POST("/api/maga.system.connect?ver=2.0.0")
    Call<ConnectResponse> connect(@Body ConnectParams connectParams);

    @BusinessType("maga.system.getconfig")
    @POST("/api/maga.system.getConfig?ver=1.0.0")
    Call<GetConfigResponse> getConfig(@Body GetConfigRequest getConfigRequest);
}
