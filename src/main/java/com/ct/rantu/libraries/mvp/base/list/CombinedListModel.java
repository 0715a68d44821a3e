/*
 * Presents a manager's header items followed by its data items as one list. It reads both models
 * live through the manager, so counts and items reflect their current contents.
 */
package com.ct.rantu.libraries.mvp.base.list;

import com.norrirel.adapter.model.ItemWrapper;
import com.norrirel.adapter.model.TypeItem;

/**
 *    desc: 头部模型与数据模型组装后的列表模型
 */

final class CombinedListModel extends ListModel {

    final ListDataManager manager;

    CombinedListModel(ListDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final Object getItem(int position) {
        TypeItem item = null;
        // With 2 header items, position 1 reads header item 1 and position 5 reads data item 3;
        // data objects that are not TypeItems are wrapped.
        if (position < manager.headerModel.getCount()) {
            item = manager.headerModel.getItem(position);
        } else {
            Object o = manager.getDataModel().getItem(position - manager.headerModel.getCount());
            item = o instanceof TypeItem ? (TypeItem) o : ItemWrapper.of(o);
        }
        return item;
    }

    @Override
    public final int getCount() {
        return manager.headerModel.getCount() + manager.getDataModel().getCount();
    }

    @Override
    public final boolean isEmpty() {
        return manager.getDataModel().isEmpty() && manager.headerModel.isEmpty();
    }
}
