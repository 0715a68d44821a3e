/*
 * Default list model that adds the MVP model marker to the adapter library's list model and keeps
 * its two constructors.
 */
package com.ct.rantu.libraries.mvp.base.list;

import com.ct.rantu.libraries.mvp.base.MvpModel;

import java.util.List;

/**
 *    desc: 默认列表数据模型。每个列表View最好都包含一个数据模型，而且实现MVP的Model层接口
 */
public class ListModel<D> extends com.norrirel.adapter.model.ListModel<D> implements MvpModel{

    public ListModel() {
        super();
    }

    public ListModel(List<? extends D> dataList) {
        super(dataList);
    }

}
