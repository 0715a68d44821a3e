package com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

/**
 * 接口路径： /api/noah_msg_center.msg.heartBeat?ver=1.0.0 的响应
 */
@ModelRef
public class HeartBeatResponse extends NGResponse<HeartBeatResponse.Result> {

    public HeartBeatResponse() {
        result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
    }
}
