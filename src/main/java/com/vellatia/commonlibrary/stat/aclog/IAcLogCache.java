/*
 * Receives committed entries and entries whose sendAsync upload failed; triggerPersist calls
 * flush.
 */
package com.vellatia.commonlibrary.stat.aclog;

public interface IAcLogCache {
    
    void addCache(AcLogEntry bodyEntry);
    
    void flush();
}
