/*
 * Process selector that accepts every process, so tasks registered with it run everywhere.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.init.initlib.IProcessSelector;

final class AllProcessSelector implements IProcessSelector {
    @Override
    public final boolean isSelectedProcess() {
        return true;
    }
}
