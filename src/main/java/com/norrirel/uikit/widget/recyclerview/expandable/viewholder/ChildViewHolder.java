package com.norrirel.uikit.widget.recyclerview.expandable.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrirel.uikit.widget.recyclerview.expandable.ExpandableRecyclerAdapter;

/**
 * A View holder for children.
 * <p>
 * Because this ChildViewHolder has no expand / collapse state to manage, there is no need for
 * this ChildViewHolder to mediate between the View and the adapter.
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {
    /**
     * Both fields are public and assigned from outside. This class never reads them.
     */
    public ExpandableRecyclerAdapter adapter;
    public C data;


    /**
     * Default constructor.
     *
     * @param itemView The child View.
     */
    public ChildViewHolder(@NonNull View itemView) {
        // The holder has no expand state. The attach and detach hooks below do nothing unless
        // overridden.
        super(itemView);
    }

    /**
     * Triggered when the child is attached to the window of the {@link android.support.v7.widget.RecyclerView}
     */
    public void onAttachedToWindow() {
        // Do nothing, meant to be overridden.
    }

    /**
     * Triggered when the child is detached from the window of the {@link android.support.v7.widget.RecyclerView}
     */
    public void onDetachedFromWindow() {
        // Do nothing, meant to be overridden.
    }
}
