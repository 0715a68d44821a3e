package com.ct.rantu.business.homepage.data.api.service.noah_server;

import cn.brivovia.maso.base.client.MasoClient;

/**
 * The noah_server services of the home page, built once from the gateway client.
 */
public enum NoahServerServices {
    INSTANCE;

    public SubjectService subjectService = MasoClient.INSTANCE.client.create(SubjectService.class);
}
