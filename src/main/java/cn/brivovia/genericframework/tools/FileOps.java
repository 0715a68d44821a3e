/*
 * File helpers for the module loader: Java Properties files read and updated one key at a time,
 * whole-file reads, copies, and recursive deletes. Most helpers report failure through null, false
 * or -1 instead of throwing; readString and copyFile throw IOException. Each stream is closed in a
 * finally block, on success and on failure alike.
 */
package cn.brivovia.genericframework.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** File helpers of the module loader: key/value property files, copies and deletes. */
public final class FileOps {

    public static String readProperty(File file, String key) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            Properties properties = new Properties();
            properties.load(in);
            // Returns null both when the key is absent and when the file is missing or unreadable.
            return properties.getProperty(key);
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    /** Sets one key and keeps the file's other keys. */
    public static boolean writeProperty(File file, String key, String value) {
        Properties properties = new Properties();
        // Existing keys are loaded first so the store below rewrites the file with them plus the
        // new key; if loading fails, the file is rewritten with only the new key.
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                properties.load(in);
            } catch (Exception e) {
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }
        // value must be non-null: Properties rejects null with a NullPointerException, thrown here
        // outside any try.
        properties.setProperty(key, value);
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            properties.store(out, null);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    public static String readString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // Sized from the length at the time of the call; if the file shrinks meanwhile, only
            // the off bytes actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked, so the loop goes on until the buffer is full
            // or the stream ends.
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1; ) {
                off += n;
            }
            return new String(bytes, 0, off, "UTF-8");
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    public static boolean writeBytes(String path, byte[] bytes) {
        OutputStream out = null;
        try {
            // Creates or truncates the file; unlike writeProperty and copyFile, no parent
            // directories are made here.
            out = new FileOutputStream(path);
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    /** Copies src into dir under the given name. */
    public static void copyFile(File src, File dir, String name) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            // An existing file of that name in dir is overwritten.
            out = new FileOutputStream(new File(dir, name));
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } finally {
            StreamUtils.closeQuietly(out);
            StreamUtils.closeQuietly(in);
        }
    }

    /** The file's length, or -1 when it does not exist. */
    public static long getFileLength(File file) {
        // Tells a missing file (-1) apart from an empty one (0).
        return file != null && file.exists() ? file.length() : -1L;
    }

    public static boolean deleteFile(File file) {
        // false when file is null, missing, or the delete fails.
        return file != null && file.exists() && file.delete();
    }

    /** Deletes a file or a directory with everything in it. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so the same method deletes single files too.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first because File.delete fails on a non-empty directory; their
                // results are ignored, so the final delete reports whether the whole tree went.
                deleteDirectory(f);
            }
        }
        return dir.delete();
    }
}
