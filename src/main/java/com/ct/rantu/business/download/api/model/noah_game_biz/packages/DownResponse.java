/*
 * Response model for the down API. The constructor creates an empty Result whose state and data
 * string stay null until filled.
 */
package com.ct.rantu.business.download.api.model.noah_game_biz.packages;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

/**
 * <b>功能描述：</b>游戏下载<br/>
 */
@ModelRef
public class DownResponse extends NGResponse<DownResponse.Result> {

    /**
     * 构造方法
     */
    public DownResponse() {
        super();
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
        public String data;
    }
}
