/*
 * Gives the list of controller class names that the framework registers for the app itself.
 * FrameworkLauncher.init creates one instance of this module and gives it a ModuleInfo whose id is
 * the package name. It places that instance at index 0 of the manifests it registers, ahead of
 * every manifest loaded from a file or from assets. The launcher, native-app bridge, game,
 * message, Weex, download, account and share controllers are therefore listed without any manifest
 * entry.
 */
package com.ct.rantu.platformadapter.gundam;

import cn.brivovia.genericframework.hybrid.NativeAppEventController;

import com.ct.rantu.business.StartActivityController;
import com.ct.rantu.business.download.DownloadController;
import com.ct.rantu.business.hybrid.controller.NativeAppCheckApiListController;
import com.ct.rantu.business.hybrid.controller.NativeAppDisplayController;
import com.ct.rantu.business.hybrid.controller.NativeAppEnvironmentController;
import com.ct.rantu.business.hybrid.controller.NativeAppShareController;
import com.ct.rantu.business.hybrid.controller.NativeAppStatController;
import com.ct.rantu.business.launcher.LauncherController;
import com.ct.rantu.business.modules.message.LocalMessageController;
import com.ct.rantu.business.mygame.MyGameController;
import com.ct.rantu.business.widget.apollo.controller.ApolloSoController;
import com.ct.rantu.platformadapter.weex.controller.WeexController;

import cn.brivovia.genericframework.module.ControllerModule;

import account.AccountController;
import share.ShareController;

public final class ControllerListModule extends ControllerModule {

    @Override
    public final String[] getControllerIds() {

        // Each entry comes from Class.getName, so a renamed or moved controller breaks the build
        // instead of leaving a stale string. Adding a controller here is enough for it to be
        // listed, and the entries are returned in the order written.
        return new String[]{
                // ModuleMain
                LauncherController.class.getName(),
                // NativeApp
                NativeAppEventController.class.getName(),
                NativeAppEnvironmentController.class.getName(),
                NativeAppShareController.class.getName(),
                NativeAppStatController.class.getName(),

                ApolloSoController.class.getName(),
                MyGameController.class.getName(),

                NativeAppCheckApiListController.class.getName(),
                NativeAppDisplayController.class.getName(),
                StartActivityController.class.getName(),
                LocalMessageController.class.getName(),

                WeexController.class.getName(),
                // download module: DownloadMessenger's messages
                DownloadController.class.getName(),
                // sign-in and share services (stand-ins, stubs/account, stubs/share)
                AccountController.class.getName(),
                ShareController.class.getName()
        };
    }

}
