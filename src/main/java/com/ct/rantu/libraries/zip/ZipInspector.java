/*
 * Checks a ZIP archive before extraction and inspects its layout. inspectZip makes sure the target
 * directory exists, sums the uncompressed sizes of the file entries, counts all entries and
 * compares the total with the free space of the target directory, reporting the outcome through a
 * ZipCheckResult error code instead of throwing. getRootDirName derives the top-level folder name
 * from the archive's first entry. Both open a ZipFile and close it in finally.
 */
package com.ct.rantu.libraries.zip;

import com.vellatia.commonlibrary.monitor.SpaceMonitor;
import com.vellatia.commonlibrary.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipInspector {

    /**
     * Always returns a result; errorCode stays ERROR_NONE only when the directory exists or was
     * created, the archive could be read and closed, and the space check passed.
     */
    public static ZipCheckResult inspectZip(String zipFile, String targetDir) {
            ZipCheckResult result = new ZipCheckResult();
            ZipFile zf = null;
            File dir;

            result.errorCode = ZipCheckResult.ERROR_NONE;
            result.zipPath = zipFile;
            dir = new File(targetDir);
            // When the directory is missing and cannot be created the archive is never opened, so
            // the size fields keep their constructor defaults.
            if (!dir.exists() && !dir.mkdirs()) {
                result.errorCode = ZipCheckResult.ERROR_RECV_OF_EXIST;
            } else {
                long realNeedSize = 0;
                try {
                    zf = new ZipFile(zipFile);
                    Enumeration<? extends ZipEntry> entries = zf.entries();
                    int entryCount = 0;
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // Directory entries count toward entryCount but add nothing to totalSize.
                        if (!entry.isDirectory()) {
                            realNeedSize += entry.getSize();
                        }
                        entryCount++;
                    }
                    long freespace = FileUtil.getAvailableBytes(dir.getAbsolutePath());
                    result.entryCount = entryCount;
                    result.freeSpace = freespace;
                    result.totalSize = realNeedSize;
                    // Example: entries totalling 5,000,000 bytes against 4,000,000 free bytes give
                    // ERROR_NOT_ENOUGH_SPACE, with totalSize and freeSpace still filled in.
                    if (realNeedSize > freespace) {
                        result.errorCode = ZipCheckResult.ERROR_NOT_ENOUGH_SPACE;
                        SpaceMonitor.onNotEnoughSpace();
                    }
                } catch (IOException ex) {
                    result.errorCode = ZipCheckResult.ERROR_IO_EXCEPTION;
                } finally {
                    if (zf != null) {
                        try {
                            zf.close();
                        } catch (IOException e) {
                            // A failed close replaces whatever code was set before, including
                            // ERROR_NOT_ENOUGH_SPACE.
                            result.errorCode = ZipCheckResult.ERROR_IO_EXCEPTION;
                        }
                    }
                }
            }
        return result;
    }

    /**
     * @return the name of the archive's root directory, or null if there is none or an error occurs
     */
    public static String getRootDirName(String zipFile) {
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            // Only the first entry is examined; later entries may sit under other folders.
            if (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Example: "res/img/a.png" gives "res", while a plain file at the top level such
                // as "a.txt" gives null.
                int index = name.indexOf('/');
                if (index != -1) {
                    name = name.substring(0, index);
                } else if (!entry.isDirectory()) {
                    return null;
                }
                return name;
            }
        } catch (IOException ex) {
            // null is returned below
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    //NOTHING TO DO
                }
            }
        }
        return null;
    }

    /**
     * Plain holder filled by inspectZip; callers read errorCode first to know which other fields
     * were set.
     */
    public static final class ZipCheckResult {
        public String zipPath;
        public int errorCode;
        public long totalSize;
        public int entryCount;
        public long freeSpace;

        public static final int ERROR_NONE = 0;
        public static final int ERROR_RECV_OF_EXIST = -3;
        public static final int ERROR_NOT_ENOUGH_SPACE = -1;
        public static final int ERROR_IO_EXCEPTION = -2;

        public ZipCheckResult() {
            totalSize = 0;
            entryCount = 0;
            // -2 marks free space as not measured, which remains when the directory check fails or
            // the archive cannot be opened.
            freeSpace = -2;
        }
    }

}
