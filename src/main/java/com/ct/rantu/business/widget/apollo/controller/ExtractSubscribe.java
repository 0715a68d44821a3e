/*
 * Runs on an IO thread after the download completes. It checks the downloaded zip's MD5 against a
 * fixed digest, then extracts the zip into the controller's directory. It emits true when
 * extraction completes and false on a digest mismatch, an extraction error or a ZipCodeException,
 * and each result is followed by completion.
 */
package com.ct.rantu.business.widget.apollo.controller;

import com.vellatia.commonlibrary.crypto.Md5Util;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.zip.core.ZipExtractor;
import com.ct.rantu.libraries.zip.exception.ZipCodeException;
import com.ct.rantu.libraries.zip.listener.ZipListenerAdapter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class ExtractSubscribe implements Observable.OnSubscribe {
    final ApolloSoController controller;

    ExtractSubscribe(ApolloSoController apolloSoController) {
        this.controller = apolloSoController;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        File file = new File(this.controller.apolloDir + "apollo.zip");
        if (file.exists()) {
            if (StatLog.DEBUG) {
                new StringBuilder().append(ApolloSoController.TAG).append(" startExtractAndLoadSo and file exists.");
            }
            // The digest is compared case-insensitively, so upper- and lowercase hex both match;
            // on a mismatch the code stops before any extraction.
            if (!"90B31E10C64952876639CC36D04511BF".equalsIgnoreCase(Md5Util.getFileMd5(file))) {
                if (StatLog.DEBUG) {
                    new StringBuilder().append(ApolloSoController.TAG).append(" startExtractAndLoadSo and file's md5 is not the same!");
                }
                subscriber.onNext(Boolean.valueOf(false));
                subscriber.onCompleted();
                return;
            }
            try {
                // ExtractZipListener emits the result from the extractor's callbacks, so nothing
                // is emitted here on the normal path.
                new ZipExtractor(file, new ZipListenerAdapter(new ExtractZipListener(this, subscriber))).extractTo(this.controller.apolloDir);
            } catch (ZipCodeException e) {
                subscriber.onNext(Boolean.valueOf(false));
                subscriber.onCompleted();
            }
        }
    }
}
