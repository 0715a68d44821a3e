/*
 * Reports free bytes on the data partition via StatFs, choosing the call by platform version.
 */
package cn.brivovia.genericframework.tools;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {
    /** Free bytes on the data partition. */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getAvailableBytes();
        }
        // Casting to long before multiplying keeps the block product from overflowing int.
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }
}
