/*
 * Stores the window coordinates of the center of the toolbar's first right slot into the
 * fragment's iconCenter. The fly animation uses that point as its end. The task is posted to the
 * toolbar so it runs after layout, when position and size are known.
 */
package com.ct.rantu.business.mygame;

import android.graphics.Point;
import android.os.Build;
import android.view.View;

import com.vellatia.commonlibrary.util.DeviceUtil;

/**
 * 计算toolbar图标的中点坐标
 */
final class ComputeIconCenterTask implements Runnable {

    private final MyGameManagerFragment fragment;

    ComputeIconCenterTask(MyGameManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        View view = fragment.subToolBar.rightSlot1;
        view.getLocationInWindow(location);
        // The center is the slot's window origin plus half its size. For example, origin (600, 40)
        // with size 48x48 gives (624, 64).
        fragment.iconCenter = new Point(location[0] + (view.getWidth() / 2), location[1] + (view.getHeight() / 2));
        // Below API 19 the status bar height is subtracted from y.
        if (Build.VERSION.SDK_INT < 19) {
            MyGameManagerFragment myGameManagerFragment = fragment;
            myGameManagerFragment.iconCenter.y -= DeviceUtil.getStatusBarHeight(myGameManagerFragment.getContext());
        }
    }
}
