/*
 * Filter predicate for the download-complete chain. A File passes only if it exists and its
 * lowercased MD5 equals the fixed expected digest, so a missing or altered zip is dropped before
 * extraction.
 */
package com.ct.rantu.platformadapter.weex.controller;

import com.vellatia.commonlibrary.crypto.Md5Util;

import java.io.File;

import rx.functions.Func1;

final class Md5CheckFunc implements Func1 {
    final WeexController controller;

    Md5CheckFunc(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call(Object it) {
        File file = (File) it;
        boolean isTargetExist = file.exists();
        if (isTargetExist) {
            String md5 = "310da29b939f45ed742849b55aa16173";
            // Lowercasing makes the comparison independent of the hex case that Md5Util returns.
            String fileMD5 = Md5Util.getFileMd5(file).toLowerCase();

            return Boolean.valueOf(md5.equals(fileMD5));
        } else {
            return Boolean.valueOf(false);
        }
    }
}
