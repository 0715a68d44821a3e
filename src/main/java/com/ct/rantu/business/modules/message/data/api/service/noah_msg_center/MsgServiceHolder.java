/*
 * Enum singleton that builds the MsgService proxy once, from the shared MasoClient, when INSTANCE
 * is first touched, and exposes it as a field.
 */
package com.ct.rantu.business.modules.message.data.api.service.noah_msg_center;

import cn.brivovia.maso.base.client.MasoClient;

public enum MsgServiceHolder {

    INSTANCE;

    public MsgService msgService;

    private MsgServiceHolder() {
        msgService = MasoClient.INSTANCE.client.create(MsgService.class);
    }
}
