/*
 * Runnable that sets the "game_play_time" switch item to a stored checked state. It reaches the
 * fragment through the result listener and its download switch listener, and does nothing when the
 * fragment has no such item.
 */
package com.ct.rantu.business.settings.fragment;

import com.ct.rantu.business.settings.base.item.SwitchSettingItem;

final class GamePlayTimeUpdater implements Runnable {
    final GamePlayTimeResultListener callback;
    final boolean checked;

    GamePlayTimeUpdater(GamePlayTimeResultListener callback, boolean checked) {
        this.callback = callback;
        this.checked = checked;
    }

    @Override
    public final void run() {
        SwitchSettingItem switchSettingItem = (SwitchSettingItem) this.callback.downloadSwitchListener.fragment.findSettingItem("game_play_time");
        if (switchSettingItem != null) {
            switchSettingItem.setChecked(this.checked);
        }
    }
}
