package com.ct.rantu.business.homepage.index.list;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Result listener tied to one IndexListPresenter instance.
 */
class IndexListPresenter$5 extends IResultListener {

    final IndexListPresenter presenter;

    IndexListPresenter$5(IndexListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Bundle bundle) {
    }
}
