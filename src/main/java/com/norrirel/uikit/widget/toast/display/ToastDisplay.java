package com.norrirel.uikit.widget.toast.display;

import com.norrirel.uikit.widget.toast.NGToast;

/**
 * ToastDisplay is responsible for displaying toast.
 */
public interface ToastDisplay {
	/**
	 * Called on the main looper when msg reaches the head of the queue.
	 */
	void show(NGToast msg);

	void dismiss(NGToast msg);

}
