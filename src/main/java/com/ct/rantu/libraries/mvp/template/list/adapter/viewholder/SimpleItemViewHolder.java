package com.ct.rantu.libraries.mvp.template.list.adapter.viewholder;

import android.view.View;

import com.norrirel.adapter.viewholder.ItemViewHolder;

/**
 * 通用的 ItemViewHolder
 *
 * @see ItemViewHolder
 */
public class SimpleItemViewHolder<D> extends ItemViewHolder<D> {
    /**
     * Constructor
     *
     * @param view the item view
     */
    public SimpleItemViewHolder(View view) {
        // Adds nothing to ItemViewHolder; use it when an item needs no holder of its own.
        super(view);
    }
}
