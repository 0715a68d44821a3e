/*
 * Holds an exclusive lock on a file, shared across processes, through a FileChannel. The
 * constructor makes sure the file exists. lock() opens the file read-write and blocks until the
 * channel's lock is granted. unlock() releases the lock, then closes the channel and the file.
 * Calls must go in the order lock then unlock, because lock() overwrites the handles it stores. If
 * the file still cannot be created, the locker is marked unavailable, and both methods return true
 * without touching the file.
 */
package com.alibaba.wireless.security.framework.lock;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker {

    private FileChannel channel = null;
    private FileLock lock = null;
    private RandomAccessFile randomAccessFile = null;
    private File file = null;

    /**
     * Cleared only when the file is still missing after two creation attempts; lock() and unlock()
     * then skip all their work.
     */
    private boolean available = true;

    public FileLocker(Context context, String filePath) {
        try {
            file = new File(filePath);
            if (!file.exists())
                file.createNewFile();
        } catch (Exception e) {
            // A failed creation is retried once, and the retry is skipped if the file exists
            // despite the exception.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e1) {
                    if (!file.exists()) {
                        available = false;
                    }
                }
            }
        }
    }

    public boolean lock() {
        boolean retValue = true;
        if (available) {
            try {
                if (file != null) {
                    randomAccessFile = new RandomAccessFile(file, "rw");
                    channel = randomAccessFile.getChannel();
                    // Blocks until the exclusive lock is granted; an exception from opening, the
                    // channel or locking makes the result false.
                    lock = channel.lock();
                } else {
                    retValue = false;
                }
            } catch (Exception e) {
                retValue = false;
            }
        }
        return retValue;
    }

    public boolean unlock() {
        boolean retValue = true;
        if (available) {
            try {
                // Each release or close has its own try, so a failure in one step still lets the
                // later handles close; any failure makes the result false.
                if (lock != null) {
                    lock.release();
                    lock = null;
                }
            } catch (IOException e) {
                retValue = false;
            }
            try {
                if (channel != null) {
                    channel.close();
                    channel = null;
                }
            } catch (IOException e) {
                retValue = false;
            }
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                    randomAccessFile = null;
                }
            } catch (IOException e) {
                retValue = false;
            }
        }
        return retValue;
    }

}
