package com.ct.rantu.libraries.mvp.template.list.adapter.viewholder;

import android.view.View;

/**
 * 通用的 ItemViewHolder
 *
 * @see BaseViewHolder
 */
public class SimpleItemViewHolder<D> extends BaseViewHolder<D> {
    /**
     * Constructor
     *
     * @param view the item view
     */
    public SimpleItemViewHolder(View view) {
        // Adds nothing to BaseViewHolder; use it when an item needs no holder of its own.
        super(view);
    }
}
