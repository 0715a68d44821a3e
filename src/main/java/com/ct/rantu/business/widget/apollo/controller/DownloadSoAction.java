/*
 * Final main-thread step of the preparation chain: it starts downloading the library zip into the
 * controller's directory as apollo.zip.
 */
package com.ct.rantu.business.widget.apollo.controller;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.download.DownloadMessenger;

import rx.functions.Action1;

final class DownloadSoAction implements Action1<Object> {
    final ApolloSoController controller;

    DownloadSoAction(ApolloSoController apolloSoController) {
        this.controller = apolloSoController;
    }

    @Override
    public final void call(Object obj) {
        if (StatLog.DEBUG) {
            new StringBuilder().append(ApolloSoController.TAG).append(" startDownloadSo");
        }
        // The setting rantu.backend ("host:port") points the download at that server instead.
        String backend = System.getProperty("rantu.backend");
        String downloadUrl = (backend != null ? "http://" + backend : "http://downloads.example") + "/client/apollo-2.14.2.333.zip";
        // ApolloSoController.onNotify matches this -1000 id to start extraction once the download
        // completes.
        DownloadMessenger.startDownloadFile(-1000, -1000, "com.uc.apollo.so", downloadUrl, this.controller.apolloDir + "apollo.zip");
    }
}
