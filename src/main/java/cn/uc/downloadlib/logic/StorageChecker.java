package cn.uc.downloadlib.logic;

import java.io.File;

/**
 * Free-space check, made once per checkThreshold bytes written.
 */
final class StorageChecker {

    static final long checkThreshold = 4L * 1024 * 1024;

    long bytesSinceCheck;

    boolean hasEnoughSpace(File dir, long reservedSpace) {
        return dir != null && dir.getUsableSpace() >= reservedSpace;
    }
}
