/*
 * Configures and starts the Weex runtime for an application. It fills a WeexConfigBuilder with app
 * parameters, adapters, modules, the private asset directory and a custom image component, then
 * copies the built config into the WeexManager singleton. It then wires the WeexPageEngine into
 * the Weex SDK and starts its engine before initializing the bundle context and bundle manager.
 */
package com.ct.rantu.platformadapter.weex;

import android.app.Application;

import com.zendavo.aligameweex.WeexManager;
import com.zendavo.aligameweex.debug.DefaultDebugManager;
import com.zendavo.aligameweex.extend.NorrirelExtConfig;
import com.zendavo.aligameweex.render.DefaultRenderClientFactory;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.platformadapter.weex.adapter.EventModuleAdapter;
import com.ct.rantu.platformadapter.weex.adapter.ImageLoaderAdapter;
import com.ct.rantu.platformadapter.weex.adapter.MagaHttpAdapter;
import com.ct.rantu.platformadapter.weex.adapter.NavBarSetterAdapter;
import com.ct.rantu.platformadapter.weex.adapter.UserTrackAdapter;
import com.ct.rantu.platformadapter.weex.module.DebugModule;
import com.ct.rantu.platformadapter.weex.module.jsbridge.JSbridgeModule;
import com.ct.rantu.platformadapter.weex.widget.image.RtWxImageComponent;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.ui.SimpleComponentHolder;
import com.uc.weex.bundle.BundleContext;
import com.uc.weex.bundle.BundleManager;
import com.uc.weex.page.WeexPageEngine;

import java.util.ArrayList;

public final class WeexInitializer {
    public static void initialize(Application application) {
        // The only asset path is the app-private weex directory, with its trailing separator.
        ArrayList assetPaths = new ArrayList();
        assetPaths.add(WXConstants.getWeexDir(application));
        WeexManager instance = WeexManager.getInstance();
        NorrirelExtConfig.NorrirelConfigBase build = new WeexManager.WeexConfig.WeexConfigBuilder();
        build.application = application;
        // Build id and version name are added as config parameters with the app name; the casts
        // let the chained calls run on WeexConfigBuilder and store the result back in build.
        build = (WeexManager.WeexConfig.WeexConfigBuilder) ((WeexManager.WeexConfig.WeexConfigBuilder) build).addParam("appName", "RanTu").addParam("build", VersionInfo.getBuildId()).addParam("versionName", VersionInfo.getVersion());
        build.navBarSetter = new NavBarSetterAdapter();
        build.imageLoader = new ImageLoaderAdapter();
        build.httpAdapter = new MagaHttpAdapter();
        build.userTrackAdapter = new UserTrackAdapter();
        build.eventModuleAdapter = new EventModuleAdapter();
        // Registers the jsbridge and debug modules under those names.
        build = (WeexManager.WeexConfig.WeexConfigBuilder) ((WeexManager.WeexConfig.WeexConfigBuilder) ((WeexManager.WeexConfig.WeexConfigBuilder) build).addModule("jsbridge", JSbridgeModule.class)).addModule("debug", DebugModule.class);
        build.assetPaths = assetPaths;
        // Custom image component registered for both the "image" and "img" tags
        build.components.add(new NorrirelExtConfig.ComponentEntry(new SimpleComponentHolder(RtWxImageComponent.class, new RtWxImageComponent.Creator()), new String[]{"image", "img"}));
        WeexManager.WeexConfig.WeexConfigBuilder builder = (WeexManager.WeexConfig.WeexConfigBuilder) build;
        // applyTo is given the builder's own config, and the following lines install that config
        // on the manager by hand.
        builder.applyTo(builder.config);
        WeexManager.WeexConfig config = builder.config;
        instance.config = config;
        instance.application = config.application;
        // A null debug manager or render client factory falls back to the default implementation.
        instance.debugManager = config.debugManager == null ? new DefaultDebugManager() : config.debugManager;
        instance.renderClientFactory = config.renderClientFactory == null ? new DefaultRenderClientFactory() : config.renderClientFactory;
        WeexPageEngine pageEngine = WeexPageEngine.getInstance();
        // The delegate must be assigned before onInitStart is called on it.
        pageEngine.engineDelegate = instance.engineInitAdapter;
        pageEngine.engineDelegate.onInitStart();
        // The page engine serves as the SDK's navigator and JS exception adapter.
        WXSDKManager.getInstance().setNavigator(pageEngine);
        WXSDKManager.getInstance().setIWXJSExceptionAdapter(pageEngine);
        // With no independent engine the delegate starts a dependent one; otherwise the engine is
        // marked ready at once.
        if (!pageEngine.engineDelegate.hasIndependentEngine()) {
            pageEngine.engineDelegate.initDependentEngine(pageEngine);
        } else {
            pageEngine.setEngineReady(true);
        }
        // Bundle handling is set up last, using the application stored on the manager above.
        BundleContext.init(instance.application);
        BundleManager.getInstance().init();
    }
}
