/*
 * Failure handler for the API-list check: whatever the error, it answers the caller with an empty
 * Bundle, so a parse failure still ends with a reply.
 */
package com.ct.rantu.business.hybrid.controller;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import rx.functions.Action1;

final class ApiErrorAction implements Action1 {

    final NativeAppCheckApiListController controller;
    final IResultListener listener;

    ApiErrorAction(NativeAppCheckApiListController controller, IResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void call(Object error) {
        listener.onResult(Bundle.EMPTY);
    }

}
