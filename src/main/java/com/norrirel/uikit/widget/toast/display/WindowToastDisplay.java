/*
 * Shows an NGToast by adding its view to its WindowManager with the layout params built in
 * NGToast.show. dismiss removes that view again.
 */
package com.norrirel.uikit.widget.toast.display;

import android.view.View;
import android.view.WindowManager;

import com.norrirel.uikit.widget.toast.NGToast;

/**
 * 图层控制Toast展示类
 */
public final class WindowToastDisplay implements ToastDisplay {

	@Override
	public final void show(final NGToast msg) {
		final WindowManager windowManager = msg.windowManager;
		final View view = msg.view;
		final WindowManager.LayoutParams layoutParams = msg.layoutParams;
		if (windowManager != null) {
			// Exceptions from addView are swallowed, so a failed add leaves nothing on screen and
			// raises no error.
			try {
				//将本Toast放到WindowsManage中，则出现！！
				windowManager.addView(view, layoutParams);
			} catch (Exception ignored) {
				//Toast暂时的崩溃处理 view native error
			}
		}
	}

	@Override
	public final void dismiss(final NGToast msg) {
		final WindowManager windowManager = msg.windowManager;
		if (windowManager != null) {
			try {
				final View view = msg.view;
				// A null window token means the view is not attached, so removeView is skipped.
				if (view != null && view.getWindowToken() != null) {
					windowManager.removeView(view);
				}
			} catch (Exception ignored) {
			}
		}
	}

}
