/*
 * Callback for uploadData: when the raw text fails to upload, it is stored line by line,
 * encrypted, so triggerUpload can send it later.
 */
package com.vellatia.commonlibrary.stat.aclog;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.log.StatLog;

final class AcLogRetryListener implements IAcLogUploadListener {
    final AcLogSendTask sendTask;
    
    AcLogRetryListener(AcLogSendTask task) {
        sendTask = task;
    }
    
    public final void onUploadFailed(Exception e) {
        StatLog.logTag();
        
        long now = System.currentTimeMillis();
        IAcLogPersist persist = AcLog.getPersist();
        if (null == persist) {
            return;
        }
        
        // split drops trailing empty strings, so "a\nb\n" stores two records, "a" and "b", both
        // with the same timestamp.
        String[] dataArray = sendTask.data.split("\\n");
        for (String s : dataArray) {
            persist.addSync(now, AesCipher.encrypt(s.getBytes(), AesCipher.KEY));
        }
    }
    
    public final void onUploadSuccess() {
    }
}
