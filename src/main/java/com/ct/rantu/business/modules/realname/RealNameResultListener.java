/*
 * Turns the framework's result bundle for a real-name check into a VerifyResult and pushes it to
 * the waiting subscriber.
 */
package com.ct.rantu.business.modules.realname;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import rx.Subscriber;

class RealNameResultListener extends IResultListener {

    final VerifyRealNameSubscribe subscribe;
    final Subscriber subscriber;

    RealNameResultListener(VerifyRealNameSubscribe verifyRealNameSubscribe, Subscriber subscriber) {
        subscribe = verifyRealNameSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public final void onResult(Bundle bundle) {
        int verifyResult = bundle.getInt("verify_result");
        String errorMsg = bundle.getString("error_msg");
        int errorCode = bundle.getInt("error_code");

        boolean isSuccess;
        // Only verify_result 1 counts as success; any other value, including 0 from a missing key,
        // is a failure.
        switch (verifyResult) {
            case 1:
                isSuccess = true;
                break;
            default:
                isSuccess = false;
        }

        VerifyResult result = new VerifyResult();
        result.isSuccess = isSuccess;
        result.message = errorMsg;
        result.errorCode = errorCode;
        // Emits one item and never calls onCompleted or onError, so the stream stays open after
        // the result.
        subscriber.onNext(result);
    }
}
