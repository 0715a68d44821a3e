/*
 * Tells the adapter's holder factory which view type to use at a position by returning the item
 * type stored in that list item. This value must match a registered id.
 */
package com.ct.rantu.business.homepage.index.list;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

final class ViewTypeConverter implements ItemViewHolderFactory.PositionToViewTypeConverter<ItemWrapper> {

    final IndexListFragment fragment;

    ViewTypeConverter(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int convert(IListModel<ItemWrapper> listModel, int position) {
        return listModel.getItem(position).getItemType();
    }
}
