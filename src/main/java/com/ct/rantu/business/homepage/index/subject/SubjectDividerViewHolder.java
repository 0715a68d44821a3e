/*
 * Holds a divider row and binds no data or listeners.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;

import com.norrirel.adapter.viewholder.ItemViewHolder;

public class SubjectDividerViewHolder extends ItemViewHolder {

    public SubjectDividerViewHolder(View itemView) {
        super(itemView);
    }

}
