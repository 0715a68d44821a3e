/*
 * Singleton that creates an InfoService from MasoClient's client once, when the enum constant is
 * initialised, and exposes fetchInfo to callers.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.api.model.maga.system.InfoRequest;
import cn.brivovia.maso.api.model.maga.system.InfoResponse;
import cn.brivovia.maso.base.client.MasoClient;

/**
 * 调用 InfoService 各个接口
 */
public enum InfoApi {

    INSTANCE;

    private InfoService infoService = MasoClient.INSTANCE.client.create(InfoService.class);


    /**
     * 请求系统信息
     */
    @SuppressWarnings("unchecked")
    public final NGExecutorCall<InfoResponse> fetchInfo() {
        // Each call sends a new empty request. The cast requires the client to return an
        // NGExecutorCall; otherwise a ClassCastException is thrown here.
        InfoRequest request = new InfoRequest();
        return (NGExecutorCall<InfoResponse>) infoService.info(request);
    }
}
