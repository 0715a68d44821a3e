/* Stand-in for the network SDK's (anet.channel) network quality monitor: tells each listener when
 * its judge's verdict (slow or fast) on the sampled speed changes. */
package anet.channel.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkQualityMonitor {
    private static final NetworkQualityMonitor INSTANCE = new NetworkQualityMonitor();
    private final Map<INetworkQualityChangeListener, QualityJudge> judges = new ConcurrentHashMap<>();
    private final Map<INetworkQualityChangeListener, NetworkSpeed> last = new ConcurrentHashMap<>();

    public static NetworkQualityMonitor getInstance() {
        return INSTANCE;
    }

    public void addQualityChangeListener(INetworkQualityChangeListener listener, QualityJudge judge) {
        judges.put(listener, judge);
    }

    void onSpeed(double speed) {
        for (Map.Entry<INetworkQualityChangeListener, QualityJudge> entry : judges.entrySet()) {
            NetworkSpeed quality = entry.getValue().isSlow(speed) ? NetworkSpeed.Slow : NetworkSpeed.Fast;
            if (last.put(entry.getKey(), quality) != quality) {
                entry.getKey().onNetworkQualityChanged(quality);
            }
        }
    }
}
