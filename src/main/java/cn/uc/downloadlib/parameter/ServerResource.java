/*
 * Holds one fetch address and the referer, cookie, user agent and resource type that go with it,
 * all fixed when the object is built.
 */
package cn.uc.downloadlib.parameter;

/**
 * One address a task's file can be fetched from.
 */
public class ServerResource {
    public final String url;
    public final String refUrl;
    public final String cookie;
    public final String userAgent;
    /**
     * Tells whether this address is the task's own URL, an https alternative or an IP used without
     * DNS.
     */
    public final DownloadConstants.ResourceType resourceType;

    public ServerResource(String url, String refUrl, String cookie, String userAgent,
                          DownloadConstants.ResourceType resourceType) {
        this.url = url;
        this.refUrl = refUrl;
        this.cookie = cookie;
        this.userAgent = userAgent;
        this.resourceType = resourceType;
    }
}
