/*
 * Feeds state-layout changes into one TimingStat: each known state adds a typed split, and error,
 * empty or content also finish the stat, after which further changes are ignored.
 */
package com.ct.rantu.platformadapter.gundam;

import com.ct.rantu.libraries.stat.TimingStat;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;
import com.kennyc.view.MultiStateView;

public final class StateChangeStatLogger implements AGStateLayout.IStateLogger {
    private final TimingStat stat;

    public StateChangeStatLogger(TimingStat timingStat) {
        this.stat = timingStat;
    }

    @Override
    public final void logStateChanged(int state) {
        // A null or already finished stat makes this a no-op; e.g. loading then content gives a
        // typeLD split, a typeT1 split and a finish, and a later error adds nothing.
        if (this.stat != null && !this.stat.finished) {
            switch (state) {
                case MultiStateView.VIEW_STATE_ERROR:
                    this.stat.addSplit(TimingStat.typeER);
                    this.stat.finish();
                    return;
                case MultiStateView.VIEW_STATE_EMPTY:
                case MultiStateView.VIEW_STATE_CONTENT:
                    this.stat.addSplit(TimingStat.typeT1);
                    this.stat.finish();
                    return;
                // Loading adds a split but does not finish, so timing keeps running until a later
                // finishing state.
                case MultiStateView.VIEW_STATE_LOADING:
                    this.stat.addSplit(TimingStat.typeLD);
                    return;
                default:
                    return;
            }
        }
    }
}
