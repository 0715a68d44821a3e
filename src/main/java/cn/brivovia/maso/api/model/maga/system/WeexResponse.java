/*
 * Response of the weex call; its Result, built in the constructor, carries one data string.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;

@ModelRef
public class WeexResponse extends NGResponse<WeexResponse.Result> {

    public WeexResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public String data;
    }

}
