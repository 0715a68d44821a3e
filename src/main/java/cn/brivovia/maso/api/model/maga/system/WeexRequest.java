/*
 * Request whose data is a free-form map from string keys to any values; toString appends the map's
 * own form to the endpoint path, for example "{}" when empty or "{k=v}" for one entry.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.HashMap;

@ModelRef
public class WeexRequest extends NGRequest<WeexRequest.Data> {

    public WeexRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/maga.system.weexadapter?ver=2.0.0"
                + data.toString();
    }

    @ModelRef
    public static class Data extends HashMap<String, Object> {
    }

}
