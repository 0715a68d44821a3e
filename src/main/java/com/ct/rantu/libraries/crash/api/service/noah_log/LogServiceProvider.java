/*
 * Holds one process-wide LogService, which the shared MasoClient builds once, when the enum
 * constant is first created.
 */
package com.ct.rantu.libraries.crash.api.service.noah_log;

import cn.brivovia.maso.base.client.MasoClient;

public enum LogServiceProvider {
    INSTANCE;

    public LogService logService;

    LogServiceProvider() {
        logService = MasoClient.INSTANCE.client.create(LogService.class);
    }
}
