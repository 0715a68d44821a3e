/*
 * Callback for triggerUpload's batch upload: success removes stored records by the timestamp taken
 * before the fetch. Failure only logs, leaving the records for the next triggerUpload.
 */
package com.vellatia.commonlibrary.stat.aclog;

import com.vellatia.commonlibrary.stat.log.StatLog;

final class AcLogRemoveListener implements IAcLogUploadListener {
    final IAcLogPersist persist;
    final long timestamp;
    
    AcLogRemoveListener(IAcLogPersist persist, long timestamp) {
        this.persist = persist;
        this.timestamp = timestamp;
    }
    
    public final void onUploadFailed(Exception e) {
        StatLog.logTag();
    }
    
    public final void onUploadSuccess() {
        persist.remove(timestamp);
    }
}
