/*
 * Starts the fragment named by a simple setting item when that item is clicked, by passing the
 * name to the framework environment.
 */
package com.ct.rantu.business.settings.base.item;

import android.view.View;

import cn.brivovia.genericframework.basic.Framework;

final class SimpleItemClickListener implements View.OnClickListener {
    final SimpleSettingItem item;

    SimpleItemClickListener(SimpleSettingItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Framework.getInstance().getEnvironment().startFragment(item.fragmentName);
    }
}
