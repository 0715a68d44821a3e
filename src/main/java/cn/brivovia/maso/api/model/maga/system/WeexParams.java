/*
 * Groups a domain, a method and a request id with a Weex request that is created on construction.
 */
package cn.brivovia.maso.api.model.maga.system;

public final class WeexParams {
    public String domain;
    public String method;
    public String requestId;
    public WeexRequest weexRequest;

    public WeexParams() {
        this.weexRequest = new WeexRequest();
    }
}
