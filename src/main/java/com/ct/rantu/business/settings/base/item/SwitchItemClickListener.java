/*
 * Toggles a switch item when its row is clicked. It flips the item's stored state and pushes that
 * state to the switch view, which fires the checked-change listener when the state differs;
 * createView must have run first so the switch view exists.
 */
package com.ct.rantu.business.settings.base.item;

import android.view.View;
import android.widget.Switch;

final class SwitchItemClickListener implements View.OnClickListener {
    final SwitchSettingItem item;

    SwitchItemClickListener(SwitchSettingItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Switch switchView = item.switchView;
        item.checked = !item.checked;
        switchView.setChecked(item.checked);
    }
}
