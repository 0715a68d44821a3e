/*
 * Response of the stat call with an empty Result, created in the constructor so result is
 * non-null.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;

@ModelRef
public class StatResponse extends NGResponse<StatResponse.Result> {

    public StatResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {

    }

}
