/*
 * Counts a measured speed of 30 or less as slow.
 */
package anet.channel.threadpool;

import anet.channel.monitor.QualityJudge;

final class SpeedThresholdJudge extends QualityJudge {
    @Override
    public final boolean isSlow(double speed) {
        return speed <= 30;
    }
}
