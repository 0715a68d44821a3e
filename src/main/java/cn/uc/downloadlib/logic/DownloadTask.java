/*
 * Downloads one URL into a local file on its own Android HandlerThread, with every state change
 * made on that thread. Public methods post numbered messages to a TaskHandler, and the handler
 * runs create, start, stop, reset, release, the write loop and error handling. A start loads or
 * creates the ".dat" record and rebuilds a SegmentStore from it. tryDownload then probes the
 * server with a two-byte Range request, follows redirects, and submits either up to three ranged
 * DownloadRunner workers or a single RunnerTask to the GlobalConfig executor. Workers fill pooled
 * DataChunks, which the handler thread sorts and writes into a RandomAccessFile, saving progress
 * at most every 500 ms. Size, head-MD5 and tail-CRC checks against the FileSignature can switch
 * the task to an HTTPS source or end it with an error.
 */
package cn.uc.downloadlib.logic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.uc.downloadlib.util.DownloadScheduler;
import cn.uc.downloadlib.util.GlobalConfig;
import cn.uc.downloadlib.util.Logger;
import cn.uc.downloadlib.util.NetUtils;
import cn.uc.downloadlib.util.SettingsApplier;
import cn.uc.downloadlib.util.SpeedCalculator;
import cn.uc.downloadlib.parameter.DownloadConstants;
import cn.uc.downloadlib.parameter.FileSignature;
import cn.uc.downloadlib.parameter.ITaskStateEvent;
import cn.uc.downloadlib.parameter.ServerResource;
import cn.uc.downloadlib.parameter.TaskInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Extends HandlerThread so that its looper serialises all task state changes. createTask must run
 * before stopTask, resetTask or releaseTask, because only createTask builds taskHandler.
 */
public class DownloadTask extends HandlerThread {
    // connection
    private URL mCurrentUrl;

    // task parameters
    private String url;
    /**
     * Path of the output file. The progress record lives at filePath + ".dat", and a legacy record
     * at filePath + ".cfg" is imported when possible. The output directory is taken as everything
     * up to the last "/".
     */
    String filePath;
    private ITaskStateEvent eventListener;
    DownloadConstants.ResourceType mResourceType;

    // handler
    TaskHandler taskHandler;

    // state
    private String hostHeader;
    /**
     * Counts the bytes received since the latest start, because handleStartTask resets it to 0.
     * downloadedBytes instead starts from the sizes already recorded in the segments.
     */
    private volatile long receivedBytes = 0;
    // 0: normal, 1: running, 2: done, 3: error, 4: stopped
    private int taskStatus = 0;
    /**
     * Written on the caller's thread by startTask (1) and stopTask (4), before the handler has
     * processed the message. fillTaskInfo and updateProgress read it to tell what the caller last
     * asked for.
     */
    private int requestedState = 0;
    /**
     * Reported by fillTaskInfo only while taskStatus is 3 and a start is still requested;
     * otherwise the reported code is 0.
     */
    private int lastErrorCode = 0;
    /**
     * Remembers the last error passed to onDownloadError. An error whose toString text equals the
     * held one gives no second onError callback. handleStartTask clears it.
     */
    private Throwable lastError;
    /**
     * Stays -1 until setNetType is called, and is only turned into a name for the NetType
     * statistic.
     */
    private int netType = -1;

    // speed
    private SpeedCalculator speedCalculator = new SpeedCalculator();

    // files
    private ConfigFile configFile;
    /**
     * Shared by the handler thread and the workers. Workers take ranges with nextSegment, and
     * writeFullChunks records written ranges with addSegment. It is rebuilt from the config record
     * on every start.
     */
    SegmentStore segments;
    /**
     * Wall-clock time in ms of the last config save. Its initial 0 makes the first updateProgress
     * call save at once.
     */
    private long lastConfigSaveTime;// in ms
    private long lastProgressTime;
    private RandomAccessFile outputFile;
    /**
     * Holds the buffers that pass between the reading workers and the writing handler thread. A
     * fresh pool is made on every start.
     */
    private DataChunkPool dataChunkPool;
    private StorageChecker storageChecker;
    /**
     * Holds the first non-null DnsConfig.lookupRedirectUrl result seen while following redirects.
     * handleHijackError prefers it as the HTTPS fallback, and it makes reportHttpsResult report 0.
     */
    private URL firstRedirectUrl;
    /**
     * Alternate ServerResource entries. addTaskInfo keeps them unique by url, and findTaskInfo
     * returns the first one of a given resource type.
     */
    private List taskInfos = new ArrayList();

    // hijack sniffer
    private URL hijackUrl;
    /**
     * -1 until a check fails. It becomes 0 on a size mismatch, 1 on a head MD5 mismatch and 2 on a
     * tail CRC mismatch, and it is reported as the HijackError statistic.
     */
    int hijackStatus = -1;
    /**
     * Both flags are cleared on each start, so the size and head-hash checks run at most once per
     * start.
     */
    boolean sizeChecked = false;
    boolean md5Checked = false;

    /**
     * Keeps the task, the config record and the statistics in agreement on the size.
     * GetFilesizeDuration records the time elapsed since the current stat was opened.
     */
    private void applyFileLength(long length) {
        fileLength = length;
        if (configFile != null) {
            configFile.fileLength = length;
        }
        statistics.setStat(statId, "Filesize", length, false);
        statistics.setStat(statId, "GetFilesizeDuration", statistics.getDuration(statId), false);
    }

