/*
 * Makes two passes over the entries. The first sums their declared uncompressed sizes. The second
 * checks that each entry resolves inside the destination, writes it out, and reports the running
 * byte fraction after each file. Any IOException, including a rejected path, is wrapped in
 * ZipCodeException. onError is never called here, and onComplete runs only when every entry
 * succeeds.
 */
package com.ct.rantu.libraries.zip.core;

import com.ct.rantu.libraries.zip.IZipListener;
import com.ct.rantu.libraries.zip.exception.ZipCodeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry of a zip file into a directory, reporting to the listener: onPrepare, then
 * progress (0..1 of the uncompressed bytes), then onComplete. A file that cannot be read or
 * written throws ZipCodeException.
 */
public final class ZipExtractor {

    private final File zipFile;
    private final IZipListener listener;

    public ZipExtractor(File zipFile, IZipListener listener) {
        this.zipFile = zipFile;
        this.listener = listener;
    }

    public void extractTo(String destDir) throws ZipCodeException {
        listener.onPrepare();
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                // An unknown size is reported as -1, and Math.max counts it as 0.
                total += Math.max(0, e.nextElement().getSize());
            }
            long done = 0;
            byte[] buffer = new byte[8192];
            // Canonical paths resolve ".." and symlinks, so the comparison below sees where files
            // actually land.
            String destPath = new File(destDir).getCanonicalPath();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(destDir, entry.getName());
                String targetPath = target.getCanonicalPath();
                // An entry named "../x" resolves above destPath and is rejected. Appending the
                // separator stops "/data/out2" from passing as a child of "/data/out".
                if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                    throw new IOException("entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created here, because an entry can appear without a directory
                // entry before it.
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                    }
                } finally {
                    in.close();
                    out.close();
                }
                // When total is 0, for example with no sized entries, progress reports 1.
                listener.onProgressUpdate(total > 0 ? (double) done / total : 1d);
            }
        } catch (IOException e) {
            // Keeps the original IOException as the cause.
            throw new ZipCodeException("extract " + zipFile + " failed", e);
        } finally {
            if (zip != null) {
                try {
                    // A failure while closing is ignored so it does not hide the outcome of the
                    // extraction.
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only when no exception was thrown.
        listener.onComplete();
    }
}
