/*
 * Enum singleton that builds one UpgradeService from the MasoClient when first initialized.
 */
package com.ct.rantu.libraries.upgrade.api.service.noah_game_biz.app;

import cn.brivovia.maso.base.client.MasoClient;

public enum UpgradeServiceHolder {
    INSTANCE;

    public UpgradeService upgradeService = MasoClient.INSTANCE.client.create(UpgradeService.class);
}
