/*
 * Enum singleton whose one instance builds the VpsService proxy from MasoClient's client during
 * enum initialization.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_video;

import cn.brivovia.maso.base.client.MasoClient;

public enum  VpsServiceHolder {
    INSTANCE;

    public VpsService vpsService = MasoClient.INSTANCE.client.create(VpsService.class);
}
