/*
 * Response of the connect call; its Result, created in the constructor, carries a single vid
 * string.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;

@ModelRef
public class ConnectResponse extends NGResponse<ConnectResponse.Result> {

    public ConnectResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public String vid;
    }

}
