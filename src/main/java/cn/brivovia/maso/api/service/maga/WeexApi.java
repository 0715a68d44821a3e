/*
 * Singleton exposing a WeexService that is created from MasoClient's client when the enum is
 * initialised.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.base.client.MasoClient;

/**
 * 调用 WeexService 各个接口
 */
public enum WeexApi {

    INSTANCE;

    public WeexService weexService = MasoClient.INSTANCE.client.create(WeexService.class);

}
