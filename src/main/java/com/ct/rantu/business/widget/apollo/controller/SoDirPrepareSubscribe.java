/*
 * First IO-thread step before a download: it clears whatever sits at the controller's directory
 * path, then emits a single null item that triggers DownloadSoAction.
 */
package com.ct.rantu.business.widget.apollo.controller;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class SoDirPrepareSubscribe implements Observable.OnSubscribe {
    final ApolloSoController controller;

    SoDirPrepareSubscribe(ApolloSoController apolloSoController) {
        this.controller = apolloSoController;
    }

    @Override
    public final void call(Object rawSubscriber) {
        Subscriber subscriber = (Subscriber) rawSubscriber;
        File file = new File(this.controller.apolloDir);
        if (file.exists()) {
            if (file.isDirectory()) {
                this.controller.deleteRecursively(file);
            } else {
                // A plain file at that path is replaced with an empty directory of the same name.
                file.delete();
                file.mkdir();
            }
        }
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
