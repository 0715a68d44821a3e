/*
 * Toolbar listener for settings pages that sends a left slot 1 click to the owning fragment's
 * goBack; other toolbar events keep their inherited behaviour.
 */
package com.ct.rantu.business.settings.base;

import android.view.View;

import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

/**
 * 设置工具栏返回按钮响应事件
 */
final class SettingToolBarBackListener extends NoOpToolBarListener {

    final BaseSettingFragment fragment;

    SettingToolBarBackListener(BaseSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeft1SlotClick(View leftSlot1) {
        fragment.goBack();
    }
}
