/*
 * Turns the checked entries into a Bundle that maps each API name to 1 if it is supported natively
 * and 0 if not, then hands it to the listener.
 */
package com.ct.rantu.business.hybrid.controller;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.tools.BundleBuilder;

import java.util.List;

import rx.functions.Action1;

final class ApiResultAction implements Action1 {

    final NativeAppCheckApiListController controller;
    final IResultListener listener;

    ApiResultAction(NativeAppCheckApiListController controller, IResultListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void call(Object entries) {
        List<NativeAppCheckApiListController.ApiEntry> results = (List<NativeAppCheckApiListController.ApiEntry>) entries;
        BundleBuilder builder = new BundleBuilder();
        for (NativeAppCheckApiListController.ApiEntry entry : results) {
            // E.g. entries share (supported) and foo (unsupported) give share=1 and foo=0.
            builder.putInt(entry.apiName, entry.supported ? 1 : 0);
        }
        listener.onResult(builder.bundle);
    }

}
