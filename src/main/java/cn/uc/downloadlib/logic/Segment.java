package cn.uc.downloadlib.logic;

/**
 * A byte range of the file, start inclusive, end exclusive.
 */
public class Segment {
    public long start;
    public long end;

    public Segment(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long length() {
        return end - start;
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + ")";
    }
}
