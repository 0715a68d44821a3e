/*
 * Concrete holder that adds nothing, for rows needing only ItemViewHolder's default hooks.
 */
package com.norrirel.adapter.viewholder;

import android.view.View;

/**
 * ViewHolder基类
 *
 * @param <D> 列表Item对应的数据类型，可泛型
 */
public class SimpleItemViewHolder<D> extends ItemViewHolder<D> {

    public SimpleItemViewHolder(View itemView) {
        super(itemView);
    }

}
