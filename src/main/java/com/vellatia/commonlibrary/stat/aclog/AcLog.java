/*
 * Static front end for action logging that holds four pluggable parts set by init: a cache, a
 * persistent store, a reporter and an appender. Events built with newEvent are committed into the
 * cache, and triggerPersist flushes the cache into the store. triggerUpload reads the stored
 * encrypted records, decrypts them, joins them with newlines, uploads the text and deletes the
 * records once the upload succeeds. uploadData sends raw text on a background task instead. The
 * class lock keeps cache flushes apart from store reads, and groupId and extras are shared
 * process-wide.
 */
package com.vellatia.commonlibrary.stat.aclog;

import android.os.Process;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcLog {
    
    /**
     * Null until init runs; each getter checks it, so before init they return null and the logging
     * paths return early or do nothing.
     */
    private static AcLogComponents components = null;
    
    /**
     * Replaces all four parts together; passing null for one disables the stage that uses it.
     */
    public static void init(IAcLogCache cache, IAcLogPersist persist,
            IAcLogReport report, IAcLogAppender appender) {
        components = new AcLogComponents(cache, persist,
                report, appender);
    }
    
    public static AcLogEntry newEvent(String action) {
        return new AcLogEntry(action);
    }
    
    public static AcLogEntry newEventWithBody(String action, String body) {
        return new AcLogEntry(action, body);
    }
    
    /**
     * Flushes under the AcLog class lock, the same lock triggerUpload holds around fetchByteArray,
     * so a flush and a fetch never run at the same time. Any Throwable is logged and swallowed, so
     * callers never see it.
     */
    public static void triggerPersist() {
        long beg = System.currentTimeMillis();
        
        try {
            IAcLogCache cache = getCache();
            if (cache != null) {
                synchronized (AcLog.class) {
                    cache.flush();
                }
            }
        } catch (Throwable e) {
            StatLog.logTag();
        }
        
        if (StatLog.DEBUG) {
            new StringBuilder("aclog#persist#trigerPersist complete time:")
                    .append(System.currentTimeMillis() - beg)
                    .append(" pid:").append(Process.myPid());
        }
    }
    
    /**
     * Runs on an IO task; if the upload fails, AcLogRetryListener splits the text on newlines and
     * stores each line encrypted for a later triggerUpload.
     */
    public static void uploadData(String data) {
        ThreadDispatcher.executeTask(
                new AcLogSendTask(
                        TaskType.IO, TaskPriority.NORMAL,
                        data
                )
        );
    }
    
    /**
     * Needs both a reporter and a store; if either is missing the call ends with nothing uploaded.
     */
    public static void triggerUpload() {
        IAcLogReport report = getReport();
        if (report == null) {
            return;
        }
        
        IAcLogPersist persist = getPersist();
        if (persist == null) {
            return;
        }
        
        long now = System.currentTimeMillis();
        // Drops records older than seven days first: 7*24*60*60*1000 = 604,800,000 ms, which still
        // fits in an int.
        persist.remove(now - 7 * 24 * 60 * 60 * 1000);
        
        List<byte[]> list;
        synchronized (AcLog.class) {
            list = persist.fetchByteArray(now);
        }
        
        if (list == null || list.size() == 0) {
            return;
        }
        
        StringBuilder buffer = new StringBuilder();
        
        // Each record is decrypted with the shared key, and records that decrypt to null are left
        // out. The rest are decoded with the platform charset, matching the getBytes used when
        // they were written.
        for (byte[] bytes : list) {
            byte[] decrypt = AesCipher.decrypt(bytes, AesCipher.KEY);
            if (null != decrypt) {
                buffer.append(new String(decrypt)).append('\n');
            }
        }
        
        if (StatLog.DEBUG) {
            new StringBuilder("aclog#upload#trigerUpload content: ")
                    .append(buffer.toString());
        }
        
        // The remove listener gets the same now captured before the fetch, so success removes by
        // that time rather than by the time the upload finishes.
        report.upload(buffer.toString(), new AcLogRemoveListener(persist, now));
    }
    
    /**
     * Copied into ac_group_id of every entry marked final when it is committed or sent; stays 0
     * until setGroupId.
     */
    private static long groupId = 0L;

    public static void setGroupId(long groupId) {
        AcLog.groupId = groupId;
    }

    public static long getGroupId() {
        //为确保分组id不为0，请在调用本方法前调用 setGroupId方法明确设置分组id
        return groupId;
    }
    
    public static IAcLogCache getCache() {
        return components == null ? null : components.cache;
    }
    
    public static IAcLogPersist getPersist() {
        return components == null ? null : components.persist;
    }
    
    public static IAcLogReport getReport() {
        return components == null ? null : components.report;
    }

    public static IAcLogAppender getAppender() {
        return components == null ? null : components.appender;
    }


    /**
     * commits a final "pageview" event for the page
     * and pushes the page onto the page stack.
     */
    public static void pageView(@Nullable String page) {
        // Null or empty pages are ignored. The event is committed before the page is pushed, so
        // its fillSource still sees the previous top page and uses it as ac_from1.
        if (!TextUtils.isEmpty(page)) {
            newEvent("pageview").setType(page).markFinal().commit();
            AcLogPageTracker.getInstance().addPage(page);
        }
    }

    /**
     * 附加参数
     */
    private static Map<String, String> extras;

    /**
     * The map is created on first use; a null value removes the key instead of storing null.
     */
    public static void setExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap<>();
        }

        if (value != null) {
            extras.put(key, value);
        } else {
            extras.remove(key);
        }
    }

    public static String getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }
}
