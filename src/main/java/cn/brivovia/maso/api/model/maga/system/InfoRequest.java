/*
 * Request for the system info call with an empty data body; toString appends Data's inherited
 * Object.toString, which is the class name and hash, so two instances usually give different
 * strings.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

@ModelRef
public class InfoRequest extends NGRequest<InfoRequest.Data> {

    public InfoRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/maga.system.info?ver=1.1.0"
                + data.toString();
    }

    @ModelRef
    public static class Data {
    }

}
