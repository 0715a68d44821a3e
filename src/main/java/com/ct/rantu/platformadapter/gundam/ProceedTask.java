/*
 * Runnable that releases the interceptor's held request; LoginPermissionInterceptor hands it to
 * RTLogin when only login is needed.
 */
package com.ct.rantu.platformadapter.gundam;

/**
 * 流程跳转使用的{@link Runnable}
 */
final class ProceedTask implements Runnable {

    final LoginPermissionInterceptor interceptor;

    ProceedTask(LoginPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void run() {
        interceptor.dispatchPendingRequest();
    }

}
