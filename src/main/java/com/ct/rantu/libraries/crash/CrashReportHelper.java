/*
 * Static helpers that gather crash-report data. Device and package maps are used as SDK header
 * info, and storage, memory, task, framework and identity strings go into the per-crash callback
 * text. One helper also checks whether this is the first launch after an update. Each helper reads
 * its values when it is called. Several catch their own failures, so one missing source does not
 * stop the rest of the report.
 */
package com.ct.rantu.libraries.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.vellatia.commonlibrary.util.DeviceInfoUtil;
import com.vellatia.commonlibrary.util.FileUtil;
import com.vellatia.commonlibrary.util.PackageUtil;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.business.util.ChannelHelper;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

/**
 * Crash 附加字段包括RequestContext、CacheInfo、HeaderInfo等生成
 */
public final class CrashReportHelper {

    /**
     * Computed once, when the class is first loaded.
     */
    public final static String platformName = ProcessHelper.getMainProcessName();

    /**
     * 获取设备信息
     * - 不包括卫星应用自定义的信息
     *
     * @param context
     * @return
     */
    public static HashMap<String, String> buildDeviceInfo(Context context) {
        HashMap<String, String> infos = new HashMap<String, String>();

        // A failure to get the UTDID is swallowed, and the key is then left out rather than stored
        // empty.
        String utdid = null;
        try {
            utdid = getUtdid(context);
        } catch (Throwable e) {
        }
        if (!TextUtils.isEmpty(utdid)) {
            infos.put("UTDID", utdid);
        }

        infos.put("Model", Build.MODEL);
        infos.put("OS Version", Build.VERSION.RELEASE);
        infos.put("SDK Version", Build.VERSION.SDK);
        infos.put("Device Name", Build.DEVICE);
        infos.put("Product Name", Build.PRODUCT);
        infos.put("Display", Build.DISPLAY);
        infos.put("Brand", Build.BRAND);
        // The IMEI key is always put, even when getImei returns null.
        infos.put("IMEI", DeviceInfoUtil.getImei(context));
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (null != defaultDisplay) {
                int width, height;
                // Below API 13, the older getWidth and getHeight are used; newer releases fill a
                // Point through getSize. Either way the value is formatted as width x height, for
                // example "1080x1920".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                    width = defaultDisplay.getWidth();
                    height = defaultDisplay.getHeight();
                } else {
                    Point outSize = new Point();
                    defaultDisplay.getSize(outSize);
                    width = outSize.x;
                    height = outSize.y;
                }
                infos.put("Screen Resolution", String.format("%dx%d", width, height));
            }
        } catch (Exception e) {
        }
        return infos;
    }

    /**
     * 应用包信息
     */
    public static HashMap<String, String> buildPackageInfo(Context context) {
        HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("Pkg Name", VersionInfo.getAppPackageName(context));
        infos.put("Version Code", String.valueOf(VersionInfo.getVersionCode()));
        // This key ends in ": ". The channel is read from the application instance rather than
        // from the passed context.
        infos.put("Channel ID: ", ChannelHelper.getChannelId(LauncherApplication.getInstance()));
        PackageInfo pi = PackageUtil.getPackageInfo(context);
        if (null != pi) {
            // From API 9, the install and update times come from PackageInfo as epoch
            // milliseconds. Earlier releases get only the APK file's modification time, stored as
            // the update time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                infos.put("First Install Time", String.valueOf(pi.firstInstallTime));
                infos.put("Last Update Time", String.valueOf(pi.lastUpdateTime));
            } else {
                infos.put("Last Update Time", String.valueOf(new File(pi.applicationInfo.sourceDir).lastModified()));
            }
        }
        return infos;
    }

    /**
     * 获取ROM存储容量（包括可用空间）
     *
     * @return
     * @see com.vellatia.commonlibrary.util.FileUtil
     */
    public static String getStorageInfo() {
        StringBuilder sb = new StringBuilder(10);

        // Both figures are for the path of Environment.getDataDirectory, and each sits on its own
        // labelled line.
        sb.append("Available ROM").append(": ").append(FileUtil.getAvailableBytes(Environment.getDataDirectory().getPath())).append('\n');
        sb.append("Total ROM").append(": ").append(FileUtil.getTotalBytes(Environment.getDataDirectory().getPath())).append('\n');

        return sb.toString();
    }

    /**
     * 获取Mem Info
     *
     * @return
     */
    public static String getMemorySnapshot() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("\n==== snapshot ====\n");
            long sizeLong = Runtime.getRuntime().totalMemory();
            long maxSizeLong = Runtime.getRuntime().maxMemory();
            long freeSizeLong = Runtime.getRuntime().freeMemory();
            // Values are in KiB, using integer division. For example, a max heap of 268435456
            // bytes prints MaxHeap:262144.
            sb.append(String.format("MaxHeap:%d,CurrentHeap:%d,FreeHeap:%d", maxSizeLong / 1024, sizeLong / 1024, freeSizeLong / 1024)).append('\n');
        } catch (Exception e) {
            e.toString();
        }

        return sb.toString();

    }

    /**
     * 获取进程名字
     *
     * @return
     */
    public static String getProcessName() {
        // A null process name becomes "" so callers can append it directly.
        String processName = ProcessHelper.getInstance().getProcessName();
        if (processName == null) {
            processName = "";
        }

        return processName;
    }

    /**
     * 获取utdid
     *
     * @return
     */
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }

    /**
     * 判断此数据是否为升级之后第一次启动
     *
     * @return
     */
    public static boolean isFirstLaunchAfterUpdate(Context context) {

        boolean bFirstLaunchAfterUpdate = false;
        try {
            PackageInfo pi = PackageUtil.getPackageInfo(context);
            if (pi != null) {
                // Below API 9 this method always returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    SharedPreferences preferences = LauncherApplication.getInstance().getSharedPreferences("sp_crash", Context.MODE_PRIVATE);

                    // Reads the previous mark (0 if none was stored) and stores the current time
                    // before comparing. A second call in the same launch therefore sees the first
                    // call's time and returns false.
                    long lastTime = preferences.getLong("crash_sdk_start_up_last_time", 0);
                    long now = new Date().getTime();
                    preferences.edit().putLong("crash_sdk_start_up_last_time", now).apply();
                    // True only when the app has been updated at least once, so install and update
                    // times differ, and that update came after the stored mark. For example,
                    // lastUpdateTime 2000 against a stored 1500 gives true, but against 2500 gives
                    // false.
                    if (pi.firstInstallTime != pi.lastUpdateTime && pi.lastUpdateTime > lastTime) {
                        bFirstLaunchAfterUpdate = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return bFirstLaunchAfterUpdate;
    }

    /**
     * 获取TaskRecord
     *
     * @return
     */
    public static String getTaskRecordInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("==== TaskRecord ====\n");
            // The holder's instance is used directly. An exception during dump leaves only the
            // header in the result.
            TaskRecordDumper taskRecordDumper = TaskRecordDumper.InstanceHolder.INSTANCE;
            sb.append(taskRecordDumper.dump());
        } catch (Exception e) {
            e.toString();
        }
        return sb.toString();
    }

    /**
     * 获取framework信息
     *
     * @return
     */
    public static String getFrameworkInfo() {
        return FrameworkLauncher.getLoadStatusText();
    }

}
