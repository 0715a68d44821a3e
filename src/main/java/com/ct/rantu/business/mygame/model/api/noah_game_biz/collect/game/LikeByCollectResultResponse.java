/*
 * Response to the collect status update. The constructor pre-creates Result, whose data flag tells
 * whether the request succeeded and whose state carries the status metadata.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class LikeByCollectResultResponse extends NGResponse<LikeByCollectResultResponse.Result> {

    public LikeByCollectResultResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {

        /**
         * 服务端客户端通信的状态元信息
         */
        public NGState state;

        /**
         * 请求执行是否成功
         */
        public boolean data;

    }

}
