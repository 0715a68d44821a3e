/*
 * Wraps a java.nio FileLock on a RandomAccessFile so that one path serves as a mutual-exclusion
 * point between processes; lock blocks until the lock is granted and release gives it up and
 * closes the file. Both methods are synchronized on the object, so its fields never change
 * mid-call.
 */
package cn.brivovia.genericframework.tools;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/** An exclusive lock on a file, held across processes until release. */
public final class FileLock2 {
    private final File file;
    private RandomAccessFile raf;
    private FileLock lock;

    public FileLock2(String path) {
        this.file = new File(path);
    }

    public final synchronized void lock() throws IOException {
        // A second call while held returns at once; locking the same region again from one JVM
        // would throw OverlappingFileLockException.
        if (lock != null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Mode rw creates the file if absent and gives the writable channel an exclusive lock
        // needs.
        raf = new RandomAccessFile(file, "rw");
        FileChannel channel = raf.getChannel();
        lock = channel.lock();
    }

    public final synchronized void release() {
        try {
            if (lock != null) {
                lock.release();
            }
        } catch (Exception e) {
        }
        lock = null;
        // Closing the file also closes its channel, and clearing the fields lets a later lock call
        // start afresh.
        StreamUtils.closeQuietly(raf);
        raf = null;
    }
}
