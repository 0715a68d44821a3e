/*
 * Response of the system info call; the constructor creates its Result, which holds a single
 * yourIp string.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;

@ModelRef
public class InfoResponse extends NGResponse<InfoResponse.Result> {

    public InfoResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public String yourIp;
    }

}
