/*
 * Timestamped record store; this package writes encrypted bytes with addSync, reads them with
 * fetchByteArray and deletes them with remove.
 */
package com.vellatia.commonlibrary.stat.aclog;

import java.util.List;

public interface IAcLogPersist {
    
    void add(long timeStamp, String content);
    
    void add(long timeStamp, byte[] byteArray);

    void addSync(long timeStamp, byte[] byteArray);
    
    List<String> fetch(long start);

    List<byte[]> fetchByteArray(long start);

    int remove(long threshold);
}
