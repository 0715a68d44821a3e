/*
 * Static helpers for crash files. One deletes a file, falling back to renaming it with a .deleted
 * suffix if deletion fails. The other lists a directory's files by name suffix, returning null
 * when the directory is null or absent.
 */
package com.ct.rantu.libraries.crash.report;

import java.io.File;
import java.util.List;

public final class CrashFiles {
    public static void delete(File file) {
        if (!file.delete()) {
            file.renameTo(new File(file.getAbsoluteFile() + ".deleted"));
        }
    }

    public static File[] listFilesMatching(File file, List<String> list) {
        if (file == null || !file.exists()) {
            return null;
        }
        return file.listFiles(new SuffixFilter(list));
    }
}
