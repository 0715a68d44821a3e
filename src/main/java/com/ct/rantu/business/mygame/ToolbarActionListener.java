/*
 * Routes toolbar taps on the game management page. The left slot goes back, the first right slot
 * opens the download manager and the second opens the toolbox. Other callbacks keep the base
 * listener's behaviour.
 */
package com.ct.rantu.business.mygame;

import android.view.View;

import com.ct.rantu.business.modules.download.DownloadNavigator;
import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;

/**
 * 游戏管理界面ToolBar事件监听器
 */
final class ToolbarActionListener extends NoOpToolBarListener {

    private final MyGameManagerFragment fragment;

    ToolbarActionListener(MyGameManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeft1SlotClick(View view) {
        fragment.goBack();
    }

    @Override
    public final void onRight1SlotClick(View view) {
        DownloadNavigator.openDownloadManager();
    }

    @Override
    public final void onRight2SlotClick(View view) {
        DownloadNavigator.openToolbox();
    }
}
