/*
 * In-memory buffer of committed entries; flush encrypts each entry's text and writes it to the
 * store under one shared timestamp.
 */
package com.vellatia.commonlibrary.stat.aclog;

import com.vellatia.commonlibrary.crypto.AesCipher;
import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.ArrayList;
import java.util.List;

public final class AcLogMemoryCache implements IAcLogCache {
    
    /**
     * Reaching this many pending entries makes addCache flush at once on the caller's thread.
     */
    private static final int CACHE_SIZE = 500;
    private static final int INIT_CAP = 50;
    
    private List<AcLogEntry> pending = new ArrayList<>(INIT_CAP);
    
    /**
     * flush is called while this lock is held; Java monitors are reentrant, so flush's own
     * synchronized block does not deadlock.
     */
    public final synchronized void addCache(AcLogEntry entry) {
        pending.add(entry);
        if (pending.size() >= CACHE_SIZE) {
            flush();
        }
    }
    
    public final void flush() {
        List<AcLogEntry> tmp;
        IAcLogPersist persist = AcLog.getPersist();
        
        synchronized (this) {
            // With no store configured the entries stay pending, and each later add at or past 500
            // tries the flush again.
            if (pending.size() == 0 || persist == null) {
                return;
            }
            
            // Swapping in a new list under the lock lets the slow encrypt-and-write loop run
            // without holding it, except when flush is called from addCache.
            tmp = pending;
            pending = new ArrayList<>(INIT_CAP);
        }
        
        long now = System.currentTimeMillis();
        for (AcLogEntry entry : tmp) {
            persist.addSync(now, AesCipher
                    .encrypt(entry.toString().getBytes(),
                            AesCipher.KEY));
        }
        
        if (StatLog.DEBUG) {
            new StringBuilder("aclog#cache#flush size ").append(tmp.size());
        }
    }
}
