/*
 * Parses the patch manifest JSON with fastjson, and gives file lengths and CRC32 checksums for
 * patch files.
 */
package cn.brivovia.hotpatch;

import cn.brivovia.genericframework.tools.FileOps;
import cn.brivovia.genericframework.tools.StreamUtils;
import cn.brivovia.genericframework.updatecenter.UpdateManifest;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 文件工具类
 * 
 */
final class HotpatchFileUtil {

    /**
     * 读取update.json文件
     * 
     * @param watermark update.json文件
     * @return 解析结果，失败时为null
     */
    static UpdateManifest readUpdateManifest(File watermark) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(watermark);
            // The buffer is sized by available() and filled by a single read; any exception, parse
            // errors included, makes the method return null.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            UpdateManifest json = JSON.parseObject(buffer, UpdateManifest.class);
            return json;
        } catch (Exception e) {
        } finally {
            StreamUtils.closeQuietly(fis);
        }
        return null;
    }

    /**
     * 获取修改的文件长度
     * 
     * @param modifiedFile
     * @return 文件长度
     * @throws IOException
     */
    static long getFileSize(File modifiedFile) throws IOException {
        // A length of -1 from FileOps is turned into -2; every other value, other negatives
        // included, is returned unchanged.
        long fileSize = FileOps.getFileLength(modifiedFile);
        if (fileSize == -1) {
            return fileSize - 1;
        }
        return fileSize;
    }

    /**
     * 获取文件的CRC值
     * 
     * @param file
     * @return CRC值
     * @throws IOException
     */
    static long getFileCrc(File file) throws IOException {
        FileInputStream inputStream = new FileInputStream(file);
        // The file is streamed through a 64 KB buffer rather than loaded whole; the 32-bit CRC is
        // returned in a long, so an empty file gives 0.
        byte[] buffer = new byte[65536];
        int readCount;
        CRC32 crc = new CRC32();
        try {
            while ((readCount = inputStream.read(buffer)) != -1) {
                crc.update(buffer, 0, readCount);
            }
        } catch (Exception e) {
            // Non-I/O exceptions are rewrapped so callers handle only IOException; the stream is
            // closed on every path.
            throw e instanceof IOException ? (IOException) e : new IOException(e.toString());
        } finally {
            inputStream.close();
        }
        return crc.getValue();
    }
}
