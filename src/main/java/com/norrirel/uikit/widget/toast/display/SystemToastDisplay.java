/*
 * Shows an NGToast through a platform Toast built from its view, gravity and offsets. The last
 * Toast is kept so that dismiss can cancel it.
 */
package com.norrirel.uikit.widget.toast.display;

import com.norrirel.uikit.widget.toast.NGToast;

/**
 * 使用系统提供的Toast类呈现Toast，负责小米手机的特殊控制
 */
public final class SystemToastDisplay implements ToastDisplay {

    private android.widget.Toast systemToast;

    @Override
    public final void show(final NGToast msg) {
        if (msg != null) {

            systemToast = new android.widget.Toast(msg.mContext);

            systemToast.setView(msg.view);
            systemToast.setGravity(msg.gravity, msg.xOffset, msg.yOffset);
            // NGToast durations are in milliseconds, so any non-zero value, such as the 2000 ms
            // default, maps to LENGTH_LONG.
            systemToast.setDuration(msg.duration == 0 ?
                    android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG);
            try {
                systemToast.show();
            } catch (Exception ignored) {
                //Toast暂时的崩溃处理 view native error
            }
        }
    }

    @Override
    public final void dismiss(final NGToast msg) {
        if (systemToast != null) {
            // The platform Toast is cancelled only while the toast's view is still shown.
            if (msg.isShown()) {
                systemToast.cancel();
            }
        }
    }

}
