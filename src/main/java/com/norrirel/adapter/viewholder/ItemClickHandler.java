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
    final int boundLayoutPosition;

    ItemClickHandler(ItemViewHolder holder, Object eventTarget, IListModel listModel, int position, Object data) {
        this.holder = holder;
        this.eventTarget = eventTarget;
        this.listModel = listModel;
        this.position = position;
        this.data = data;
        this.boundLayoutPosition = holder.getLayoutPosition();
    }

    @Override
    public final void onClick(View view) {
        // The cast always succeeds when ItemViewHolder attached this handler, since it checks
        // instanceof OnItemClickListener first.
        OnItemClickListener listener = (OnItemClickListener) eventTarget;
        // The data is the one bound; the bound position is moved by as far as the row has moved
        // since then, since rows shifted by an insert or removal before them are not rebound.
        listener.onItemClicked(view, listModel, position + holder.getLayoutPosition() - boundLayoutPosition, data);
    }
}
