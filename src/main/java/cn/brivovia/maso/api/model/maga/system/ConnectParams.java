/*
 * Pairs an API key with a connect request, which the constructor creates so the field is non-null
 * from the start.
 */
package cn.brivovia.maso.api.model.maga.system;

public final class ConnectParams {
    public ConnectRequest connectRequest;
    public String apiKey;

    public ConnectParams() {
        this.connectRequest = new ConnectRequest();
    }
}
