package cn.uc.downloadlib.logic;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers between the download threads and the task thread that writes the file: a thread takes
 * an empty chunk, fills it and commits it; the writer takes the full chunks and releases them.
 * The pool holds at most MAX_CHUNKS, so a slow disk holds the readers back.
 */
final class DataChunkPool {

    static final int CHUNK_SIZE = 16 * 1024;
    private static final int MAX_CHUNKS = 64;
    private static final long WAIT_MS = 50;

    /** A filled buffer and the file range its bytes belong to. */
    static final class DataChunk extends Segment {
        final byte[] data = new byte[CHUNK_SIZE];

        DataChunk() {
            super(0, 0);
        }

        void setRange(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    private final List<DataChunk> empty = new ArrayList<>();
    private final List<DataChunk> full = new ArrayList<>();
    private int created;

    /**
     * An empty chunk; waits while all are in use (an interrupt ends the wait).
     */
    synchronized DataChunk obtainEmptyChunk() throws InterruptedException {
        while (empty.isEmpty() && created >= MAX_CHUNKS) {
            wait();
        }
        if (!empty.isEmpty()) {
            return empty.remove(empty.size() - 1);
        }
        created++;
        return new DataChunk();
    }

    synchronized boolean commitFullChunk(DataChunk chunk) {
        if (chunk.length() <= 0) {
            return false;
        }
        full.add(chunk);
        notifyAll();
        return true;
    }

    /**
     * Up to maxCount full chunks (all of them for 0); with none ready and a count given, waits a
     * moment for one.
     */
    synchronized List takeFullChunks(int maxCount) throws InterruptedException {
        if (full.isEmpty() && maxCount > 0) {
            wait(WAIT_MS);
        }
        int count = maxCount > 0 ? Math.min(maxCount, full.size()) : full.size();
        List<DataChunk> taken = new ArrayList<>(full.subList(0, count));
        full.subList(0, count).clear();
        return taken;
    }

    synchronized void releaseChunk(DataChunk chunk) {
        if (!empty.contains(chunk)) {
            empty.add(chunk);
            notifyAll();
        }
    }
}
