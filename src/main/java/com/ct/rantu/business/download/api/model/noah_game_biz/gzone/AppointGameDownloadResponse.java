/*
 * Response model for the appointGameDownload API. The constructor pre-creates Result so result is
 * never null at first, and Result carries only the NGState status.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.gzone;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

/**
 * <b>功能描述：</b>预约下载接口返回类<br/>
 */
@ModelRef
public class AppointGameDownloadResponse extends NGResponse<AppointGameDownloadResponse.Result> {

    /**
     * 构造方法
     */
    public AppointGameDownloadResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
    }
}
