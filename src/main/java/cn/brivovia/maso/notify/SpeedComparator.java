/*
 * Orders HostSpeed entries from lowest to highest latency for HostSpeedTester.sortBySpeed.
 */
package cn.brivovia.maso.notify;

import java.util.Comparator;

final class SpeedComparator implements Comparator {
    final HostSpeedTester owner;

    SpeedComparator(HostSpeedTester tester) {
        owner = tester;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        HostSpeedTester.HostSpeed speed1 = (HostSpeedTester.HostSpeed)obj1;
        HostSpeedTester.HostSpeed speed2 = (HostSpeedTester.HostSpeed)obj2;
        // 正序, 不用相减以免溢出
        if (speed1.latency < speed2.latency) return -1;
        // Ties return 0, so two failed hosts, both at Long.MAX_VALUE, compare as equal and keep
        // their order under a stable sort.
        return speed1.latency == speed2.latency ? 0 : 1;
    }
}
