/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex;

import android.app.Application;

import com.taobao.weex.adapter.IWXSoLoaderAdapter;

import java.util.List;

/** The so loader used when the host gives none; the stand-in engine loads no native library. */
public class DefaultSoLoaderAdapter implements IWXSoLoaderAdapter {
    final Application application;
    final List<String> libraryNames;

    public DefaultSoLoaderAdapter(Application application, List<String> libraryNames) {
        this.application = application;
        this.libraryNames = libraryNames;
    }
}
