package com.norrirel.adapter.viewholder.event;

import android.view.View;

import com.norrirel.adapter.model.IListModel;

/**
 * Receives the view, list, bound position and data on a click.
 */
public interface OnItemClickListener<D> {

    void onItemClicked(View view, IListModel listModel, int position, D data);
}
