package cn.brivovia.genericframework.tools;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {
    /** Free bytes on the data partition. */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
