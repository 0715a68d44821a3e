/*
 * An enum singleton that builds one ProfileService proxy from the shared client when the enum is
 * initialised, and then keeps it.
 */
package com.ct.rantu.business.modules.user.api.service.noah_user.base;

import cn.brivovia.maso.base.client.MasoClient;

public enum ProfileServiceHolder {
    INSTANCE;
    
    public ProfileService service = MasoClient.INSTANCE.client.create(ProfileService.class);
}
