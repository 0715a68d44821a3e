package cn.brivovia.maso.network.net;

/**
 * Network kinds that NetworkUtil.getNetworkType reports. networkSubtype and operatorName are set
 * by the latest getNetworkType call.
 */
public enum NetworkType {
    WIFI("wifi"),
    NET_2G("2g"),
    NET_2G_WAP("2g_wap"),
    NET_3G("3g"),
    NET_4G("4g"),
    UNAVAILABLE("unavailable");

    /** Lowercase label such as "2g". */
    public String name;
    public String networkSubtype;
    public String operatorName;

    NetworkType(String name) {
        this.name = name;
    }

    public boolean isWifi() {
        return this == WIFI;
    }

    public boolean isMobileNetwork() {
        return this == NET_2G || this == NET_2G_WAP || this == NET_3G || this == NET_4G;
    }
}
