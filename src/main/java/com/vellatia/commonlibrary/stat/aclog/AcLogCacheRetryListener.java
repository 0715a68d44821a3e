/*
 * Upload callback for one entry sent with sendAsync: on failure the entry goes back into the cache
 * so a later flush stores it, and success needs no action.
 */
package com.vellatia.commonlibrary.stat.aclog;

import com.vellatia.commonlibrary.stat.log.StatLog;

final class AcLogCacheRetryListener implements IAcLogUploadListener {
    final AcLogEntry entry;
    
    AcLogCacheRetryListener(AcLogEntry entry) {
        this.entry = entry;
    }
    
    /**
     * If no cache is configured, the failed entry is dropped after logging.
     */
    public final void onUploadFailed(Exception e) {
        StatLog.logTag();
        
        IAcLogCache cache = AcLog.getCache();
        if (cache != null) {
            cache.addCache(entry);
        }
    }
    
    public final void onUploadSuccess() {
    
    }
}
