/*
 * One enum instance holding the HomeService created by the shared client when the enum
 * initialises.
 */
package com.ct.rantu.business.homepage.index.model.api.noah_server;

import cn.brivovia.maso.base.client.MasoClient;

public enum HomeServiceHolder {
    INSTANCE;
    
    public HomeService service = MasoClient.INSTANCE.client.create(HomeService.class);
}
