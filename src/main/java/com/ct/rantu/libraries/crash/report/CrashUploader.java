/*
 * Uploads queued crash files one at a time and advances through the queue as each result arrives.
 * uploadNext checks a per-day counter stored through KeyValueDao under crash_uploaded_num.
 * uploadFile then reads the head of crashFiles, Base64-encodes it and sends it asynchronously.
 * UploadCallback turns the reply into an UploadResult that ResultNotifier hands to ResultObserver.
 * The observer updates the counter, deletes or drops the head and calls uploadNext again, so the
 * loop runs until the queue empties, the daily limit is hit or failures stop it. crashFiles and
 * notifier must be set, and the observer registered, before uploadNext is first called.
 */
package com.ct.rantu.libraries.crash.report;

import android.content.Context;
import android.util.Base64;

import cn.brivovia.maso.adapter.NGExecutorCall;
import cn.brivovia.maso.adapter.CacheAwareCall;

import com.vellatia.commonlibrary.util.IoUtil;
import com.ct.rantu.libraries.crash.api.model.noah_log.log.UploadRequest;
import com.ct.rantu.libraries.crash.api.service.noah_log.LogServiceProvider;
import com.ct.rantu.libraries.crash.dao.KeyValueDao;
import com.ct.rantu.libraries.crash.dao.KeyValueDao.KeyValueInfo;
import com.ct.rantu.libraries.crash.stat.CrashStatListener;
import com.ct.rantu.libraries.crash.stat.CrashStats;
import com.ct.rantu.libraries.maso.ThreadDispatch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.zip.GZIPOutputStream;

public final class CrashUploader {
    /**
     * Uploads allowed per calendar day, compared with the stored counter in uploadNext.
     */
    private final int maxUploadsPerDay = 200;
    /**
     * Failed attempts on one file before it is dropped from the queue.
     */
    private final int maxRetries = 3;
    /**
     * Failures across the whole run after which the observer stops calling uploadNext.
     */
    private final int maxTotalFailures = 10;
    /**
     * Largest file size in bytes that is sent, 1024 × 1024; larger files are deleted unsent.
     */
    private final int maxFileSize = 1048576;
    public Context mContext;
    /**
     * Pattern for the six-digit day stamp kept in the counter's ext field; comparing stamps
     * detects a new day.
     */
    private final String dateFormat = "yyMMdd";
    private final String unavailableText = "unavailable";
    /**
     * Upload queue shared with the observer; index 0 is the file currently being sent, and the
     * list must be non-null before uploadNext runs.
     */
    public List<File> crashFiles = null;
    /**
     * Consecutive failures for the current head file; reset to 0 when that file succeeds or is
     * dropped.
     */
    public int retryCount = 0;
    /**
     * Failures across all files; unlike retryCount, nothing here resets it.
     */
    int totalFailures = 0;
    private int flushCount = 0;
    private String lastFileName = "";
    /**
     * Carries each UploadResult to its observers; the callback tasks call it directly, so it must
     * be assigned before any upload completes.
     */
    public ResultNotifier notifier = null;

    /**
     * Outcome of one upload attempt; a new instance defaults to failure with code 0.
     */
    final class UploadResult {
        public boolean success;
        public long code;

        UploadResult() {
        }
    }

    /**
     * Drives the queue after each result. On success it counts, deletes and dequeues the head,
     * then moves on. On failure it applies the total and per-file limits before deciding whether
     * to send again.
     */
    public final class ResultObserver implements Observer {
        public ResultObserver() {
        }

        @Override
        public final void update(Observable observable, Object data) {
            if (((UploadResult) data).success) {
                CrashUploader crashUploader = CrashUploader.this;
                File crashFile = crashUploader.crashFiles.get(0);
                KeyValueDao keyValueDao = new KeyValueDao();
                // Stamps the counter with today so uploadNext can tell whether the count belongs
                // to the current day.
                String today = new SimpleDateFormat(crashUploader.dateFormat).format(new Date());
                KeyValueInfo keyValueInfo = new KeyValueInfo();
                keyValueInfo.key = "crash_uploaded_num";
                keyValueInfo.ext = today.toString();
                KeyValueInfo stored = keyValueDao.getByKey("crash_uploaded_num");
                if (stored != null) {
                    // Adds one to the stored count, e.g. 5 becomes 6; uploadNext has already reset
                    // a stale day's value to 0. Both branches write through insert.
                    keyValueInfo.value = String.valueOf(Integer.parseInt(stored.value) + 1);
                    keyValueDao.insert(keyValueInfo);
                } else {
                    keyValueInfo.value = "1";
                    keyValueDao.insert(keyValueInfo);
                }
                // Deletes the file before dequeuing it, so a sent file is not picked up from disk
                // again; index 0 then holds the next file.
                CrashFiles.delete(crashFile);
                crashUploader.crashFiles.remove(0);
                crashUploader.retryCount = 0;
                CrashUploader.this.uploadNext();
                return;
            }
            // Failure path: counts against the current file and against the run as a whole.
            CrashUploader.this.retryCount++;
            CrashUploader.this.totalFailures++;
            // Checked before the per-file limit. On the 10th failure stats are reported, the head
            // is kept and the check below skips uploadNext, so no further upload starts.
            if (CrashUploader.this.totalFailures >= maxTotalFailures) {
                CrashStats.reportUploadResult();
            } else if (CrashUploader.this.retryCount >= maxRetries) {
                // Give up on the current file after too many retries
                CrashUploader crashUploader = CrashUploader.this;
                // Only the queue entry is removed; the failed file stays on disk.
                crashUploader.crashFiles.remove(0);
                crashUploader.retryCount = 0;
                CrashStats.reportUploadResult();
            }
            // Below the total limit, uploadNext resends the same head or, after a drop, the next
            // file; e.g. with retryCount 1 and totalFailures 4 the same file is sent again.
            if (CrashUploader.this.totalFailures < maxTotalFailures) {
                CrashUploader.this.uploadNext();
            }
        }
    }

