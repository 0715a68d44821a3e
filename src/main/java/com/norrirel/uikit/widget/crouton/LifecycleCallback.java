package com.norrirel.uikit.widget.crouton;

/**
 * Used to receive lifecycle callbacks for a crouton.
 */
public interface LifecycleCallback {

	/**
	 * Called when a crouton is displayed.
	 */
	void onDisplayed();

	/**
	 * Called when a crouton is removed.
	 */
	void onRemoved();
}
