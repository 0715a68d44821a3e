/*
 * Opens the fragment named by a button setting item when that item is clicked, by passing the name
 * to the framework environment.
 */
package com.ct.rantu.business.settings.base.item;

import android.view.View;

import cn.brivovia.genericframework.basic.Framework;

final class ButtonItemClickListener implements View.OnClickListener {

    final ButtonSettingItem item;

    ButtonItemClickListener(ButtonSettingItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Framework.getInstance().getEnvironment().startFragment(item.fragmentName);
    }
}
