package com.norrirel.uikit.widget.recyclerview.expandable.viewholder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrirel.uikit.widget.recyclerview.expandable.ExpandableRecyclerAdapter;
import com.norrirel.uikit.widget.recyclerview.expandable.model.Parent;

/**
 * ParentViewHolder is a {@link RecyclerView.ViewHolder} for parent items.
 * In addition, it provides the following functionality:
 * <ul>
 * <li>Mediating expand / collapse behavior via {@link #onExpansionToggled(boolean)}</li>
 * <li>Informing a client {@link ParentViewHolderExpandCollapseListener}</li>
 * </ul>
 * <p>
 * The primary responsibilities of creating parent-specific Views and binding that parent to the
 * View are left up to the subclass.
 */
public class ParentViewHolder<P extends Parent<C>,C> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The adapter and parent fields are public and set from outside; nothing in this class reads
     * them.
     */
    public ExpandableRecyclerAdapter adapter;
    public P parent;

    /**
     * Starts collapsed. onClick flips it before any callback runs.
     */
    public boolean expanded = false;
    @Nullable
    public ParentViewHolderExpandCollapseListener expandCollapseListener;

    /**
     * Default constructor. The parent View should have already been inflated by the adapter.
     *
     * @param itemView The inflated parent View.
     */
    @UiThread
    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * Set the ParentViewHolder state to match the expanded state of the parent
     *
     * @param expanded true if ParentViewHolder is expanded, false if it is not expanded
     */
    @UiThread
    public void setExpanded(boolean expanded) {
        // Only records the state. It neither calls onExpansionToggled nor notifies the listener,
        // so the adapter can sync state while binding without raising events.
        this.expanded = expanded;
    }

    /**
     * Triggered when the parent list item has been toggled (collapsed or expanded).
     *
     * @param expanded true if the parent was expanded before the toggle, false if it was collapsed.
     */
    @UiThread
    public void onExpansionToggled(boolean expanded) {
    }

    /**
     * Returns whether or not this parent can be expanded / collapsed.
     *
     * @return always true.
     */
    @UiThread
    public static boolean canExpand() {
        // Static and constant, so no holder can ever refuse expansion.
        return true;
    }

    /**
     * In this default implementation, clicking anywhere on the parent
     * represented by this ParentViewHolder will trigger expansion or
     * collapse of that parent's children.
     * <p>
     * When a parent is triggered, toggle the ParentViewHolder state and then signal
     * the listener.
     *
     * @param view The View that was clicked.
     */
    @UiThread
    @Override
    public void onClick(View view) {
        // The order is fixed: the state flips first, then onExpansionToggled receives the previous
        // state (true means it was expanded), then the listener runs. With no listener, only the
        // holder's own state changes.
        if (expanded) {
            setExpanded(false);
            onExpansionToggled(true);
            if (expandCollapseListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to a current position, so listeners must handle -1.
                expandCollapseListener.onParentCollapsed(getAdapterPosition());
            }
        } else {
            setExpanded(true);
            onExpansionToggled(false);
            if (expandCollapseListener != null) {
                expandCollapseListener.onParentExpanded(getAdapterPosition());
            }
        }
    }

    /**
     * Triggered when the parent is attached to the window of the {@link android.support.v7.widget.RecyclerView}
     */
    public static void onAttachedToWindow() {
    }

    /**
     * Triggered when the parent is detached from the window of the {@link android.support.v7.widget.RecyclerView}
     */
    public static void onDetachedFromWindow() {
    }



    /**
     * An interface to inform listeners when this ParentViewHolder expands or collapses
     */
    public interface ParentViewHolderExpandCollapseListener {

        /**
         * Triggered when the associated ParentViewHolder has been expanded.
         *
         * @param parentPosition Position of the parent that was expanded.
         */
        @UiThread
        void onParentExpanded(int parentPosition);

        /**
         * Triggered when the associated ParentViewHolder has been collapsed.
         *
         * @param parentPosition Position of the parent that was collapsed.
         */
        @UiThread
        void onParentCollapsed(int parentPosition);
    }
}
