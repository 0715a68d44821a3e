/*
 * Runnable posted by BaseFragment.onResume that dispatches the fragment's pending result once,
 * then clears the listener's bundle and the listener itself so a later resume does not dispatch it
 * again.
 */
package cn.brivovia.genericframework.ui;

final class ResultCallbackTask implements Runnable {
    final BaseFragment fragment;

    ResultCallbackTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        // 分发挂起的结果后清空结果数据和监听器
        if (fragment.pendingResultListener != null) {
            fragment.pendingResultListener.dispatchResult();

            fragment.pendingResultListener.resultBundle = null;
            fragment.pendingResultListener = null;
        }
    }
}
