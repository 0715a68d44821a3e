/*
 * Views implement this to receive the list model they should display.
 */
package com.ct.rantu.libraries.mvp.base.list;

/**
 *    desc: 使用标准的列表View的View类必须实现此接口
 *    包含MU的bindModelToListView方法，因为使用列表，那么一般都需要绑定数据模型
 */
public interface HasListViewModel<D> {
    void bindModelToListView(ListModel<D> listModel);
}
