/*
 * Measures each host's TCP connect time and stores the hosts ordered fastest first, both in the
 * shared hosts list and through DnsCache under a fixed key. sortBySpeed does the blocking network
 * work without holding the lock, then refills hosts inside a block synchronized on this instance,
 * the same monitor that getHosts uses. Hosts that fail or do not connect within five seconds sort
 * last.
 */
package cn.brivovia.maso.notify;

import cn.brivovia.maso.network.net.host.DnsCache;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HostSpeedTester {

    public ArrayList<String> hosts = new ArrayList<String>();

    private HostSpeedTester() {

    }

    public final synchronized ArrayList<String> getHosts() {
        return hosts;
    }

    public static final class HostSpeed {

        String host;
        long latency;
    }

    public static final class InstanceHolder {

        private static final HostSpeedTester instance = new HostSpeedTester();

        public static HostSpeedTester getInstance() {
            return instance;
        }
    }

    /**
     * Blocks for up to five seconds per host, one host after another. An empty input produces an
     * empty list, so hosts and the saved copy stay unchanged.
     */
    public final void sortBySpeed(List<String> hostList) {
        List<HostSpeed> tempList = new ArrayList<>();
        int length = hostList.size();
        for (int i = 0; i < length; i++) {
            HostSpeed hostSpeed = new HostSpeed();
            String host = hostList.get(i);
            hostSpeed.host = host;
            Socket socket = null;
            try {
                InetSocketAddress address;
                // "gw:8443" splits into a name and a port, while a host without a colon uses port
                // 80. A non-numeric port throws, which is caught below and treated as unreachable.
                String[] split = host.split("\\:");
                if (split != null && split.length > 1) {
                    address = new InetSocketAddress(split[0], new Integer(split[1]));
                } else {
                    address = new InetSocketAddress(host, 80);
                }
                // The time spans only the connect and close, not any request.
                long oldTime = System.currentTimeMillis();
                socket = new Socket();
                socket.connect(address, 5000);
                socket.close();
                long newTime = System.currentTimeMillis();
                hostSpeed.latency = newTime - oldTime;
            } catch (Throwable e) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                        // ignore
                    }
                }
                // Any failure gets Long.MAX_VALUE, so it sorts after every host that connected.
                hostSpeed.latency = Long.MAX_VALUE;
            }
            tempList.add(hostSpeed);
        }

        // Collections.sort is stable, so hosts with equal latency, including all failures, keep
        // their input order.
        Collections.sort(tempList, new SpeedComparator(this));

        if (tempList.size() > 0) {
            synchronized (this) {

                DnsCache.getInstance();

                hosts.clear();
                for (HostSpeed speed : tempList) {
                    hosts.add(speed.host);
                }
                DnsCache.saveStringList("maso_getway_speed_config", hosts);
            }
        }
    }

}
