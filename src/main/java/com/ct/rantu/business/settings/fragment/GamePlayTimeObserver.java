/*
 * Consumes the permission reply. onNext reads the boolean under "keyBool" from the Bundle and sets
 * the fragment's "game_play_time" switch item to it; completion and errors leave the switch
 * unchanged.
 */
package com.ct.rantu.business.settings.fragment;

import android.os.Bundle;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.settings.base.item.SwitchSettingItem;

import rx.Observer;

final class GamePlayTimeObserver implements Observer {
    final MainSettingFragment fragment;

    GamePlayTimeObserver(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        if (StatLog.DEBUG) {
        }
    }

    @Override
    public final void onNext(Object result) {
        // Bundle.getBoolean returns false for a missing key, so a reply without it unchecks the
        // switch.
        boolean enabled = ((Bundle) result).getBoolean("keyBool");
        SwitchSettingItem switchSettingItem = (SwitchSettingItem) this.fragment.findSettingItem("game_play_time");
        if (switchSettingItem != null) {
            switchSettingItem.setChecked(enabled);
        }
    }
}
