package com.ct.rantu.business.widget.apollo.stat;

/**
 * Wa Log Def
 */
public final class WaLogDef {

    // marks the play result value passed to the play log
    public @interface PlayResult{}
}
