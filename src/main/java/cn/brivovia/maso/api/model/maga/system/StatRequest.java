/*
 * Request carrying a list of stat strings; toString appends the list's string form, as built by
 * NGRequest.aryToStr, to the endpoint path.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGRequest;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class StatRequest extends NGRequest<StatRequest.Data> {

    public StatRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        return "/api/maga.system.stat?ver=1.1.0"
                + data.toString();
    }

    @ModelRef
    public static class Data {

        public List<String> stats = new ArrayList<>();

        @Override
        public String toString() {
            // Concatenating with "" yields a String whatever aryToStr returns, and a null result
            // shows as "null".
            return "" + NGRequest.aryToStr(stats);
        }
    }

}
