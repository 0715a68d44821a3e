/*
 * Process-wide holder for the DNS provider choice, the three lookup URLs the request tasks post
 * to, and an enabled flag. Callers set the public fields directly.
 */
package cn.brivovia.maso.network.net.host;

public class DnsConfig {

    private static DnsConfig instance = null;

    public static DnsConfig getInstance() {
        if (instance == null) {
            synchronized (DnsConfig.class) {
                if (instance == null) {
                    instance = new DnsConfig();
                }
            }
        }
        return instance;
    }

    public enum DnsProvider {
        TIANLEI,
        ERLANGSHEN,
        UNKNOWN
    }

    /**
     * Null until set. DnsHelper.resolveAsync starts a lookup only when this is TIANLEI or
     * ERLANGSHEN.
     */
    public DnsProvider dnsProvider;
    public String mobileUrl;
    public String telecomUrl;
    public String unicomUrl;
    public boolean enabled;

    private DnsConfig() {

    }

    public final DnsProvider getDnsProvider() {
        new StringBuilder("DNS type :").append(dnsProvider);
        return dnsProvider;
    }

}
