package com.ct.rantu.platformadapter.gundam;

import com.ct.rantu.libraries.stat.TimingStat;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

public final class StateChangeStatLogger implements AGStateLayout.IStateLogger {
    private final TimingStat stat;

    public StateChangeStatLogger(TimingStat timingStat) {
        this.stat = timingStat;
    }

    @Override
    public final void logStateChanged(int i) {
        // After the stat finishes, later state changes are ignored, so only the first finishing
        // state is recorded.
        if (this.stat != null && !this.stat.finished) {
            switch (i) {
                case 1:
                    this.stat.addSplit(TimingStat.typeER);
                    this.stat.finish();
                    return;
                case 2:
                case 0:
                    this.stat.addSplit(TimingStat.typeT1);
                    this.stat.finish();
                    return;
                // State 3 adds a split but does not finish, so timing keeps running until a later
                // finishing state.
                case 3:
                    this.stat.addSplit(TimingStat.typeLD);
                    return;
                default:
                    return;
            }
        }
    }
}
