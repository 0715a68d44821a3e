/*
 * Holds one GzoneService client, created from the shared Maso client when the enum constant is
 * first initialized.
 */
package com.ct.rantu.business.download.api.service.noah_game_biz;

import cn.brivovia.maso.base.client.MasoClient;

public enum GzoneServiceProvider {
    INSTANCE;

    public GzoneService gzoneService;

    {
        gzoneService = MasoClient.INSTANCE.client.create(GzoneService.class);
    }
}
