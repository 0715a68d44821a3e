/*
 * Main-thread handler for the extraction result. On true it points the player library at the
 * extracted directory, records the version and removes the downloaded zip. On false it does
 * nothing, so the stored version stays as init left it.
 */
package com.ct.rantu.business.widget.apollo.controller;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.widget.apollo.ApolloVersionStore;
import com.uc.apollo.Settings;

import java.io.File;

import rx.functions.Action1;

final class ExtractResultAction implements Action1 {
    final ApolloSoController controller;

    ExtractResultAction(ApolloSoController apolloSoController) {
        this.controller = apolloSoController;
    }

    @Override
    public final void call(Object success) {
        if (((Boolean) success).booleanValue()) {
            if (StatLog.DEBUG) {
                new StringBuilder().append(ApolloSoController.TAG).append(" startExtractAndLoadSo success, load so.");
            }
            Settings.setApolloSoPath(this.controller.apolloDir);
            ApolloVersionStore.saveLocalVersion("2.14.2.333");
            File file = new File(this.controller.apolloDir + "apollo.zip");
            // Once extracted, the zip is no longer needed; the isFile check keeps a directory of
            // that name from being deleted.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }
}
