/*
 * Contract for a list of items that can be edited by position or by value and that reports its
 * changes to registered ListDataObservers. HeaderFooterAdapter reads counts and items through it.
 */
package com.norrirel.adapter.model;

import java.util.Collection;

public interface IListModel<D> {

    /**
     * 设置数据，会将原有数据清空
     */
    void setDataList(Collection<? extends D> data);

    boolean isEmpty();

    /**
     * 清除所有记录
     */
    void clear();

    /**
     * 添加一条数据
     */
    void addItem(D item);

    /**
     * 添加多条数据
     */
    void addAll(Collection<? extends D> data);

    /**
     * 在指定位置插入一个 item
     */
    void insertItem(int position, D object);

    /**
     * 在指定位置插入多个 item
     */
    void insertAll(Collection<? extends D> data, int positionStart);

    void setItem(int position, D item);

    /**
     * Changes no data; it only announces that the item at position has changed.
     */
    void updateItem(int position);

    /**
     * 移除数据
     */
    boolean remove(D item);

    D remove(int position);

    int getCount();

    D getItem(int position);

    void registerObserver(ListDataObserver observer);

    void unregisterObserver(ListDataObserver observer);

    void unregisterAll();
}
