/*
 * Adapts the zip extractor's callbacks to the Rx subscriber of ZipExtractOnSubscribe. A finished
 * extraction deletes the zip and emits the libv9uc.so File, and an error code becomes a
 * RuntimeException passed to onError. Prepare and progress events are ignored.
 */
package com.ct.rantu.platformadapter.weex.controller;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.zip.IZipListener;
import com.ct.rantu.platformadapter.weex.util.WeexLog;

import java.io.File;

import rx.Subscriber;

final class ZipExtractListener implements IZipListener {
    final ZipExtractOnSubscribe subscribe;
    final Subscriber subscriber;

    ZipExtractListener(ZipExtractOnSubscribe subscribe, Subscriber subscriber) {
        this.subscribe = subscribe;
        this.subscriber = subscriber;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onProgressUpdate(double progress) {
    }

    @Override
    public final void onComplete() {
        // delete zip
        if (subscribe.zipFile != null && subscribe.zipFile.exists() && subscribe.zipFile.isFile()) {
            // The zip is removed only on success, so after a failed extraction it stays on disk
            // until a later download clears the directory through PrepareTargetFunc.
            subscribe.zipFile.delete();
        }

        // get so file
        File file = new File(subscribe.controller.weexDir + "libv9uc.so");
        // Emits the expected .so path without checking that it exists; OnCopySuccessAction does
        // not read the value.
        subscriber.onNext(file);
        subscriber.onCompleted();

        WeexLog.debug(WeexController.TAG, "extractFile complete");
    }

    @Override
    public final void onError(int errorCode) {
        if (StatLog.DEBUG) {
            StringBuilder builder = new StringBuilder();
            builder.append(WeexController.TAG).append(" startCopyAndExtractSo onError, ").append(errorCode);
        }

        // The extractor's numeric code is kept in the message, for example code 3 gives "extract
        // file error:3", which OnCopyErrorAction logs.
        subscriber.onError(new RuntimeException("extract file error:" + errorCode));
    }
}
