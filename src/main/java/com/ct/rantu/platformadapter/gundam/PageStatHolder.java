/*
 * Holds per-fragment page stat state: the owning fragment, a timing stat and a state layout, plus
 * an enabled flag that starts true.
 */
package com.ct.rantu.platformadapter.gundam;

import com.ct.rantu.libraries.stat.TimingStat;
import com.ct.rantu.libraries.uikit.stateview.AGStateLayout;

public final class PageStatHolder {

    public boolean enabled = true;
    final SimpleFragment fragment;
    TimingStat pageStat;
    AGStateLayout stateLayout;

    public PageStatHolder(SimpleFragment simpleFragment) {
        this.fragment = simpleFragment;
    }
}
