/*
 * Long-click counterpart of the click handler. It keeps the row's bound position, data and layout
 * position. On a long click it reports the bound position shifted by how far the row has moved
 * since binding, and returns the listener's answer as the flag telling Android whether the long
 * click was consumed.
 */
package com.norrirel.adapter.viewholder;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemLongClickListener;

final class ItemLongClickHandler implements View.OnLongClickListener {

    final ItemViewHolder holder;
    final Object eventTarget;
    final IListModel listModel;
    final int position;
    final Object data;
    final int boundLayoutPosition;

    ItemLongClickHandler(ItemViewHolder holder, Object eventTarget, IListModel listModel, int position, Object data) {
        this.holder = holder;
        this.eventTarget = eventTarget;
        this.listModel = listModel;
        this.position = position;
        this.data = data;
        this.boundLayoutPosition = holder.getLayoutPosition();
    }

    @Override
    public final boolean onLongClick(View view) {
        OnItemLongClickListener listener = (OnItemLongClickListener) eventTarget;
        return listener.onItemLongClicked(view, listModel, position + holder.getLayoutPosition() - boundLayoutPosition, data);
    }
}
