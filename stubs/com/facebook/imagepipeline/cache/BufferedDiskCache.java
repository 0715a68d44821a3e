/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.cache;

import com.facebook.cache.common.CacheKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/** The encoded-image disk cache: one file per key in a directory. */
public final class BufferedDiskCache {
    private final File directory;

    public BufferedDiskCache(File directory) {
        this.directory = directory;
    }

    public File getFile(CacheKey key) {
        return new File(directory, fileName(key));
    }

    public boolean containsSync(CacheKey key) {
        return getFile(key).exists();
    }

    public void put(CacheKey key, byte[] data) throws IOException {
        directory.mkdirs();
        File tmp = new File(directory, fileName(key) + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
        }
        if (!tmp.renameTo(getFile(key))) {
            tmp.delete();
            throw new IOException("can't store " + key);
        }
    }

    public void remove(CacheKey key) {
        getFile(key).delete();
    }

    public void clearAll() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The fork's export: copies the cached file of key to targetPath; false when not cached. */
    public boolean saveTo(CacheKey key, String targetPath) {
        File source = getFile(key);
        if (!source.exists()) {
            return false;
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(targetPath)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String fileName(CacheKey key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(key.toString().getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return name.append(".cnt").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
