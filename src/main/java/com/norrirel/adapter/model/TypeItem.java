package com.norrirel.adapter.model;

/**
 * Items that report their own view type, as ItemWrapper does.
 */
public interface TypeItem {
    /**
     * 获取类型
     *
     * @return 类型
     */
    int getItemType();
}
