/*
 * Holder for the four parts AcLog reads through these package-private fields; the no-argument
 * constructor leaves all of them null, so every AcLog getter returns null.
 */
package com.vellatia.commonlibrary.stat.aclog;

public final class AcLogComponents {
    IAcLogCache cache = null;
    
    IAcLogPersist persist = null;
    
    IAcLogReport report = null;

    IAcLogAppender appender = null;
    
    public AcLogComponents() {
    }
    
    public AcLogComponents(IAcLogCache cache, IAcLogPersist persist,
            IAcLogReport report, IAcLogAppender appender) {
        this.cache = cache;
        this.persist = persist;
        this.report = report;
        this.appender = appender;
    }
}
