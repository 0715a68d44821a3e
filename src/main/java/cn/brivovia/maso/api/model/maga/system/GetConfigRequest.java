/*
 * Request for the configuration call with an empty data body; toString returns only the fixed
 * endpoint path, so every instance gives the same string.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class GetConfigRequest extends NGRequest<GetConfigRequest.Data> {

    public GetConfigRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/maga.system.getConfig?ver=1.0.0";
    }

    @ModelRef
    public static class Data {
    }

}
