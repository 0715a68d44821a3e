/*
 * Recursive file helpers the patch extractor uses to remove its temporary extraction tree and to
 * copy patch files into the dex directory.
 */
package cn.brivovia.hotpatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 * 
 */
final class FileUtil {


    /**
     * 删除文件和目录
     * 
     * @param target
     * @return 删除的结果
     */
    public static boolean deleteFile(File target) {
        // Errors are swallowed and reported as false; the result says only whether target itself
        // was removed, not whether each child was.
        boolean deleted = false;
        try {
            if (target == null || !target.exists()) {
                return false;
            }
            if (target.isDirectory()) {
                File[] files = target.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            // Subdirectories are emptied recursively first, because File.delete
                            // cannot remove a non-empty directory.
                            deleteFile(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            }
            deleted = target.delete();
        } catch (Exception e) {
        }
        return deleted;
    }

    /**
     * 复制文件
     * 
     * @param src 源文件
     * @param dir 目标目录
     * @param name 目标文件名
     * @throws IOException
     */
    public static void copyFile(File src, File dir, String name) throws IOException {
        // For a regular file this writes src to dir/name; for a directory the rules of copyTree
        // apply.
        copyTree(src, dir, name);
    }

    /**
     * 将含有多级的文件及文件夹拷贝到指定目录下(文件夹/..../文 件）
     * 
     * @param srcTree
     * @param desTree
     * @throws IOException
     */
    public static void copyTree(File srcTree, File desTree, String name) throws IOException {

        // A missing source is a silent no-op, not an error.
        if (!srcTree.exists()) {
            return;
        }

        if (!desTree.exists()) {
            desTree.mkdirs();
        }

        // 如果是个文件，就直接拷
        if (srcTree.isFile()) {
            // The copy takes the given name, not the source's own name, so a caller can rename
            // while copying.
            File desFile = new File(desTree.getPath() + File.separator + name);
            InputStream in = new FileInputStream(srcTree);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(desFile);
                byte[] buffer = new byte[1024 * 1024 * 2];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                out.flush();
            } finally {
                // The nested finally still closes the output when closing the input throws.
                try {
                    in.close();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            return;
        }

        // 如果是个目录，就递归循环...
        String dirPath = desTree.getPath() + File.separator + srcTree.getName();

        File dirFile = new File(dirPath);
        dirFile.mkdirs();

        // 递归循环...
        for (File f : srcTree.listFiles()) {
            copyTree(f, new File(dirPath), f.getName());
        }

    }

}
