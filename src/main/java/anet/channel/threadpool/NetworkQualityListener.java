package anet.channel.threadpool;

import anet.channel.monitor.BandwidthSampler;
import anet.channel.monitor.INetworkQualityChangeListener;
import anet.channel.monitor.NetworkSpeed;
import anet.channel.util.ALog;

final class NetworkQualityListener implements INetworkQualityChangeListener {

    @Override
    public final void onNetworkQualityChanged(NetworkSpeed quality) {
        int corePoolSize;
        Object[] logArgs = new Object[4];
        logArgs[0] = "Network";
        logArgs[1] = quality;
        logArgs[2] = "Speed";
        // The cast applies after the multiplication, so a speed of 2.7 logs as 2764.
        logArgs[3] = (int) (BandwidthSampler.getInstance().getNetSpeedValue() * 1024);
        ALog.info("awcn.ThreadPoolExecutorFactory", "", null, logArgs);
        if (quality == NetworkSpeed.Slow) {
            // slow network, use 3 threads!
            corePoolSize = 3;
        } else {
            // better network, use 2 threads is ok!
            corePoolSize = 2;
        }
        // Only the core size changes, and the high pool's maximum of 6 stays. A slow network gets
        // 3 core threads; anything else gets 2.
        ThreadPools.getHighPool().setCorePoolSize(corePoolSize);
    }
}
