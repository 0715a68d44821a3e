/*
 * Returns the type the presenter gave each wrapper as the adapter view type. Changing a type
 * number there therefore changes which holder binds the row. The fragment is held but not read
 * here.
 */
package com.ct.rantu.business.homepage.index.subject;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

/**
 * A row's view type is its ItemWrapper type: 1 game, 2 recent subjects, 3 divider.
 */
final class SubjectViewTypeConverter implements ItemViewHolderFactory.PositionToViewTypeConverter<ItemWrapper> {

    final GameSubjectDetailFragment fragment;

    SubjectViewTypeConverter(GameSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int convert(IListModel<ItemWrapper> list, int position) {
        return list.getItem(position).getItemType();
    }
}
