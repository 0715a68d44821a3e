/*
 * Holder contract: a hook run with the created view, and a typed view getter.
 */
package com.norrirel.adapter.viewholder;

import android.view.View;

public interface ViewHolder {

    void onCreateView(View itemView);

    <T extends View> T getView();
}
