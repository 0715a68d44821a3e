/*
 * Clears the target path before a download. An existing directory is deleted together with its
 * contents, and an existing plain file is deleted and replaced by an empty directory. The path
 * string is then emitted unchanged for StartDownloadAction.
 */
package com.ct.rantu.platformadapter.weex.controller;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

final class PrepareTargetFunc implements Func1 {
    final WeexController controller;

    PrepareTargetFunc(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call(Object it) {
        String filePath = (String) it;
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isDirectory()) {
                // deleteRecursive also deletes the directory itself, so after this branch nothing
                // exists at the path.
                controller.deleteRecursive(file);
            } else {
                boolean success = file.delete();
                if (success) {
                    file.mkdir();
                }
            }
        }

        return Observable.just(filePath);
    }
}
