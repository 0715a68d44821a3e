/*
 * Reports the view type for an adapter position by reading the item type stored on the TypeItem at
 * that position, so the view-holder factory can choose a holder.
 */
package com.ct.rantu.libraries.mvp.base.list;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

final class ItemTypeConverter implements ItemViewHolderFactory.PositionToViewTypeConverter<TypeItem> {

    final TemplateListFragment listFragment;

    ItemTypeConverter(TemplateListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public final int convert(IListModel<TypeItem> model, int position) {
        return model.getItem(position).getItemType();
    }
}
