package cn.brivovia.genericframework.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Extracts module files from APKs and computes the checksum that stands as a module's signature. */
public final class ZipUtils {

    /** Writes one entry to destFile; false on any error. */
    public static boolean extractEntry(ZipFile zipFile, ZipEntry entry, File destFile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = destFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = zipFile.getInputStream(entry);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
            StreamUtils.closeQuietly(in);
        }
    }

    /** Extracts every file under dirName/ into destDir, keeping the sub-paths; refuses entries that leave destDir. */
    public static void extractDirectory(ZipFile zipFile, String dirName, String destDir) throws IOException {
        String prefix = dirName + "/";
        String root = new File(destDir).getCanonicalPath();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.isDirectory() || !entry.getName().startsWith(prefix)) {
                continue;
            }
            File dest = new File(destDir, entry.getName().substring(prefix.length()));
            if (!dest.getCanonicalPath().startsWith(root + File.separator)) {
                throw new IOException("Zip entry outside target dir: " + entry.getName());
            }
            if (!extractEntry(zipFile, entry, dest)) {
                throw new IOException("extract failed: " + entry.getName());
            }
        }
    }

    /** Copies the named entry of the APK to destFile; false when it is missing or fails. */
    public static boolean extractFromApk(String apkPath, String entryName, File destFile) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            ZipEntry entry = zipFile.getEntry(entryName);
            return entry != null && extractEntry(zipFile, entry, destFile);
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(zipFile);
        }
    }

    /** CRC32 of the whole file. */
    public static long computeChecksum(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("no such file: " + file);
        }
        return ChecksumUtils.getCrc(file);
    }
}
