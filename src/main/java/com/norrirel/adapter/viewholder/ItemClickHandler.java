package com.norrirel.adapter.viewholder;

import android.view.View;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;

final class ItemClickHandler implements View.OnClickListener {

    final ItemViewHolder holder;
    final Object eventTarget;
    final IListModel listModel;
    final int position;
    final Object data;

    ItemClickHandler(ItemViewHolder holder, Object eventTarget, IListModel listModel, int position, Object data) {
        this.holder = holder;
        this.eventTarget = eventTarget;
        this.listModel = listModel;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // The cast always succeeds when ItemViewHolder attached this handler, since it checks
        // instanceof OnItemClickListener first.
        OnItemClickListener listener = (OnItemClickListener) eventTarget;
        // The position and data are those captured when the holder was bound.
        listener.onItemClicked(view, listModel, position, data);
    }
}