    /**
     * Stores the context only; the queue and notifier are assigned separately.
     */
    public CrashUploader(Context context) {
        mContext = context;
    }

    /**
     * Copies input into output through a GZIP stream in 1 KB chunks and returns false on any
     * IOException. finish writes the GZIP trailer before the stream is closed in finally. The
     * input stream is not closed here.
     */
    public static boolean gzipCopy(InputStream input, OutputStream output) {
        GZIPOutputStream gzipStream = null;
        try {
            byte[] buffer = new byte[1024];
            gzipStream = new GZIPOutputStream(output);
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                gzipStream.write(buffer, 0, read);
            }
            gzipStream.flush();
            gzipStream.finish();
        } catch (IOException e) {
            return false;
        } finally {
            IoUtil.closeQuietly(gzipStream);
        }
        return true;
    }

    /**
     * Sends one file, which must be crashFiles.get(0) when non-null, because the oversize and
     * empty exits remove index 0. A null file does nothing, which ends the loop.
     */
    private void uploadFile(File file) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        if (file != null) {
            // Files over the size limit are reported, deleted and skipped without any network
            // call; e.g. a 2 MB file is never sent.
            if (file.length() > maxFileSize) {
                CrashStats.reportStats("ng_oversize", null);
                CrashFiles.delete(file);
                crashFiles.remove(0);
                uploadNext();
                return;
            }
            if (!file.getName().equals(lastFileName)) {
                lastFileName = file.getName();
            }
            InputStream inputStream = null;
            try {
                // Reads the whole file into memory; the size check above bounds this to 1 MB.
                inputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                if (byteArrayOutputStream.size() > 0) {
                    // Base64.DEFAULT inserts a line break every 76 characters.
                    String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    List<String> logs = new ArrayList<>(2);
                    logs.add(encoded);
                    LogServiceProvider provider = LogServiceProvider.INSTANCE;
                    UploadRequest uploadRequest = new UploadRequest();
                    uploadRequest.data.logType = "1002";
                    uploadRequest.data.logs = logs;
                    // The call is dispatched asynchronously; the queue advances only when
                    // UploadCallback later reports through the notifier.
                    NGExecutorCall upload = (NGExecutorCall) provider.logService.upload(uploadRequest);
                    if (upload != null) {
                        upload.setCachePolicy(CacheAwareCall.CachePolicy.FORCE_NET);
                        upload.setRequestMode(0);
                        ThreadDispatch.dispatchCache(upload, new UploadCallback(this));
                    }
                } else {
                    // An empty file is dropped from the queue but left on disk, and no upload is
                    // counted.
                    crashFiles.remove(0);
                    uploadNext();
                }
            } catch (Exception e) {
                if (notifier != null) {
                    notifier.notifyResult(new UploadResult());
                }
            } finally {
                IoUtil.closeQuietly(inputStream);
                IoUtil.closeQuietly(byteArrayOutputStream);
            }
        }
    }

    /**
     * Starts the next upload, or runs the stat flush when no files remain. The daily counter is
     * read first: a record stamped with another day is reset to 0 and saved, so the limit restarts
     * each day.
     */
    public final void uploadNext() {
        File file;
        int uploadedCount;
        if (this.crashFiles.size() > 0) {
            String today = new SimpleDateFormat(this.dateFormat).format(new Date());
            KeyValueDao keyValueDao = new KeyValueDao();
            KeyValueInfo stored = keyValueDao.getByKey("crash_uploaded_num");
            if (stored != null) {
                if (today.equals(stored.ext)) {
                    uploadedCount = Integer.parseInt(stored.value);
                } else {
                    // Stored count is from another day: reset it
                    stored.value = "0";
                    keyValueDao.insert(stored);
                    uploadedCount = 0;
                }
            } else {
                uploadedCount = 0;
            }
            // At 200 uploads today, file becomes null and uploadFile does nothing, so the loop
            // stops without removing anything; a count of 199 still sends one more.
            file = uploadedCount < maxUploadsPerDay && this.crashFiles.size() > 0 ? this.crashFiles.get(0) : null;
            uploadFile(file);
        } else {
            CrashStatListener.getInstance().onFlushStatData();
        }
    }

    public final class ResultNotifier extends Observable {
        public ResultNotifier() {
        }

        public final void notifyResult(UploadResult uploadResult) {
            // Observable delivers nothing unless setChanged is called before notifyObservers.
            setChanged();
            notifyObservers(uploadResult);
        }
    }
}
