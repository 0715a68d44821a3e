/*
 * Keeps a single PackagesService client, created from the shared Maso client when the enum
 * constant is initialized.
 */
package com.ct.rantu.business.download.api.service.noah_game_biz;

import cn.brivovia.maso.base.client.MasoClient;

public enum PackagesServiceProvider {
    INSTANCE;

    public PackagesService packagesService;

    {
        packagesService = MasoClient.INSTANCE.client.create(PackagesService.class);
    }
}
