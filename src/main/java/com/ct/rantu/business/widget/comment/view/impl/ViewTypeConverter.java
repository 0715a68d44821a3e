/*
 * Gives the adapter factory each row's view type by asking the model's item at that position for
 * its own type. Each item's reported type therefore picks its holder, and ReplyViewEventHandler
 * registers 102 and 103.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.model.TypeItem;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;

final class ViewTypeConverter implements ItemViewHolderFactory.PositionToViewTypeConverter<TypeItem> {
    final ReplyViewEventHandler owner;

    ViewTypeConverter(ReplyViewEventHandler replyViewEventHandler) {
        this.owner = replyViewEventHandler;
    }

    @Override
    public final int convert(IListModel<TypeItem> iListModel, int position) {
        return iListModel.getItem(position).getItemType();
    }
}
