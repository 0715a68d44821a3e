/*
 * Gets the long-pressed view, list, position and data; the result marks the long click consumed.
 */
package com.norrirel.adapter.viewholder.event;

import android.view.View;

import com.norrirel.adapter.model.IListModel;

public interface OnItemLongClickListener<D> {

    boolean onItemLongClicked(View view, IListModel listModel, int position, D data);
}
