/*
 * Singleton exposing a StatService that is created from MasoClient's client when the enum is
 * initialised.
 */
package cn.brivovia.maso.api.service.maga;

import cn.brivovia.maso.base.client.MasoClient;

/**
 * 调用 StatService 各个接口
 */
public enum StatApi {

    INSTANCE;

    public StatService statService = MasoClient.INSTANCE.client.create(StatService.class);

}
