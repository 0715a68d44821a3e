/*
 * Identifies a cached request by its url and its params, using their concatenated text for both
 * hashCode and toString. A null params appends the text "null", and params is locked while it is
 * being serialized.
 */
package cn.brivovia.maso.network.net.model.paging;

import org.json.JSONObject;

public final class CacheKey {

    /**
     * 接口协议
     */
    private String url;

    /**
     * 协议所需参数
     */
    private JSONObject params;

    @Override
    public final int hashCode() {
        String paramsKey = null;
        if (params != null) {
            synchronized (params) {
                paramsKey = params.toString();
            }
        }
        return (url + paramsKey).hashCode();
    }

    @Override
    public final String toString() {
        String paramsKey = null;
        if (params != null) {
            synchronized (params) {
                paramsKey = params.toString();
            }
        }
        return url + paramsKey;
    }
}
