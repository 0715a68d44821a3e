/*
 * Holder for a home feed: its wrapped adapter items and whether more can load.
 */
package com.ct.rantu.business.homepage.index.model.state;

import com.norrirel.adapter.model.ItemWrapper;

import java.util.List;

public final class HomeFeedState {

    public boolean hasMore;
    public List<ItemWrapper> items;
}
