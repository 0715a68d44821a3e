/*
 * OnSubscribe that, on each subscription, extracts the zip into the controller's weex directory
 * and reports through ZipExtractListener. The listener holds this object to reach the zip file and
 * the controller's directory, and holds the subscriber to deliver the result.
 */
package com.ct.rantu.platformadapter.weex.controller;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.libraries.zip.core.ZipExtractor;
import com.ct.rantu.libraries.zip.exception.ZipCodeException;
import com.ct.rantu.libraries.zip.listener.ZipListenerProxy;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class ZipExtractOnSubscribe implements Observable.OnSubscribe {
    final WeexController controller;
    final File zipFile;

    ZipExtractOnSubscribe(WeexController controller, File zipFile) {
        this.controller = controller;
        this.zipFile = zipFile;
    }

    @Override
    public final void call(Object it) {
        Subscriber subscriber = (Subscriber) it;

        try {
            ZipExtractListener listener = new ZipExtractListener(this, subscriber);
            ZipExtractor zipExtractor = new ZipExtractor(zipFile, new ZipListenerProxy(listener));
            zipExtractor.extractTo(controller.weexDir);
        } catch (ZipCodeException e) {
            if (StatLog.DEBUG) {
                StringBuilder builder = new StringBuilder();
                builder.append(WeexController.TAG).append(" startCopyAndExtractSo ZipException:").append(e.getMessage());
            }

            // Only ZipCodeException is caught here; it goes straight to onError, and
            // OnCopyErrorAction then logs it.
            subscriber.onError(e);
        }
    }
}
