/*
 * Main-thread failure path posted by FragmentLoadListener. It clears the loader's loading flag,
 * just as the success path does, and shows a toast asking the user to restart the client.
 */
package com.ct.rantu.platformadapter.gundam;

import com.norrirel.uikit.widget.toast.NGToast;

final class LoadFailedRunnable implements Runnable {

    final FragmentLoadListener listener;

    LoadFailedRunnable(FragmentLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.loading = false;
        NGToast.showMessage("模块加载失败，请退出客户端后重试");
    }
}
