/*
 * Attached by showErrorTip to the error-state view; on click it forwards to the layout's current
 * retry listener, if one is set.
 */
package com.ct.rantu.libraries.uikit.stateview;

import android.view.View;

/**
 * 点击异常View,自动重试
 *
 */
 final class RetryClickListener implements View.OnClickListener {

    final AGStateLayout layout;

     RetryClickListener(AGStateLayout layout) {
        this.layout = layout;
    }

    @Override public final void onClick(View view) {
        if(layout.retryListener != null){
            layout.retryListener.onRetry();
        }
    }
}
