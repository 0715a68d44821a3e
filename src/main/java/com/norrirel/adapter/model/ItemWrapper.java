package com.norrirel.adapter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a data object with a view type, so mixed lists can be typed through getItemType().
 */
public final class ItemWrapper<T> implements TypeItem {

    @Override
    public final int getItemType() {
        return mType;
    }

    /**
     * data
     */
    public T data;

    private int mType;

    /**
     * ItemWrapper 构造方法
     *
     * @param data data
     */
    private ItemWrapper(T data) {
        this.data = data;
        // The type defaults to 0 when none is given.
        mType = 0;
    }

    /**
     * ItemWrapper 构造方法
     *
     * @param data data
     * @param type type
     */
    private ItemWrapper(T data, int type) {
        this.data = data;
        this.mType = type;
    }

    /**
     * 理论上只需要 T != null
     *
     * @param data 被包装的数据对象
     * @param <T>  data type
     * @return 包装后的对象，data 为 null 时返回 null
     */
    public static <T> ItemWrapper<T> of(T data) {
        // Null data gives null rather than a wrapper. ListModel.addItem skips null, so such a
        // result is dropped there.
        return data == null ? null : new ItemWrapper<T>(data);
    }

    /**
     * 理论上只需要 T != null
     *
     * @param data 被包装的数据对象
     * @param type Item Type
     * @param <T>  data type
     * @return 包装后的对象，data 为 null 时返回 null
     */
    public static <T> ItemWrapper<T> ofType(T data, int type) {
        return data == null ? null : new ItemWrapper<T>(data, type);
    }

    /**
     * 全部数组组装
     *
     * @param data data
     * @param type type
     * @param <T>  data type
     * @return ItemWrapper
     */
    public static <T> List<ItemWrapper<T>> wrapAll(List<T> data, int type) {
        // Unlike of, null elements are wrapped too. A null or empty list gives an empty list,
        // never null.
        List<ItemWrapper<T>> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (T t : data) {
                list.add(new ItemWrapper<T>(t, type));
            }
        }
        return list;
    }
}
