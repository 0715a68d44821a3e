/*
 * Positive-button listener for the flash-build dialog; it restarts the app through
 * LauncherController.restartApp only when the build succeeded, and otherwise does nothing here.
 */
package com.ct.rantu.business.launcher;

import android.content.DialogInterface;

final class RestartClickListener implements DialogInterface.OnClickListener {

    final LauncherController controller;
    final boolean restart;

    RestartClickListener(LauncherController controller, boolean restart) {
        this.controller = controller;
        this.restart = restart;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (restart) {
            LauncherController.restartApp(LauncherApplication.getInstance());
        }
    }
}
