/*
 * Enum singleton that builds one GzoneService proxy from the shared MasoClient client the first
 * time INSTANCE is touched, then exposes it as a field.
 */
package com.ct.rantu.business.modules.game.data.api.service.noah_game_biz;

import cn.brivovia.maso.base.client.MasoClient;

public enum GzoneServiceHolder {

    INSTANCE;

    public GzoneService gzoneService;

    GzoneServiceHolder() {
        gzoneService = MasoClient.INSTANCE.client.create(GzoneService.class);
    }
}
