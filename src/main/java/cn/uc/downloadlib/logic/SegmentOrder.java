package cn.uc.downloadlib.logic;

import java.util.Comparator;

/**
 * Orders segments (and data chunks) by their start.
 */
final class SegmentOrder implements Comparator<Segment> {

    @Override
    public int compare(Segment a, Segment b) {
        return a.start < b.start ? -1 : (a.start == b.start ? 0 : 1);
    }
}
