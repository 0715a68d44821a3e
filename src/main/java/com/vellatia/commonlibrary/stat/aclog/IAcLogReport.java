/*
 * Uploads text, possibly several newline-joined records, and reports the outcome through the
 * listener.
 */
package com.vellatia.commonlibrary.stat.aclog;

public interface IAcLogReport {
    
    void upload(String data, IAcLogUploadListener listener);
}
