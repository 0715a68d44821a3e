/*
 * Like the item binder, but each call also gets the list model and the row's position.
 */
package com.norrirel.adapter.viewholder.event;

import com.norrirel.adapter.model.IListModel;

public interface IListItemViewBinder<D, L> {

    void onBindListItemData(IListModel listModel, int position, D data);

    void onBindListItemEvent(IListModel listModel, int position, D data, L eventTarget);
}
