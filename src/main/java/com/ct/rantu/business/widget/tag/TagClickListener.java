/*
 * A click listener bound to one row's GameTag. Each click reads the adapter's current
 * onItemClickListener, so a listener set after binding still receives clicks, and nothing happens
 * while it is null.
 */
package com.ct.rantu.business.widget.tag;

import android.view.View;

import com.ct.rantu.business.modules.game.pojo.GameTag;

final class TagClickListener implements View.OnClickListener {
    final GameTagAdapter adapter;
    final GameTag tag;

    TagClickListener(GameTagAdapter adapter, GameTag tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onClick(v, tag);
        }
    }
}
