/*
 * Click handler that AGStateLayout.showEmptyTip attaches; it reads the layout's retry listener at
 * click time and does nothing when none is set.
 */
package com.ct.rantu.libraries.uikit.stateview;

import android.view.View;

/**
 * 点击空状态View,触发重试
 *
 */
 final class RetryButtonClickListener implements View.OnClickListener {

    final AGStateLayout layout;

     RetryButtonClickListener(AGStateLayout layout) {
        this.layout = layout;
    }

    @Override public final void onClick(View view) {
        if(layout.retryListener != null){
            layout.retryListener.onRetry();
        }
    }
}
