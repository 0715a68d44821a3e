/*
 * Writes zip contents to disk: unzip extracts every entry under an output directory and refuses
 * any entry that resolves outside it, and copyEntry copies a single entry into a file.
 */
package cn.brivovia.hotpatch;

import cn.brivovia.genericframework.tools.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class ZipUtils {
	public static void unzip(ZipFile argZipFile, String argOutDir)
			throws IOException {
		// The canonical form resolves "..", so the check compares real locations. Example: with
		// outDir /data/out, entry ../x resolves to /data/x, which lacks the /data/out/ prefix and
		// throws. The appended separator also rejects a sibling such as /data/outside and an entry
		// naming the directory itself. A rejected entry stops the loop, and entries already
		// written stay on disk.
		String outDirCanonical = new File(argOutDir).getCanonicalPath();
		Enumeration<? extends ZipEntry> zipEnum = argZipFile.entries();
		while (zipEnum.hasMoreElements()) {
			ZipEntry _zipEntry = zipEnum.nextElement();
			String _zipEntryName = _zipEntry.getName();
			String _zipEntryNameFullPath = argOutDir + '/' + _zipEntryName;
			// 拒绝解压到目标目录之外的条目
			if (!new File(_zipEntryNameFullPath).getCanonicalPath()
					.startsWith(outDirCanonical + File.separator)) {
				throw new IOException("Zip entry outside target dir: " + _zipEntryName);
			}
			if (_zipEntry.isDirectory()) {
				File file = new File(_zipEntryNameFullPath);
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {
				// The full path always contains the '/' added above, so lastIndexOf finds at least
				// that one, and the parent directories of a nested entry are created before its
				// file.
				String subEntries = _zipEntryNameFullPath
						.substring(0, _zipEntryNameFullPath.lastIndexOf("/"));
				File subEntriesFile = new File(subEntries);
				if (!subEntriesFile.exists()) {
					subEntriesFile.mkdirs();
				}
				OutputStream os = new BufferedOutputStream(new FileOutputStream(
						argOutDir + '/' + _zipEntryName));
				InputStream is = null;
				try {
					is = new BufferedInputStream(
							argZipFile.getInputStream(_zipEntry));
					byte[] buffer = new byte[1024];
					int readLen = 0;
					while ((readLen = is.read(buffer)) != -1) {
						os.write(buffer, 0, readLen);
					}
					// Closing here lets a failure while flushing the output throw; the finally
					// closes both streams when the copy fails first.
					is.close();
					os.close();
				} finally {
					StreamUtils.closeQuietly(is);
					StreamUtils.closeQuietly(os);
				}
			}
		}
	}

	/**
	 * Returns false when creating destFile or copying fails. An IOException from opening the
	 * entry's stream is thrown instead, because that call happens before the try.
	 */
	public static boolean copyEntry(ZipFile zfCompress, ZipEntry ze,
			File destFile) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(
				zfCompress.getInputStream(ze));
		byte[] buff = new byte[4096];
		int len = 0;
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(destFile));
			while ((len = bis.read(buff)) != -1) {
				bos.write(buff, 0, len);
			}
		} catch (Exception e) {
			return false;
		} finally {
			StreamUtils.closeQuietly(bos);
			StreamUtils.closeQuietly(bis);
		}
		return true;
	}
}
