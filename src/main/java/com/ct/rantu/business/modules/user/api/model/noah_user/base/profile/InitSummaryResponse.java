/*
 * Models the initSummary reply, whose Result holds only a state and no data payload. The
 * constructor creates that Result with state left null.
 */
package com.ct.rantu.business.modules.user.api.model.noah_user.base.profile;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class InitSummaryResponse extends NGResponse<InitSummaryResponse.Result> {
    public InitSummaryResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public NGState state;
    }
}
