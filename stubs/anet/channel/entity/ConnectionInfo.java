/* Stand-in for the network SDK's (anet.channel) connection info: host, address, heartbeat and type
 * of one connection. */
package anet.channel.entity;

public final class ConnectionInfo {
    public final String host;
    private final String ip;
    private final int port;
    private final int heartbeat;
    private final ConnType connType;

    public ConnectionInfo(String host, String ip, int port, int heartbeat, ConnType connType) {
        this.host = host;
        this.ip = ip;
        this.port = port;
        this.heartbeat = heartbeat;
        this.connType = connType;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public ConnType getConnType() {
        return connType;
    }
}
