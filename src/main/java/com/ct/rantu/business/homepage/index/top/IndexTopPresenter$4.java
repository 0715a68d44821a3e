/*
 * Result listener that asks IndexTopPresenter to refresh whenever any result arrives, ignoring the
 * bundle's contents.
 */
package com.ct.rantu.business.homepage.index.top;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

class IndexTopPresenter$4 extends IResultListener {
    final IndexTopPresenter presenter;

    IndexTopPresenter$4(IndexTopPresenter indexTopPresenter) {
        this.presenter = indexTopPresenter;
    }

    @Override
    public final void onResult(Bundle bundle) {
        this.presenter.refresh();
    }
}
