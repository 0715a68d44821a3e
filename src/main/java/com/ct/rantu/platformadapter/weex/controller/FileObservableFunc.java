/*
 * Wraps a path string into a one-item Observable of the matching File, so the download-complete
 * chain in WeexController can flatMap the zip path into a File for the MD5 filter.
 */
package com.ct.rantu.platformadapter.weex.controller;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

final class FileObservableFunc implements Func1 {
    final WeexController controller;

    FileObservableFunc(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call(Object it) {
        String filePath = (String) it;
        File file = new File(filePath);
        return Observable.just(file);
    }
}
