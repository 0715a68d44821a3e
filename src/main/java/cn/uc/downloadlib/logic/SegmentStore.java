package cn.uc.downloadlib.logic;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranges of the file that are written, and the handing out of the rest to the download
 * threads: ranges of BLOCK_SIZE bytes from a cursor (the position) onwards; once the cursor is at
 * the end, the gaps that are still missing and that no thread holds (a range a thread gave up
 * stays held for RELEASE_MS, as its last bytes may still be on their way to the file).
 */
final class SegmentStore {

    static final long BLOCK_SIZE = 0x40000;
    private static final long WAIT_MS = 100;
    private static final long RELEASE_MS = 1000;

    private final List<Segment> done = new ArrayList<>();
    private final List<Segment> assigned = new ArrayList<>();
    private final List<Integer> assignedTo = new ArrayList<>();
    private final List<Long> releasedAt = new ArrayList<>();
    private long fileLength;
    private long position;

    synchronized long getFileLength() {
        return fileLength;
    }

    synchronized void setFileLength(long length) {
        fileLength = length;
    }

    synchronized long getPosition() {
        return position;
    }

    synchronized void setPosition(long position) {
        this.position = position;
    }

    synchronized void reset() {
        done.clear();
        assigned.clear();
        assignedTo.clear();
        releasedAt.clear();
        fileLength = 0;
        position = 0;
        notifyAll();
    }

    synchronized void restoreSegments(List<Segment> segments) {
        if (segments != null) {
            for (Segment segment : segments) {
                addSegment(new Segment(segment.start, segment.end));
            }
        }
    }

    synchronized List<Segment> getSegmentsSnapshot() {
        List<Segment> copy = new ArrayList<>(done.size());
        for (Segment segment : done) {
            copy.add(new Segment(segment.start, segment.end));
        }
        return copy;
    }

    synchronized long getDownloadedSize() {
        long size = 0;
        for (Segment segment : done) {
            size += segment.length();
        }
        return size;
    }

    synchronized boolean isComplete() {
        return fileLength > 0 && getDownloadedSize() >= fileLength;
    }

    /**
     * Bytes still to be written.
     */
    synchronized long getReservedSpace() {
        return Math.max(0, fileLength - getDownloadedSize());
    }

    /**
     * Marks a written range, merged with the ones it touches.
     */
    synchronized void addSegment(Segment segment) {
        long start = segment.start;
        long end = segment.end;
        for (int i = done.size() - 1; i >= 0; i--) {
            Segment other = done.get(i);
            if (other.end >= start && other.start <= end) {
                start = Math.min(start, other.start);
                end = Math.max(end, other.end);
                done.remove(i);
            }
        }
        int at = 0;
        while (at < done.size() && done.get(at).start < start) {
            at++;
        }
        done.add(at, new Segment(start, end));
        notifyAll();
    }

    /**
     * The next range for thread index (its previous one is given up), or null when none is free.
     */
    synchronized Segment nextSegment(int index) {
        long now = System.currentTimeMillis();
        for (int i = assigned.size() - 1; i >= 0; i--) {
            if (assignedTo.get(i) == index && releasedAt.get(i) == 0) {
                releasedAt.set(i, now);
            }
            if (releasedAt.get(i) != 0 && now - releasedAt.get(i) >= RELEASE_MS) {
                assigned.remove(i);
                assignedTo.remove(i);
                releasedAt.remove(i);
            }
        }
        Segment next = null;
        while (next == null && position < fileLength) {
            next = firstMissing(position, Math.min(fileLength, position + BLOCK_SIZE), false);
            position = Math.min(fileLength, position + BLOCK_SIZE);
        }
        if (next == null) {
            next = firstMissing(0, fileLength, true);
        }
        if (next != null) {
            assigned.add(next);
            assignedTo.add(index);
            releasedAt.add(0L);
        }
        return next;
    }

    /**
     * The first part of [from, to) that is not written (and, if skipAssigned, held by no thread),
     * up to BLOCK_SIZE long.
     */
    private Segment firstMissing(long from, long to, boolean skipAssigned) {
        long start = from;
        boolean moved = true;
        while (moved && start < to) {
            moved = false;
            for (Segment segment : done) {
                if (segment.start <= start && segment.end > start) {
                    start = segment.end;
                    moved = true;
                }
            }
            if (skipAssigned) {
                for (Segment segment : assigned) {
                    if (segment.start <= start && segment.end > start) {
                        start = segment.end;
                        moved = true;
                    }
                }
            }
        }
        if (start >= to) {
            return null;
        }
        long end = Math.min(to, start + BLOCK_SIZE);
        for (Segment segment : done) {
            if (segment.start > start && segment.start < end) {
                end = segment.start;
            }
        }
        if (skipAssigned) {
            for (Segment segment : assigned) {
                if (segment.start > start && segment.start < end) {
                    end = segment.start;
                }
            }
        }
        return new Segment(start, end);
    }

    /**
     * Waits a moment for a range to be written or freed.
     */
    synchronized void waitForSegment() throws InterruptedException {
        wait(WAIT_MS);
    }
}
