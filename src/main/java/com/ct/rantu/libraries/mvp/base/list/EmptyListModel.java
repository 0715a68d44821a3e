/*
 * A list model that reports no items, used by ListDataManager as the header when none is given.
 */
package com.ct.rantu.libraries.mvp.base.list;

/**
 *    desc: 空的列表模型
 */

final class EmptyListModel extends ListModel {

    final ListDataManager manager;

    EmptyListModel(ListDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

}
