/*
 * Runs as a background Task. It reports crash stats and the last exit type, then gzips each .log
 * file in the crash log directory to a sibling .log.gz. When a network is connected, it hands
 * every .log.gz file to a CrashUploader and starts the upload. When nothing is uploaded, it asks
 * CrashStatListener to flush its stat data instead. crashApi, statListener and mContext are read
 * from the given CrashClient, so they must be set before run is called.
 */
package com.ct.rantu.libraries.crash;

import android.content.Context;

import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.vellatia.commonlibrary.util.FeatureFlags;
import com.vellatia.commonlibrary.util.IoUtil;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.ct.rantu.libraries.crash.report.CrashFiles;
import com.ct.rantu.libraries.crash.report.CrashUploader;
import com.ct.rantu.libraries.crash.stat.CrashStatListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CrashLogCompressTask extends Task {
    final CrashClient owner;

    public CrashLogCompressTask(CrashClient crashClient, String name, TaskType type) {
        super(name, type);
        this.owner = crashClient;
    }

    @Override
    public void run() {
        owner.crashApi.crashStat();
        int lastExitType = owner.crashApi.getLastExitType();
        owner.statListener.onExitType(lastExitType);
        Context context = owner.mContext;
        CrashUploader crashUploader = new CrashUploader(context);
        crashUploader.retryCount = 0;
        // 将上次的crash log 压缩
        File[] crashFiles;

        // The directory is null outside the main process. The loop below runs only when the
        // listing is non-null and non-empty.
        File logDirectory = CrashLogFiles.getLogDirectory(crashUploader.mContext);
        List<String> suffixes = Arrays.asList(".log");
        crashFiles = CrashFiles.listFilesMatching(logDirectory, suffixes);
        if (crashFiles != null && crashFiles.length > 0) {
            for (File f : crashFiles) {
                if (FeatureFlags.isDebug()) {
                    new StringBuilder("checkAndCompressCrashLog file:").append(f.getName());
                }

                boolean success = false;
                FileInputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new FileInputStream(f);
                    // The output path is the input's full path plus ".gz", so crash1.log becomes
                    // crash1.log.gz. The upload step later lists files by that ".log.gz" suffix.
                    out = new FileOutputStream(f.getAbsolutePath() + ".gz");

                    // success becomes true only when gzipCopy returns true. A
                    // FileNotFoundException or IOException from either stream is swallowed and
                    // leaves success false.
                    if (CrashUploader.gzipCopy(in, out)) {
                        success = true;
                    }

                    IoUtil.closeQuietly(in);
                    out.flush();
                    IoUtil.closeQuietly(out);
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                    success = false;
                } finally {
                    IoUtil.closeQuietly(in);
                    IoUtil.closeQuietly(out);
                }

                // The original is deleted only after a successful copy. On failure the .log stays
                // and the partly written .gz is removed; a .gz this run did not open is left alone.
                if (success) {
                    CrashFiles.delete(f);
                } else if (out != null) {
                    CrashFiles.delete(new File(f.getAbsolutePath() + ".gz"));
                }
            }
        }

        // 有网络时上传压缩后的crash log
        if (NetworkUtil.isConnected(context)) {
            File[] crashLogFiles;
            // The directory is listed again so that the .gz files just written are found.
            File directory = CrashLogFiles.getLogDirectory(crashUploader.mContext);
            List<String> extensions = Arrays.asList(".log.gz");
            crashLogFiles = CrashFiles.listFilesMatching(directory, extensions);
            if (crashLogFiles == null || crashLogFiles.length <= 0) {
                // 更新stat local数据
                CrashStatListener.getInstance().onFlushStatData();
            } else {
                // The notifier and its observer are attached before crashFiles is filled and
                // uploadNext starts the first upload.
                crashUploader.notifier = crashUploader.new ResultNotifier();
                crashUploader.notifier.addObserver(crashUploader.new ResultObserver());

                crashUploader.crashFiles = new ArrayList<File>(Arrays.asList(crashLogFiles));
                // 开始上传
                crashUploader.uploadNext();
            }
        } else {
            // 更新stat local数据
            CrashStatListener.getInstance().onFlushStatData();
        }
    }
}
