package com.norrirel.adapter.viewholder.event;

import android.view.View;

import com.norrirel.adapter.model.IListModel;

/**
 * Receives the view, list, the row's model position and its data on a click.
 */
public interface OnItemClickListener<D> {

    void onItemClicked(View view, IListModel listModel, int position, D data);
}
