package cn.brivovia.genericframework.basic;

import android.content.Context;
import android.os.Handler;

import cn.brivovia.genericframework.module.BaseModuleManifest;
import cn.brivovia.genericframework.module.IModuleManifest;
import cn.brivovia.genericframework.module.ModuleInfo;
import cn.brivovia.genericframework.module.ModuleManager;
import cn.brivovia.genericframework.ui.FragmentLauncher;

/**
 * Wires the framework the way FrameworkLauncher.init does (which needs the whole app's controller
 * list), for the given module manifests and fragment dispatcher.
 */
public final class TestFramework {

    public static FrameworkEnvironment start(Context context, FragmentDispatcher dispatcher, BaseModuleManifest... manifests) {
        Framework framework = Framework.getInstance();
        framework.moduleManager = new ModuleManager();
        framework.controllerRegistry = new ControllerRegistry();
        FrameworkEnvironment environment = new FrameworkEnvironment();
        MessageCenter messageCenter = new MessageCenter();
        environment.messageCenter = messageCenter;
        environment.setApplicationContext(context);
        dispatcher.environment = environment;
        environment.interceptor = dispatcher;
        messageCenter.controllerRegistry = framework.controllerRegistry;
        framework.controllerRegistry.environment = environment;
        framework.controllerRegistry.moduleManager = framework.moduleManager;
        framework.controllerRegistry.messageCenter = messageCenter;
        FragmentLauncher fragmentLauncher = new FragmentLauncher();
        fragmentLauncher.environment = environment;
        fragmentLauncher.moduleManager = framework.moduleManager;
        environment.moduleUiManager = fragmentLauncher;
        NotificationCenter notificationCenter = new NotificationCenter();
        notificationCenter.mHandler = new Handler(new NotificationCallback(notificationCenter));
        environment.notificationCenter = notificationCenter;
        framework.moduleManager.coreContext = framework.controllerRegistry;
        framework.moduleManager.uiContext = fragmentLauncher;
        IModuleManifest[] list = new IModuleManifest[manifests.length];
        for (int i = 0; i < manifests.length; i++) {
            ModuleInfo info = new ModuleInfo();
            info.id = context.getPackageName() + i;
            manifests[i].moduleInfo = info;
            list[i] = manifests[i];
        }
        framework.moduleManager.registerManifests(list);
        return environment;
    }
}
