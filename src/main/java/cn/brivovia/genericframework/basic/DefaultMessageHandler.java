/*
 * Supplies a fallback reply for messages that no other handler takes. The callback form and the
 * synchronous form both answer with a bundle whose only entry sets "handle_by_default" to true.
 * NativeAppBridge.buildResponse turns that reply into a 404 "method not found" error.
 */
package cn.brivovia.genericframework.basic;

import android.os.Bundle;

import cn.brivovia.genericframework.tools.BundleBuilder;

final class DefaultMessageHandler implements IMessageHandler {
    final MessageCenter dispatcher;

    DefaultMessageHandler(MessageCenter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(String msg, Bundle args, IResultListener listener) {
        listener.onResult(new BundleBuilder().putBoolean("handle_by_default", true).bundle);
    }
    
    @Override
    public final Bundle handleMessageSync(String msg, Bundle args) {
        return new BundleBuilder().putBoolean("handle_by_default", true).bundle;
    }
}
