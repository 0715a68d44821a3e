/* Stand-in for the network SDK's (anet.channel) connection type: a protocol name and whether it is
 * secure. */
package anet.channel.entity;

public final class ConnType {
    private final String name;
    private final boolean secure;

    public ConnType(String name, boolean secure) {
        this.name = name;
        this.secure = secure;
    }

    public boolean isSecure() {
        return secure;
    }

    @Override
    public String toString() {
        return name;
    }
}
