/*
 * Source of extra fields copied into every entry; empty values are skipped.
 */
package com.vellatia.commonlibrary.stat.aclog;

public interface IAcLogAppender {
    
    String[] appenderKeySets();

    String getAppenderValue(String key);
}
