/*
 * Callback interface that receives the arguments bundle when it changes.
 */
package cn.brivovia.genericframework.ui;

import android.os.Bundle;

public interface IBundleArgumentListener {
	void onBundleArgumentsChanged(Bundle argument);
}