    /**
     * Long.parseLong throws NumberFormatException on a null or non-numeric header, so a missing
     * Content-Length yields -1.
     */
    private static long parseContentLength(HttpURLConnection conn) {
        try {
            return Long.parseLong(conn.getHeaderField("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The do-while runs its body only once and serves just to reach the failure code through
     * break. Only the first call per start compares sizes; every later call returns true. Example:
     * an expected fileSize of 1000 against a fileLength of 999 on a non-HTTPS source sets
     * hijackStatus to 0 and returns false.
     */
    private boolean isSizeValid() {
        if (!sizeChecked) {
            do {
                sizeChecked = true;
                if (mResourceType != DownloadConstants.ResourceType.RES_TYPE_HTTPS && taskParams != null && taskParams.fileSize > 0 && taskParams.fileSize != fileLength) {
                    Logger.info("Download#hijack - *** hijack check size not passed - size:%d local size:%d", new Object[] { Long.valueOf(taskParams.fileSize), Long.valueOf(fileLength) });
                    break;
                }
                return true;
            } while (true);
            hijackStatus = 0;
            return false;
        }
        return true;
    }

    /**
     * Checks only the chunk that starts at offset 0, and only when that chunk reaches
     * hashSize*1024 bytes; with hashSize 4, the chunk must end at or past 4096. The MD5 covers the
     * first hashSize*1024 bytes of the chunk buffer. md5Checked is set even when the chunk is too
     * short, so the head is not checked again during this start.
     */
    private boolean checkHeadHash(long start, long end, byte[] data) {
        if (!md5Checked && mResourceType != DownloadConstants.ResourceType.RES_TYPE_HTTPS && taskParams != null && start == 0L) {
            if (taskParams.hashSize > 0 && !TextUtils.isEmpty(taskParams.headMd5) && !"0".equals(taskParams.headMd5) && end >= taskParams.hashSize * 1024) {
                String localHeadMd5 = GlobalConfig.md5(data, taskParams.hashSize * 1024);
                if (!taskParams.headMd5.equals(localHeadMd5)) {
                    Logger.info("Download#hijack - *** [readPartialContent] hijack check md5 not passed - md5:%s local md5:%s", new Object[] { taskParams.headMd5, localHeadMd5 });
                    hijackStatus = 1;
                    md5Checked = true;
                    return false;
                }
                Logger.info("Download#hijack - *** [readPartialContent] hijack check md5 pass");
            }
            md5Checked = true;
        }
        return true;
    }

    /**
     * Status 1 is set by handleStartTask. onDownloadError, handleFlushing and tryDownload all do
     * nothing unless it holds.
     */
    public final boolean isRunning() {
        return taskStatus == 1;
    }

    private boolean isStopping() {
        return taskStatus == 4;
    }

    public final boolean isStartRequested() {
        return requestedState == 1;
    }

    /**
     * Runs once the download completes. It compares the CRC of the last hashSize*1024 bytes of the
     * file with tailCrc. HTTPS sources, a missing signature, a file shorter than the check length,
     * and any I/O error all count as passing. Only a mismatch returns false, and it sets
     * hijackStatus to 2.
     */
    private boolean checkFileCrc() {
        if (mResourceType == DownloadConstants.ResourceType.RES_TYPE_HTTPS || taskParams == null || taskParams.hashSize <= 0 || TextUtils.isEmpty(taskParams.tailCrc) || "0".equals(taskParams.tailCrc)) {
            return true;
        }
        boolean result = true;
        RandomAccessFile raFile = null;
        try {
            raFile = new RandomAccessFile(filePath, "rw");
            int checkLength = taskParams.hashSize * 1024;
            if (raFile.length() >= checkLength){
                raFile.seek(raFile.length() - checkLength);
                byte[] data = new byte[checkLength];
                raFile.readFully(data);
                String crcString = GlobalConfig.crc(data, checkLength);
                if (taskParams.tailCrc.equals(crcString)) {
                    Logger.info("[onDownloadComplete] check crc pass");
                } else {
                    Logger.info("[onDownloadComplete] check crc not passed - crc:%s local crc:%s, file.length:%d, checkSize:%d", new Object[] { taskParams.tailCrc, crcString, Long.valueOf(raFile.length()), Integer.valueOf(checkLength) });
                    result = false;
                    hijackStatus = 2;
                }
            }
        } catch (FileNotFoundException e) {
            result = true;
        } catch (IOException e) {
            result = true;
        } finally {
            if (raFile != null) {
                NetUtils.closeQuietly(raFile);
            }
        }
        return result;
    }

    // file length from response
    long fileLength = -1;

    /**
     * True when assertions are disabled for this class, so the null-handler check in
     * handleCreateTask throws only when assertions are enabled.
     */
    private static boolean assertionsDisabled = !DownloadTask.class.desiredAssertionStatus();

    public final synchronized void setNetType(int type) {
        netType = type;
    }

    /**
     * Does not start the thread; createTask or startTask does that. The resource type starts as
     * ORIGINAL and becomes HTTPS at start when the URL has an https scheme.
     */
    public DownloadTask(String url, String path, FileSignature fs, ITaskStateEvent listener) {
        super("cn.uc.downloadlib.logic.DownloadTask");
        eventListener = listener;
        taskParams = fs;
        this.url = url;
        filePath = path;
        // default values
        mResourceType = DownloadConstants.ResourceType.RES_TYPE_ORIGINAL;
    }

    /**
     * Counts worker failures reported through message 8. The task fails only once this count
     * reaches the number of runners.
     */
    private int failCount;
    private long speed;
    /**
     * Copied from a failing worker's last HTTP status, and passed to onDownloadError as the
     * response code.
     */
    int errorCode;
    private long downloadedBytes;
    private int retryCount = 0;
    /**
     * setUserAgent replaces this only with a non-empty value.
     */
    private String userAgent = "BrivoViaClient/android";
    /**
     * Lower-case substrings matched against the response Content-Type. For example, "text" rejects
     * "text/html", so a server error page is not saved as the file.
     */
    private String[] contentTypeBlacklist = new String[] { "application/javascript", "application/x-javascript", "image", "text", "audio", "video" };
    /**
     * 0 means no stat is open. handleStartTask opens a new one when it finds 0, and
     * reportStatistics closes it and sets it back to 0.
     */
    long statId = 0;
    FileSignature taskParams;
    /**
     * True means the probe sends "Range: bytes=0-1" and the file is fetched in parallel ranges. It
     * turns false when the server answers the probe without a usable ranged reply.
     */
    boolean allowRangeRequest = true;
    DownloadScheduler statistics = DownloadScheduler.getInstance();
    private long totalDuration;
    private String cfgPath;
    private Map statData = null;
    /**
     * Set false once the first body byte arrives and never set true again here, so
     * GetFirstByteDuration is recorded once per task object.
     */
    boolean firstBytePending = true;
    private DownloadConstants.InitType initType;
    private long createTime;
    /**
     * Workers of the current attempt. closeTask stops, cancels and clears them, and the handler
     * compares failCount with its size.
     */
    private ArrayList runners;
    private long startTime;
    /**
     * The start URL. switchHost returns to it on the fifth retry, and handleHijackError restores
     * it.
     */
    private URL originalUrl;

    //默认allowRangeRequest=true，如果服务器不支持range，会走到case HTTP_ACCEPTED/HTTP_NO_CONTENT/HTTP_RESET或default进行重置为false，然后再次尝试下载。
    //如果服务器支持range，则发请求只请求前2个字节。则先判断是否支持range再多线程。
    private void tryDownload() {
        Logger.info("tryDownload");
        if (!isRunning()) {
            return;
        }
        
        // This index -1 runner only carries the probe connection. On a 200 reply it goes on to
        // download the whole body.
        DownloadRunner runner = new DownloadRunner();
        try {
            // The outer loop never repeats, since every path out of the inner loop either returns
            // or throws.
            for (; ; ) {
                Logger.info("Download#DownloadTask - tryDownloadHttpHead called");

                int redirectCount = 0;
                // Every attempt counts toward the limit of 5, including the repeat without Range.
                // Example: two redirects, then a 202, then a 206 uses four of the five attempts.
                for (; redirectCount < 5; redirectCount++) {
                    // connect to the server
                    runner.disconnect();
                    runner.connection = (HttpURLConnection) SettingsApplier.openConnection(mCurrentUrl);
                    statistics.setStat(statId, "ConnectCount", 1, true);
                    // After switchHost has swapped the host for an IP address, the saved original
                    // host name is sent as the Host header.
                    if (NetUtils.needsHostHeader(mCurrentUrl.getHost()))
                        runner.connection.setRequestProperty("Host", hostHeader);
                    if (allowRangeRequest) {
                        runner.configureConnection(runner.connection);
                        runner.connection.setRequestProperty("Range", "bytes=0-1");
                    } else {
                        runner.configureConnection(runner.connection);
                    }

                    runner.statusCode = runner.connection.getResponseCode();
                    Logger.info("Download#DownloadTask - tryDownloadHttpHead called responseCode:" + runner.statusCode);

                    // handle the response code
                    switch (runner.statusCode) {
                        case DownloadRunner.HTTP_MOVED_PERM:
                        case DownloadRunner.HTTP_MOVED_TEMP:
                        case DownloadRunner.HTTP_SEE_OTHER: {
                            // The Location header is resolved against the current URL, so relative
                            // redirects work. Later attempts use the new URL.
                            String location = runner.connection.getHeaderField(DownloadRunner.HEADER_LOCATION);
                            mCurrentUrl = new URL(mCurrentUrl, location);
                            URL uRC = DnsConfig.lookupRedirectUrl(mCurrentUrl);
                            if (uRC != null && firstRedirectUrl == null) {
                                firstRedirectUrl = uRC;
                            }
                            Logger.info("Download#DownloadTask - redirecting to: " + mCurrentUrl.toString());
                            runner.disconnect();
                            statistics.setStat(statId, "RedirectTimes", 1, true);
                            break;
                        }
                        // These replies carry no usable range, so the next attempt repeats the
                        // request without a Range header.
                        case DownloadRunner.HTTP_ACCEPTED:
                        case DownloadRunner.HTTP_NO_CONTENT:
                        case DownloadRunner.HTTP_RESET:
                            allowRangeRequest = false;
                            break;

                        case DownloadRunner.HTTP_PARTIAL: {
                            String contentType = runner.connection.getContentType();
                            if (!runner.isAllowedContentType(contentType)) {
                                throw new DownloadException(302, "wrong content type");
                            }
                            // Reads the total after "/" in Content-Range. For "bytes 0-1/3131448"
                            // the file length is 3131448; a reply without the header gives 0.
                            long requestLength = runner.parseContentRangeLength();
                            applyFileLength(requestLength);
                            // A saved length of 0 means nothing is known yet. Any other value must
                            // equal the server's size, or resuming would mix two different files.
                            if (segments.getFileLength() != 0 && segments.getFileLength() != fileLength) {
                                throw new DownloadException(309, "saved file length is not match with content length");
                            }
                            segments.setFileLength(fileLength);
                            // Closes the probe connection and submits the ranged workers. The
                            // handler thread then returns to its queue, and the workers and the
                            // write loop continue from there.
                            runner.startMultiThread();
                            reportHttpsResult();
                            return;
                        }
                        case DownloadRunner.HTTP_OK: {
                            String contentType1 = runner.connection.getContentType();
                            if (!runner.isAllowedContentType(contentType1)) {
                                throw new DownloadException(302, "wrong content type");
                            }
                            applyFileLength(parseContentLength(runner.connection));
                            if (segments.getFileLength() != 0 && segments.getFileLength() != fileLength) {
                                throw new DownloadException(309, "saved file length is not match with content length");
                            }
                            // A full 200 body starts at byte 0, so ranges restored from the config
                            // record are discarded and progress restarts from zero.
                            segments.reset();
                            segments.setFileLength(fileLength);
                            Logger.info("Download#DownloadTask - singleThreadDownload called");

                            downloadedBytes = 0;
                            if (eventListener != null) {
                                eventListener.onReceiveFileLength(downloadedBytes, fileLength);
                            }
                            if (runners == null) {
                                runners = new ArrayList(1);
                            } else {
                                runners.clear();
                            }

                            // The probe runner, still connected, is wrapped so that the already
                            // open connection delivers the whole body.
                            runner.future = GlobalConfig.getExecutor().submit(new RunnerTask(this, runner));
                            runners.add(runner);

                            reportHttpsResult();
                            return;
                        }
                        default:
                            // On a new task, an unexpected code makes the next attempt go without
                            // Range. A resumed task (CONTINUE_TASK) depends on ranges, so it fails
                            // with code 300 at once.
                            if (allowRangeRequest && initType != DownloadConstants.InitType.CONTINUE_TASK) {
                                allowRangeRequest = false;
                                break;
                            }
                            throw new DownloadException(300, "wrong response code:" + runner.statusCode);
                    }
                }
                
                // more than 5 attempts.
                throw new DownloadException(300, "redirect count over 5,wrong response code:" + runner.statusCode);
            }
        } catch (Exception e) {
            // shouldRetry posts a delayed TRY_DOWNLOAD that repeats the whole probe. Only once the
            // retries are used up is the error reported and the task closed.
            runner.disconnect();
            if (!shouldRetry(e)) {
                reportHttpsResult();
                onDownloadError(e, runner.statusCode);
            }
        }
    }

    /**
     * Uses the task-level counter, which handleStartTask resets to 0. The delay is min(5000,
     * n*1000) ms: retry 1 waits 1 s, retry 3 waits 3 s, and retries 5 and above wait 5 s. The
     * sixth failure returns false, and onRetry is given the delay in seconds.
     */
    private boolean shouldRetry(Exception e) {
        if (++retryCount <= 5) {
            statistics.setStat(statId, "RetryTimes", 1, true);
            int millisDelay = Math.min(5000, retryCount * 1000);
            if (eventListener != null) {
                eventListener.onRetry(retryCount, millisDelay / 1000);
            }
            switchHost(e, retryCount);
            scheduleDownload(millisDelay);
            return true;
        }
        return false;
    }

    /**
     * The first retry switches only after an UnknownHostException. Retries up to 4 try a
     * DNS-resolved IP URL, then an IP_NO_DNS resource, and keep the real host in hostHeader for
     * the Host header. Retry 5 goes back to originalUrl. Workers call this too with their own
     * counters, so it is synchronized with the task's other locked methods.
     */
    private synchronized void switchHost(Exception e, int retryTimes) {
        if (retryTimes == 1 && !(e instanceof UnknownHostException))
            return;
        if (retryTimes < 5) {
            URL url = DnsConfig.lookupIpUrl(mCurrentUrl);
            if (url == null) {
                ServerResource taskInfo = findTaskInfo(DownloadConstants.ResourceType.RES_TYPE_IP_NO_DNS);
                if (taskInfo != null && NetUtils.isValidUrl(taskInfo.url)) {
                    try {
                        url = new URL(taskInfo.url);
                    } catch (MalformedURLException ie) {
                    }
                }
            }
            if (url != null) {
                hostHeader = mCurrentUrl.getHost();
                mCurrentUrl = url;
                statistics.setStat(statId, "UCDNSIP", url.getHost());
                mResourceType = DownloadConstants.ResourceType.RES_TYPE_IP_NO_DNS;
                return;
            }
        } else {
            //使用原始url继续
            mCurrentUrl = originalUrl;
            return;
        }
    }

    /**
     * Reports 0 when a redirect lookup produced a URL. Otherwise it reports 2 when DnsConfig holds
     * cached IPs and 1 when it holds none.
     */
    private void reportHttpsResult() {
        int result;
        if (firstRedirectUrl == null) {
            result = 1;
            List ipList = DnsConfig.cachedIps;
            if (ipList != null && ipList.size() != 0) {
                result = 2;
            }
        } else {
            result = 0;
        }
        statistics.setStat(statId, "GetHttpsResult", String.valueOf(result));
    }

    private void reportError(Throwable throwable) {
        onDownloadError(throwable, 0);
    }

    /**
     * Only the first error while running takes effect. It sets status 3, closes the runners and
     * the file, saves progress, and flushes the statistics, so later calls return early. ErrorMsg
     * is recorded for codes 308 and 306 and for errors that are not DownloadExceptions.
     */
    private void onDownloadError(Throwable error, int responseCode) {
        Logger.info("onDownloadError");
        if (!isRunning()) {
            return;
        }
        statistics.setStat(statId, "HttpResponseCode", responseCode, false);
        int errorCode = -1;
        if (error instanceof DownloadException) {
            errorCode = ((DownloadException) error).code;
            statistics.setStat(statId, "ErrorCode", errorCode, false);
            if (errorCode == 308 || errorCode == 306) {
                statistics.setStat(statId, "ErrorMsg", error.getMessage());
            }
        } else {
            statistics.setStat(statId, "ErrorCode", -1, false);
            if (error != null) {
                statistics.setStat(statId, "ErrorMsg", error.getMessage());
            }
        }
        lastErrorCode = errorCode;
        taskStatus = 3;
        closeTask();
        reportStatistics();

        boolean notify = false;
        // onError is skipped only when the held lastError has the same text, for example when
        // handleStartTask fails before it clears lastError.
        if (lastError == null) {
            lastError = error;
            notify = true;
        } else {
            String msg1 = lastError.toString();
            String msg2 = error != null ? error.toString() : "";
            if (msg1 != null && !msg1.equals(msg2)) {
                lastError = error;
                notify = true;
            }
        }

        if (eventListener != null && notify)
            eventListener.onError(downloadedBytes, error, responseCode);
    }

    /**
     * Message 10 runs tryDownload on the handler thread. handleStopTask removes pending ones, so a
     * retry that is waiting cannot restart a stopped task.
     */
    private void scheduleDownload(long delay) {
        Message message = Message.obtain();
        message.what = 10;
        taskHandler.sendMessageDelayed(message, delay);
    }

    private synchronized ServerResource findTaskInfo(DownloadConstants.ResourceType resourceType) {
        ServerResource task = null;
        for (Iterator iterTask = taskInfos.iterator(); iterTask.hasNext();) {
            ServerResource t = (ServerResource) iterTask.next();
            if (t.resourceType == resourceType) {
                task = t;
                break;
            }
        }
        return task;
    }

    /**
     * Message 5 runs handleFlushing, which posts it again while the task runs and is incomplete.
     * This keeps the write loop turning until completion or an error.
     */
    private void scheduleWrite() {
        Message message = Message.obtain();
        message.what = 5;
        taskHandler.sendMessage(message);
    }

    /**
     * createTime becomes the CreateTime statistic when no config record could be made.
     */
    private void handleCreateTask() {
        Logger.info("handleCreateTask");
        if (!assertionsDisabled && taskHandler == null) {
            throw new AssertionError();
        } else {
            createTime = System.currentTimeMillis();
            return;
        }
    }

    /**
     * Quitting the looper ends the thread. No message is handled after this one.
     */
    private void handleReleaseTask() {
        Logger.info("handleReleaseTask");
        getLooper().quit();
        taskHandler = null;
    }

    /**
     * Does nothing when the status is already 0. closeTask must run before the deletes: it closes
     * the output file and saves the .dat record, which deleteFile then removes together with the
     * data file.
     */
    private void handleResetTask() {
        Logger.info("handleResetTask");
        boolean notCompleted = taskStatus != 0;
        if (notCompleted) {
            if (segments != null) {
                segments.reset();
            }
            taskStatus = 0;
            closeTask();
            reportStatistics();
            NetUtils.deleteFile(cfgPath);
            NetUtils.deleteFile(filePath);
        }
    }

    /**
     * Status 4 is set before closeTask, so isStopping makes closeTask wait for the workers and
     * write their remaining chunks.
     */
    private void handleStopTask() {
        Logger.info("handleStopTask");
        if (isRunning()) {
            taskStatus = 4;
            closeTask();
            reportStatistics();
            if (eventListener != null)
                eventListener.onPause();
            taskHandler.removeMessages(10);
        }
    }

    /**
     * A start does nothing while running. Any exception is turned into a task error: IOExceptions
     * get code 306 with response code 0, and everything else gets response code -100.
     */
    private void handleStartTask() {
        Logger.info("handleStartTask, url=%s, filePath=%s", url, filePath);
        if (isRunning())
            return;
        try {
            taskStatus = 1;
            // Each start after a close opens a fresh stat, because reportStatistics zeroed statId.
            if (statId == 0L) {
                statData = null;
                statId = DownloadScheduler.newStatId();
                statistics.openStat(statId);
            }
            if (taskParams != null) {
                statistics.setStat(statId, "PackageId", taskParams.packageId, false);
                statistics.setStat(statId, "DownloadId", taskParams.downloadId, false);
                statistics.setStat(statId, "ContentType", taskParams.contentType, false);
            }
            statistics.setStat(statId, "Url", url);
            statistics.setStat(statId, "Status", taskStatus, false);
            originalUrl = new URL(url);
            mCurrentUrl = originalUrl;
            if (url.startsWith("https://") || url.startsWith("HTTPS://"))
                mResourceType = DownloadConstants.ResourceType.RES_TYPE_HTTPS;
            lastError = null;
            boolean initCfgFile = true;
            // closeTask sets configFile to null, so every later start reloads the record from
            // disk.
            if (configFile == null) {
                cfgPath = filePath + ".dat";
                File fileDownload = new File(filePath);
                File fileCfg = new File(cfgPath);

                // try to reuse previous data
                boolean fallbackFromOldEngine = false;
                // A .dat record without its data file describes bytes that no longer exist, so it
                // is deleted.
                if (!fileDownload.exists() || !fileDownload.isFile()) {
                    // 该种场景文件被删除了，就删除.dat文件
                    if (fileCfg.exists() && fileCfg.isFile())
                        fileCfg.delete();
                } else {
                    // file exist
                    fallbackFromOldEngine = true;
                    if (fileCfg.exists() && fileCfg.isFile()) {
                        configFile = ConfigFile.load(cfgPath);
                        if (configFile != null) {
                            configFile.validate();
                        } else {
                            fileCfg.delete();
                        }
                    }
                }

                // create new file if failed to load the old file
                if (configFile == null) {
                    configFile = ConfigFile.create(cfgPath);
                    if (configFile != null && fallbackFromOldEngine) {
                        // try to convert the old config file
                        if (configFile.importLegacy(filePath + ".cfg")) {
                            Logger.info("tryRecoverFromOldCfg mCfgFile=%s", configFile.toString());
                        }
                    }
                    initType = DownloadConstants.InitType.NEW_TASK;
                } else {
                    initType = DownloadConstants.InitType.CONTINUE_TASK;
                }
                statistics.setStat(statId, "InitType", initType.ordinal(), false);
                // check config file state
                if (configFile == null) {
                    statistics.setStat(statId, "CreateTime", createTime, false);
                    initCfgFile = false;
                } else {
                    // check files signature
                    if (configFile.signature != null) {
                        FileSignature sci = configFile.signature;
                        FileSignature sc = taskParams;
                        // The saved progress is kept only if the package id, download id, head MD5
                        // and tail CRC all equal the current signature. A null saved hash never
                        // matches, and a mismatch resets the record to the new signature.
                        boolean match = sci != null && sc != null && 
                                sci.packageId == sc.packageId &&
                                sci.downloadId == sc.downloadId && 
                                sci.headMd5 != null && sci.headMd5.equals(sc.headMd5) && 
                                sci.tailCrc != null && sci.tailCrc.equals(sc.tailCrc);
                        // if match failed, reset and update
                        if (!match) {
                            configFile.reset();
                            configFile.signature = taskParams;
                        }
                    } else {
                        configFile.signature = taskParams;
                    }
                    statistics.setStat(statId, "CreateTime", configFile.createTime, false);
                    configFile.url = url;
                    Logger.info("initConfigFile mCfgFile=%s", configFile.toString());
                }
            }
            statistics.setStat(statId, "InitCfgFile", initCfgFile ? 1 : 0, false);
            if (eventListener != null)
                eventListener.onPrepare();
            if (dataChunkPool != null)
                dataChunkPool = null;
            dataChunkPool = new DataChunkPool();
            File dir = new File(filePath.substring(0, filePath.lastIndexOf("/") + 1));
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("create download dir fail");
            }
            outputFile = new RandomAccessFile(filePath, "rw");
            storageChecker = new StorageChecker();
            if (segments != null)
                segments = null;
            // Rebuilt from the saved length, position and ranges, so workers resume at the first
            // missing byte.
            segments = new SegmentStore();
            if (configFile != null) {
                segments.setFileLength(configFile.fileLength);
                segments.setPosition(configFile.position);
                segments.restoreSegments(configFile.segments);
                totalDuration = configFile.totalDuration;
            }
            // A record that already covers the whole file is completed at once, without any
            // network request.
            if (segments.isComplete()) {
                onDownloadComplete();
                return;
            }
            // Per-start counters are reset, and Range is allowed again, before the probe runs.
            downloadedBytes = segments.getDownloadedSize();
            receivedBytes = 0;
            speedCalculator.reset();
            allowRangeRequest = true;
            failCount = 0;
            retryCount = 0;
            sizeChecked = false;
            md5Checked = false;
            startTime = System.currentTimeMillis();
            tryDownload();
        } catch (Exception e) {
            if (e instanceof IOException) {
                reportError(new DownloadException(306, e));
            } else {
                onDownloadError(e, -100);
            }
        }
    }

    private void handleFlushing() {
        if (!isRunning())
            return;
        // -1 means writeFullChunks has already reported an error, so there is no progress update
        // and no reposting.
        int written = writeFullChunks(50);
        if (written == -1)
            return;
        // notify progress
        updateProgress(written);
        if (segments.isComplete()) {
            onDownloadComplete();
        } else {
            scheduleWrite();
        }
    }

    /**
     * Status 2 guards against completing twice, and incomplete segments are reported as error 312.
     * A failed tail CRC hands control to handleHijackError instead of finishing. The record keeps
     * the final position with an empty range list, so a later start finds the file complete.
     */
    public final void onDownloadComplete() {
        Logger.info("onDownloadComplete");

        if (segments == null || !segments.isComplete() || taskStatus == 2) {
            onDownloadError(new DownloadException(312, "onDownloadComplete Error"), 0);
            return;
        }

        if (!checkFileCrc()) {
            handleHijackError();
            return;
        }

        long size = segments.getDownloadedSize();
        // The segments are the source of truth. The running counter can drift, for example through
        // the 200 path resetting it to 0.
        if (downloadedBytes != size) {
            Logger.warn("downloadedBytes:%d != mDownloadBytes:%d", Long.valueOf(size), Long.valueOf(downloadedBytes));
            downloadedBytes = size;
        }
        if (configFile != null) {
            configFile.position = downloadedBytes;
            configFile.segments.clear();
        }
        taskStatus = 2;
        closeTask();
        reportStatistics();
        if (eventListener != null) {
            // A last progress call with speed 0 comes before onComplete, so listeners see the full
            // byte count. totalDuration is in whole seconds.
            eventListener.onProgressUpdate(downloadedBytes, fileLength, 0);
            eventListener.onComplete(downloadedBytes, fileLength, (int) totalDuration);
        }
    }

    /**
     * Reads the current status, so callers set taskStatus first. The collected map is kept for
     * fillStatData. Closing the stat and zeroing statId makes the next start open a new one.
     */
    private void reportStatistics() {
        statistics.setStat(statId, "Status", taskStatus, false);
        statistics.setStat(statId, "NetType", NetUtils.getNetTypeName(netType));
        statData = new HashMap();
        if (statistics.collectStat(statId, statData)) {
            Logger.info("WA statEv: statData=" + statData.toString());
        }
        if (statId != 0L) {
            statistics.closeStat(statId);
            statId = 0L;
        }
    }

    /**
     * Runs on the handler thread. Config saves are throttled to at most every 500 ms and listener
     * updates to at most every 1000 ms. Example: writes at 0, 300, 600 and 1100 ms after a save at
     * 0 save again at 600 ms and notify again at 1100 ms.
     */
    public final void updateProgress(int updatedBytes) {
        receivedBytes += updatedBytes;
        downloadedBytes += updatedBytes;

        speedCalculator.addBytes(updatedBytes);

        long now = System.currentTimeMillis();

        // save record in local file at best 500 ms
        if (configFile != null && now - lastConfigSaveTime >= 500L) {
            configFile.position = segments.getPosition();
            configFile.segments = segments.getSegmentsSnapshot();
            configFile.save();
            Logger.info("saveCfgData mCfgFile=%s", configFile.toString());
            lastConfigSaveTime = now;
        }

        // notify progress at best 1 second
        if (now - lastProgressTime < 1000L)
            return;

        // progress
        statistics.setStat(statId, "DownloadBytes", downloadedBytes, false);
        statistics.setStat(statId, "RecvBytes", receivedBytes, false);
        // Resyncs the running counter with the bytes the segments actually record, before the
        // value is published.
        long downloadedBytes2 = segments.getDownloadedSize();
        if (downloadedBytes != downloadedBytes2) {
            downloadedBytes = downloadedBytes2;
        }

        // speed
        speed = speedCalculator.getSpeed();

        // notify listener
        lastProgressTime = now;
        // Progress is not reported once a stop has been requested, even while the handler has not
        // yet processed it.
        if (eventListener != null && isRunning() && requestedState != 4) {
            eventListener.onProgressUpdate(downloadedBytes, fileLength, (int) speed);
        }
    }

    /**
     * Releases everything a start acquired and saves progress. Its order matters: workers are
     * flagged to stop, then given 500 ms on a ranged stop, then cancelled with interrupt, before
     * the last chunks are flushed. The output file is closed before the record is saved and
     * closed, and configFile is set to null.
     */
    private void closeTask() {
        Logger.info("Download#DownloadTask closeTask called");

        // close all connections
        if (runners != null && runners.size() > 0) {
            statistics.setStat(statId, "dThreadCount", runners.size(), false);
            for (Iterator iter = runners.iterator(); iter.hasNext();) {
                ((DownloadTask.DownloadRunner) iter.next()).running = false;
            }
            if (isStopping() && allowRangeRequest) {
                // The pause lets workers commit the chunk they are reading before their futures
                // are interrupted, so less data is lost on resume.
                SystemClock.sleep(500L);
            }
            for (Iterator iter = runners.iterator(); iter.hasNext();) {
                Future pendingFuture = ((DownloadTask.DownloadRunner) iter.next()).future;
                if (pendingFuture != null && !pendingFuture.isDone()) {
                    pendingFuture.cancel(true);
                }
            }
            runners.clear();
            runners = null;
        }

        // Really stopped
        // with the last flush after pause
        if (isStopping()) {
            // Only a stop flushes here. After an error or a completion, pending chunks are not
            // written.
            writeFullChunks(0);
        }

        // Close the download file
        if (outputFile != null) {
            try {
                outputFile.close();
            } catch (IOException errorIO) {
            }
            outputFile = null;
        }

        // save record in local file
        if (startTime > 0L) {
            // Adds the session time in whole seconds: a 2500 ms session adds 2. Zeroing startTime
            // keeps a second close from counting the same time again.
            totalDuration += (System.currentTimeMillis() - startTime) / 1000;
            startTime = 0L;
        }
        if (configFile != null) {
            configFile.totalDuration = totalDuration;
            if (segments != null) {
                configFile.fileLength = segments.getFileLength();
                configFile.position = segments.getPosition();
                configFile.segments = segments.getSegmentsSnapshot();
            }
            configFile.save();
            Logger.info("saveCfgData mCfgFile=%s", configFile.toString());
            configFile.close();
            configFile = null;
        }

        // statistics
        statistics.setStat(statId, "Duration", statistics.getDuration(statId), false);
        statistics.setStat(statId, "DownloadBytes", downloadedBytes, false);
        statistics.setStat(statId, "RecvBytes", receivedBytes, false);
    }

    /**
     * Writes full chunks in start order and records each as a finished segment. It returns the
     * bytes written, or -1 after reporting an error. The finally block returns any chunks that
     * were left unwritten to the pool, so an error loses their data but not their buffers.
     */
    private int writeFullChunks(int maxLen) {
        int newlyWritten = 0;
        List dataChunks = null;
        try {
            dataChunks = dataChunkPool.takeFullChunks(maxLen);
            if (dataChunks.isEmpty()) {
                return 0;
            }

            if (dataChunks.size() > 1) {
                Collections.sort(dataChunks, new SegmentOrder());
            }

            Logger.info("Download#DownloadTask - obtainFullDataChunks size:%d, dataChunks=%s", Integer.valueOf(dataChunks.size()), dataChunks.toString());
            long currentWriteTime = System.currentTimeMillis();
            do {
                if (dataChunks.isEmpty()) {
                    break;
                }
                DataChunkPool.DataChunk dataChunk = (DataChunkPool.DataChunk) dataChunks.get(0);
                int writeLen = (int) dataChunk.length();

                // check free space at regular intervals
                if (storageChecker != null) {
                    boolean checkNow;
                    if (storageChecker.bytesSinceCheck >= StorageChecker.checkThreshold) {
                        storageChecker.bytesSinceCheck = 0L;
                        checkNow = true;
                    } else {
                        storageChecker.bytesSinceCheck += writeLen;
                        checkNow = false;
                    }
                    if (checkNow) {
                        boolean canWrite;
                        String path = new File(filePath).getParent();
                        long reservedSpace = segments.getReservedSpace();
                        if (TextUtils.isEmpty(path))
                            canWrite = false;
                        else if (reservedSpace <= 0)
                            canWrite = true;
                        else {
                            File dir = new File(path);
                            if (!dir.isDirectory()) {
                                dir = dir.getParentFile();
                            }
                            canWrite = storageChecker.hasEnoughSpace(dir, reservedSpace);
                        }
                        if (!canWrite) {
                            Logger.error("Download#error *********StorageManager check that not enough free space in the filesystem");
                            reportError(new DownloadException(307, "not enough free space in the filesystem"));
                            return -1;
                        }
                    }
                }

                // write chunk to file
                outputFile.seek(dataChunk.start);
                outputFile.write(dataChunk.data, 0, writeLen);
                // The chunk is recorded only after a successful write, so a failed write never
                // marks its range as downloaded.
                segments.addSegment(new Segment(dataChunk.start, dataChunk.end));

                // return chunk for next use
                dataChunkPool.releaseChunk(dataChunk);
                newlyWritten += writeLen;
                dataChunks.remove(dataChunk);
            } while (true);

            // statistics
            statistics.setStat(statId, "WriteFileDuration", System.currentTimeMillis() - currentWriteTime, true);
        } catch (Exception e) {
            // Error messages containing "enospc" or "no space" are treated as a full disk (307).
            // Other I/O errors give 308, and non-I/O failures give 304.
            if (e instanceof IOException) {
                String msg = e.getMessage();
                if (msg != null) {
                    msg = msg.toLowerCase();
                    // Disk Full
                    if (msg.contains("enospc") || msg.contains("no space")) {
                        reportError(new DownloadException(307, "not enough free space in the filesystem"));
                        return -1;
                    }
                }
                reportError(new DownloadException(308, e));
            } else {
                statistics.setStat(statId, "WriteFileError", e.getMessage());
                reportError(new DownloadException(304, e));
            }
            return -1;
        } finally {
            if (dataChunks != null) {
                for (Iterator iterDataChunk = dataChunks.iterator(); iterDataChunk.hasNext();) {
                    DataChunkPool.DataChunk dataChunk = (DataChunkPool.DataChunk) iterDataChunk.next();
                    dataChunkPool.releaseChunk(dataChunk);
                }
                dataChunks.clear();
            }
        }
        return newlyWritten;
    }

    /**
     * HandlerThread.getLooper blocks until the started thread has its looper, so the handler can
     * be built right away. Calling this again replaces taskHandler with a new handler on the same
     * looper.
     */
    public final synchronized void createTask() {
        Logger.info("createTask.");
        if (!super.isAlive())
            super.start();
        taskHandler = new TaskHandler(getLooper());
        Message message = Message.obtain();
        message.what = 1;
        taskHandler.sendMessage(message);
    }

    public final synchronized void releaseTask() {
        Logger.info("releaseTask.");
        Message message = Message.obtain();
        message.what = 2;
        taskHandler.sendMessage(message);
    }

    /**
     * Starts the thread if needed but does not create the handler, so createTask must already have
     * run.
     */
    public final synchronized void startTask() {
        Logger.info("startTask.");
        if (!super.isAlive())
            super.start();
        Message message = Message.obtain();
        message.what = 3;
        taskHandler.sendMessage(message);
        requestedState = 1;
    }

    public final synchronized void stopTask() {
        Logger.info("stopTask.");
        Message message = Message.obtain();
        message.what = 4;
        taskHandler.sendMessage(message);
        requestedState = 4;
    }

    public final synchronized void resetTask() {
        Message message = Message.obtain();
        message.what = 9;
        taskHandler.sendMessage(message);
    }

    /**
     * Copies a snapshot for callers under the task lock. Downloaded bytes are clamped to the file
     * length, which is -1 until the length is known, so an unknown length reports -1. An error is
     * shown as stopped (4, code 0) unless a start is still requested. The duration includes the
     * current session in seconds.
     */
    public final synchronized void fillTaskInfo(TaskInfo taskinfo) {
        taskinfo.filePath = filePath;
        taskinfo.currentUrl = mCurrentUrl == null ? "" : mCurrentUrl.toString();
        taskinfo.fileLength = fileLength;
        taskinfo.downloadedBytes = downloadedBytes;
        if (taskinfo.downloadedBytes > taskinfo.fileLength) {
            taskinfo.downloadedBytes = taskinfo.fileLength;
        }
        taskinfo.speed = speedCalculator.getAverageSpeed();
        if (taskStatus == 3) {
            if (isStartRequested()) {
                taskinfo.taskStatus = taskStatus;
                taskinfo.lastErrorCode = lastErrorCode;
            } else {
                taskinfo.taskStatus = 4;
                taskinfo.lastErrorCode = 0;
            }
        } else {
            taskinfo.taskStatus = taskStatus;
            taskinfo.lastErrorCode = 0;
        }
        if (isStartRequested() && startTime != 0L) {
            // totalDuration is kept in seconds
            taskinfo.totalDuration = totalDuration + (System.currentTimeMillis() - startTime) / 1000;
        } else {
            taskinfo.totalDuration = totalDuration;
        }
        Logger.info("mDownloadBytes:%d, mDownloadSpeed:%d, mTaskStatus:%d, mErrorCode:%d", Long.valueOf(taskinfo.downloadedBytes), taskinfo.speed, Integer.valueOf(taskinfo.taskStatus), Integer.valueOf(taskinfo.lastErrorCode));
    }

    /**
     * Copies the statistics map made by the last reportStatistics. Failures from putAll are
     * ignored, and nothing is copied before the first close.
     */
    public final synchronized void fillStatData(Map statData) {
        if (this.statData != null) {
            try {
                statData.putAll(this.statData);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false for null and for a url already present. Entries with a null url never count as
     * duplicates.
     */
    public final synchronized boolean addTaskInfo(ServerResource taskinfo) {
        if (taskinfo != null) {
            boolean Exist = false;
            for (Iterator i = taskInfos.iterator(); i.hasNext();) {
                ServerResource info = (ServerResource) i.next();
                if (info.url == null || !info.url.equals(taskinfo.url))
                    continue;
                Exist = true;
                break;
            }

            if (!Exist) {
                taskInfos.add(taskinfo);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the entries of other types, but replaces the list only when at least one survives. If
     * every entry has the given type, the list stays as it was.
     */
    public final synchronized void removeTaskInfos(DownloadConstants.ResourceType resourcetype) {
        List l = new ArrayList();
        for (Iterator i = taskInfos.iterator(); i.hasNext();) {
            ServerResource info = (ServerResource) i.next();
            if (info.resourceType != resourcetype)
                l.add(info);
        }

        if (!l.isEmpty()) {
            taskInfos.clear();
            taskInfos.addAll(l);
        }
    }

    public final synchronized void setUserAgent(String useragent) {
        if (!TextUtils.isEmpty(useragent))
            userAgent = useragent;
    }

    /**
     * A null or empty list leaves the current blacklist unchanged. Empty entries are dropped and
     * the rest lower-cased, to match isAllowedContentType's lower-cased comparison.
     */
    public final synchronized void setContentTypeBlacklist(List contenttypelist) {
        if (contenttypelist != null && contenttypelist.size() > 0) {
            List l = new ArrayList(contenttypelist.size());
            for (int i = 0; i < contenttypelist.size(); i++) {
                String type = (String) contenttypelist.get(i);
                if (!TextUtils.isEmpty(type))
                    l.add(type.toLowerCase());
            }

            contentTypeBlacklist = new String[l.size()];
            for (int i = 0; i < contentTypeBlacklist.length; i++)
                contentTypeBlacklist[i] = (String) l.get(i);

            Logger.info("mContentTypeBlacklist=%s", l.toString());
        }
    }

    /**
     * For HTTPS sources the failure is only logged. Otherwise the task restarts from byte 0 on an
     * HTTPS URL: first the redirect lookup, then an HTTPS resource. With neither available it
     * fails with code 313. Status 0 is set before closeTask, so no final flush happens and
     * handleStartTask's running check passes.
     */
    private void handleHijackError() {
        if (mResourceType == DownloadConstants.ResourceType.RES_TYPE_HTTPS) {
            Logger.info("onHijackError HTTPS!! mDetectStatus:" + hijackStatus + ", mHijackUrl:" + hijackUrl);
        }
        else {
            hijackUrl = mCurrentUrl;
            mCurrentUrl = originalUrl;

            Logger.info("onHijackError mDetectStatus:" + hijackStatus + ", mHijackUrl:" + hijackUrl);
            statistics.setStat(statId, "HijackError", hijackStatus, false);
            statistics.setStat(statId, "HijackUrl", hijackUrl.toString());

            ServerResource resource = findTaskInfo(DownloadConstants.ResourceType.RES_TYPE_HTTPS);
            String httpsUrl = "";
            if (firstRedirectUrl != null) {
                httpsUrl = firstRedirectUrl.toString();
            }
            if (TextUtils.isEmpty(httpsUrl) && resource != null && NetUtils.isValidUrl(resource.url)) {
                httpsUrl = resource.url;
            }
            if (!TextUtils.isEmpty(httpsUrl)) {
                if (segments != null) {
                    segments.reset();
                }
                taskStatus = 0;
                closeTask();
                url = httpsUrl;
                mResourceType = DownloadConstants.ResourceType.RES_TYPE_HTTPS;
                handleStartTask();
            } else {
                onDownloadError(new DownloadException(313, "hijack-status:" + hijackStatus), 0);
            }
        }
    }

    /**
     * One class serves two roles. tryDownload uses an index -1 runner for the probe and the 200
     * body. startMultiThread makes workers with indexes 0 to 2 that pull ranges from the shared
     * SegmentStore.
     */
    final class DownloadRunner implements Runnable {

        private int retryCount = 0;
        /**
         * closeTask sets this to false, which makes the read loops and the retry loop end.
         */
        boolean running = true;
        private int index;
        private Segment segment = new Segment(0, 0);
        HttpURLConnection connection;
        Future future;
        int statusCode;

        // requests
        private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
        private static final String ENCODE_IDENTITY = "identity";
        private static final String HEADER_USER_AGENT = "User-Agent";

        // responses
        private static final String HEADER_LOCATION = "Location";

        // status
        private static final int HTTP_PARTIAL = HttpURLConnection.HTTP_PARTIAL;
        private static final int HTTP_OK = HttpURLConnection.HTTP_OK;
        private static final int HTTP_ACCEPTED = 202;
        private static final int HTTP_NO_CONTENT = HttpURLConnection.HTTP_NO_CONTENT;
        private static final int HTTP_RESET = 205;
        private static final int HTTP_MOVED_TEMP = HttpURLConnection.HTTP_MOVED_TEMP;
        private static final int HTTP_MOVED_PERM = HttpURLConnection.HTTP_MOVED_PERM;
        private static final int HTTP_SEE_OTHER = HttpURLConnection.HTTP_SEE_OTHER;

        private DownloadRunner(int threadIndex) {
            index = threadIndex;
        }

        public DownloadRunner() {
            index = -1;
        }

        /**
         * Safe to call repeatedly. The null check makes later calls no-ops.
         */
        final void disconnect() {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }

        /**
         * Runs on an executor thread. An interrupt restarts downloadSegments. Any other failure
         * retries up to 5 times, unless the runner has been stopped. The final failure is posted
         * as message 8, so the handler can count failed workers.
         */
        @Override
        public final void run() {
            Logger.info("DownloadRunner run begin, mUrl:" + String.valueOf(mCurrentUrl));
            retryCount = 0;
            for (;running;) {
                try {
                    downloadSegments();
                } catch (InterruptedException e) {
                    Logger.warn("InterruptedException, but go on...");
                    continue;
                } catch (Exception e) {
                    if (!running) {
                        break;
                    }
                    if (shouldRetry(e)) {
                        continue;
                    }
                    errorCode = statusCode;
                    Message message = Message.obtain();
                    message.what = 8;
                    message.obj = e;
                    taskHandler.sendMessage(message);
                }
                break;
            }

        }

        /**
         * Runs on the handler thread inside tryDownload. One worker is started per 262144 bytes
         * still missing, from 1 up to 3. Example: 1,000,000 bytes left gives 3 workers, 600,000
         * gives 2, and 100,000 gives 1. Posting message 5 starts the write loop.
         */
        final void startMultiThread() throws Exception {
            Logger.info("Download#DownloadTask - multiThreadDownload called mFileLength:" + fileLength);
            if (eventListener != null) {
                eventListener.onReceiveFileLength(downloadedBytes, fileLength);
            }
            // multi thread
            disconnect();
            long needRead = fileLength - downloadedBytes;
            needRead = needRead >= 0 ? needRead : 0;
            int count = (int)(needRead / 0x40000);
            int threadcount = Math.max(count, 1);
            threadcount = Math.min(threadcount, 3);

            if (runners == null) {
                runners = new ArrayList(threadcount);
            } else {
                runners.clear();
            }
            for (int i = 0; i < threadcount; i++) {
                DownloadRunner runner = new DownloadRunner(i);
                runner.future = GlobalConfig.getExecutor().submit(runner);
                runners.add(runner);
            }
            // handle downloaded data
            scheduleWrite();
        }


        // download worker
        private boolean shouldRetry(Exception e) {
            Logger.info("Download#DownloadTask - retry:%d,statusCode:%d,Exception:%s,cause:%s", Integer.valueOf(this.retryCount), Integer.valueOf(statusCode), e.getMessage(), e.getCause());
            boolean shouldRetry;
            if (++this.retryCount <= 5) {
                statistics.setStat(statId, "RetryTimes", 1, true);
                int millisDelay = Math.min(5000, this.retryCount * 1000);
                switchHost(e, this.retryCount);
                try {
                    Thread.sleep(millisDelay);
                } catch (InterruptedException e1) {
                }
                shouldRetry = true;
            } else {
                shouldRetry = false;
            }

            return shouldRetry;
        }

        /**
         * Redirects are followed by the calling code so that it can count them and record
         * statistics. Identity encoding keeps byte offsets equal to file offsets.
         */
        final void configureConnection(HttpURLConnection conn) throws ProtocolException {
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty(HEADER_ACCEPT_ENCODING, ENCODE_IDENTITY);
            conn.setRequestProperty(HEADER_USER_AGENT, userAgent);
            conn.setRequestMethod("GET");
        }

        /**
         * A null or empty Content-Type is accepted. Matching is by lower-case substring, so
         * "Text/HTML; charset=utf-8" is rejected by the "text" entry.
         */
        final boolean isAllowedContentType(String contentType) {
            if (!TextUtils.isEmpty(contentType) && contentTypeBlacklist != null) {
                contentType = contentType.toLowerCase();
                for (int i = 0; i < contentTypeBlacklist.length; i++) {
                    String cType = contentTypeBlacklist[i];
                    if (contentType.contains(cType)) {
                        return false;
                    }
                }

            }
            return true;
        }
          
        /**
         * Loops until stopped or until every segment is done, waiting whenever none is free. The
         * Range end is inclusive while the segment end is exclusive: [1000, 2000) is sent as
         * "bytes=1000-1999". Only 301 and 302 are followed, at most 5 times. Any other non-206
         * reply throws 303.
         */
        private void downloadSegments() throws Exception {
            Logger.info("Download#DownloadTask - subThreadDownloading called");
            do {
                if (!running) {
                    return;
                }

                Segment segment = segments.nextSegment(index);
                if (segment == null){
                    if (segments.isComplete()){
                        return;
                    }
                    segments.waitForSegment();
                } else {
                    this.segment.start = segment.start;
                    this.segment.end = segment.end;
                    int redirectCount = 0;
                    do {
                        // Holding the task lock keeps mCurrentUrl and hostHeader consistent while
                        // switchHost may be changing them from another thread.
                        synchronized (DownloadTask.this) {
                            connection = (HttpURLConnection) SettingsApplier.openConnection(mCurrentUrl);
                            statistics.setStat(statId, "ConnectCount", 1, true);
                            if (NetUtils.needsHostHeader(mCurrentUrl.getHost()))
                                connection.setRequestProperty("Host", hostHeader);
                        }
                        configureConnection(connection);
                        connection.setRequestProperty("Range", (new StringBuilder()).append("bytes=").append(this.segment.start).append("-").append(this.segment.end - 1L).toString());
                        Logger.info("Download#DownloadTask - Range bytes=%d-%d,step:%d,mFileLength:%d", new Object[] { Long.valueOf(this.segment.start), Long.valueOf(this.segment.end - 1L), Long.valueOf(this.segment.length()), Long.valueOf(fileLength) });
                        statusCode = connection.getResponseCode();
                        if (statusCode == 206){
                            break;
                        }
                        if ((statusCode == 301 || statusCode == 302) && redirectCount < 5) {
                            redirectCount++;
                            statistics.setStat(statId, "RedirectTimes", 1, true);
                            String location = connection.getHeaderField("Location");
                            URL url = connection.getURL();
                            Logger.info((new StringBuilder()).append("Download#subThreadDownloading - mUrl=").append(url.toString()).append("redirecting to: ").append(location).toString());
                            mCurrentUrl = new URL(mCurrentUrl, location);
                            disconnect();
                        } else {
                            throw new DownloadException(303, (new StringBuilder()).append("responseCode error in multi-thread downloading,responseCode:").append(statusCode).toString());
                        }
                    } while (true);

                    // False means a content check failed and a HIJACK_ERROR message was posted, so
                    // this worker stops instead of taking another range.
                    if (!readSegment(this.segment.start, this.segment.end)) {
                        disconnect();
                        Logger.info("subThreadDownloading readData error, and disconnect.");
                        return;
                    } else {
                        retryCount = 0;
                    }
                }
            }while (true);
        }

        /**
         * Fills chunks from the response and commits each to the pool for the writer. The server's
         * Content-Range, when it parses, replaces the requested bounds. Returns false after a
         * failed size or head check, and true at the end of the range, at EOF or on interrupt.
         * Other failures are rethrown as code 305.
         */
        boolean readSegment(long start, long end) throws Exception {
            InputStream in = null;
            try {
                Segment segment = parseContentRange();
                if (segment != null) {
                    start = segment.start;
                    end = segment.end;
                }
                in = connection.getInputStream();
                int lenghRead = 0;
                while (running) {
                    start += lenghRead;
                    lenghRead = 0;
                    DataChunkPool.DataChunk dataChunk = dataChunkPool.obtainEmptyChunk();
                    if (dataChunk == null) {
                        Logger.warn("obtainEmptyDataChunk return null.");
                    } else {
                        int length = dataChunk.data.length;
                        lenghRead = 0;
                        int len;
                        // Reads until the chunk is full, the stream ends or the runner stops, so
                        // most chunks are written whole.
                        do {
                            len = in.read(dataChunk.data, lenghRead, length - lenghRead);
                            if (len > 0) {
                                if (firstBytePending) {
                                    statistics.setStat(statId, "GetFirstByteDuration", statistics.getDuration(statId), false);
                                    firstBytePending = false;
                                }
                                lenghRead += len;
                            }
                            if (len < 0 || lenghRead >= length || !running) {
                                break;
                            }
                        } while (true);
                        long end2 = start + lenghRead;
                        // Bytes past the range are cut off. Example: start 1000, end 1500 and 600
                        // bytes read give a chunk of 1000 to 1500.
                        if (end2 > end) {
                            Logger.error("readData, dataChunkStart:%d, readLenOnceWhile:%d, dataChunkEnd:%d larger than RequestSegment.end:%d", Long.valueOf(start), Integer.valueOf(lenghRead), Long.valueOf(end2), Long.valueOf(end));
                            end2 = end;
                        }
                        dataChunk.setRange(start, end2);
                        if (!isSizeValid() || !checkHeadHash(dataChunk.start, dataChunk.end, dataChunk.data)) {
                            Message message = Message.obtain();
                            message.what = 11;
                            taskHandler.sendMessage(message);
                            dataChunkPool.releaseChunk(dataChunk);
                            return false;
                        }

                        Logger.info("Download#DownloadTask - readData read(%d,%d) length:%d", Long.valueOf(dataChunk.start), Long.valueOf(dataChunk.end), Long.valueOf(dataChunk.length()));

                        // Progress is advanced only for committed chunks, so a rejected chunk is
                        // not counted as fetched.
                        if (dataChunkPool.commitFullChunk(dataChunk)) {
                            this.segment.start += lenghRead;
                        } else {
                            Logger.warn("readData, commitFullDataChunk fail.");
                            dataChunkPool.releaseChunk(dataChunk);
                        }
                        // Stops at EOF (len < 0) or when the chunk reaches the end of the range.
                        // Otherwise the next chunk starts where this one ended.
                        if (len >= 0 && end2 != end) {
                            continue;
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    Logger.warn("readData InterruptedException");
                    return true;
                }
                throw new DownloadException(305, e.getMessage());
            } finally {
                NetUtils.closeQuietly(in);
                disconnect();
            }
            return true;
        }

        //Content-Range: bytes 3000941-3131447/3131448
        final long parseContentRangeLength() throws DownloadException {
            long length = 0;
            String v = connection.getHeaderField("Content-Range");
            if (v != null) {
                try {
                    length = Long.parseLong(v.substring(v.lastIndexOf('/') + 1));
                } catch (Exception e) {
                    throw new DownloadException(301, "Content-Range parse 0");
                }
            }
            return length;
        }

        /**
         * Turns the inclusive header end into an exclusive segment end: "bytes
         * 3000941-3131447/3131448" gives [3000941, 3131448). A header that does not parse yields
         * null, and readSegment then keeps the requested range.
         */
        private Segment parseContentRange() {
            Segment segment = null;
            String contentRange = connection.getHeaderField("Content-Range");
            if (contentRange != null) {
                try {
                    long start = Long.parseLong(contentRange.substring(contentRange.indexOf(' ') + 1, contentRange.indexOf('-')));
                    long end = Long.parseLong(contentRange.substring(contentRange.indexOf('-') + 1, contentRange.indexOf('/'))) + 1L;
                    segment = new Segment(start, end);
                } catch (Exception e) {
                }
            }
            Logger.info("readContentRangeFromHeader segment:%s", segment);
            return segment;
        }
    }

    /**
     * Runs every task operation on the task's looper, so the handle methods never run at the same
     * time as each other.
     */
    final class TaskHandler extends Handler {

        private DownloadTask owner;

        TaskHandler(Looper looper) {
            super(looper);
            owner = DownloadTask.this;
        }

        /**
         * Exceptions from any handler are swallowed, so one failing message does not stop the
         * looper from handling the next one.
         */
        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1: // CREATE_TASK
                        owner.handleCreateTask();
                        break;
                    case 2: // RELEASE_TASK
                        owner.handleReleaseTask();
                        break;

                    case 3: // START_TASK
                        owner.handleStartTask();
                        break;

                    case 4: // STOP_TASK
                        owner.handleStopTask();
                        break;

                    case 5: // FLUSHING
                        owner.handleFlushing();
                        break;

                    case 6: // PROGRESS_CHANGED
                        owner.updateProgress(msg.arg1);
                        break;

                    case 7: // DOWNLOAD_COMPLETE
                        owner.onDownloadComplete();
                        break;

                    case 8: // DOWNLOAD_THREAD_ERROR
                        Throwable onError = (Throwable)msg.obj;
                        Logger.error("onDownloadThreadError e=", onError.getMessage());
                        // The task fails only when every worker has failed. With three runners,
                        // the first two failures are only counted.
                        owner.failCount++;
                        if (owner.failCount >= owner.runners.size())
                            owner.onDownloadError(onError, owner.errorCode);
                        break;

                    case 9: // RESET_TASK
                        owner.handleResetTask();
                        break;

                    case 10: // TRY_DOWNLOAD
                        owner.tryDownload();
                        break;

                    case 11: // HIJACK_ERROR
                        owner.handleHijackError();
                        break;
                    default:
                        Logger.error("default msg error. msg=" + msg.toString());
                        break;
                }
                
                super.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    }

}
