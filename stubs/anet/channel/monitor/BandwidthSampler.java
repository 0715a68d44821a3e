/* Stand-in for the network SDK's (anet.channel) bandwidth sampler: the speed (KB/s) of the latest
 * transfer it was told of; a change is passed to NetworkQualityMonitor. */
package anet.channel.monitor;

public final class BandwidthSampler {
    private static final BandwidthSampler INSTANCE = new BandwidthSampler();
    private volatile double netSpeedValue;

    public static BandwidthSampler getInstance() {
        return INSTANCE;
    }

    public double getNetSpeedValue() {
        return netSpeedValue;
    }

    public void onDataReceived(long bytes, long millis) {
        if (millis > 0) {
            netSpeedValue = bytes / 1024.0 / (millis / 1000.0);
            NetworkQualityMonitor.getInstance().onSpeed(netSpeedValue);
        }
    }
}
