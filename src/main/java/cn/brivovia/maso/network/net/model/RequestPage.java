/*
 * Page parameters of a request, converted into a JSONObject with the same inner keys that
 * Body.setPage writes.
 */
package cn.brivovia.maso.network.net.model;

import cn.brivovia.maso.annotation.ModelRef;

import org.json.JSONException;
import org.json.JSONObject;

@ModelRef
public class RequestPage {
    public int pageSize;
    public int startPage;
    public String order;

    /**
     * Takes pageSize first and startPage second, the reverse of Body.setPage(startPage, pagesize,
     * order).
     */
    public RequestPage(int pageSize, int startPage, String order) {
        this.pageSize = pageSize;
        this.startPage = startPage;
        this.order = order;
    }

    public JSONObject toJSONObject() {
        JSONObject data = new JSONObject();
        // A null order leaves the "order" key absent.
        try {
            data.put(Body.CONST_PAGE_START, startPage);
            data.put(Body.CONST_PAGE_SIZE, pageSize);
            data.put(Body.CONST_PAGE_ORDER, order);
        } catch (JSONException e) {

        }
        return data;
    }
}
