/*
 * Singleton exposing a SystemService that is created from MasoClient's client when the enum is
 * initialised.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.base.client.MasoClient;

/**
 * 调用 SystemService 各个接口
 */
public enum SystemApi {

    INSTANCE;

    public SystemService systemService = MasoClient.INSTANCE.client.create(SystemService.class);

}
