/*
 * Engine-init adapter for the Weex page engine that prepares the SDK and later registers custom
 * components and modules. onInitStart copies the WeexManager config, or a fresh default
 * NorrirelExtConfig when it is null, into the WeexExtendManager singleton and sets global Weex
 * environment fields and custom options. It then takes adapters from that config or from its
 * embedded Weex InitConfig and fills in defaults for any missing debug, WebSocket or so-loader
 * adapter. It stores the resulting WeexInitConfig on the WeexPageEngine singleton and calls
 * notifyInitFinished. registerCustomComponent reads the same manager config to register strings,
 * components, modules and component entries.
 */
package com.zendavo.aligameweex;

import android.app.Application;

import com.zendavo.aligameweex.extend.NorrirelExtConfig;
import com.zendavo.aligameweex.extend.WeexExtendManager;
import com.zendavo.aligameweex.extend.adapter.websocket.DefaultDebugAdapter;
import com.zendavo.aligameweex.extend.adapter.websocket.ReflectiveWebSocketAdapterFactory;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXDebugAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;
import com.taobao.weex.common.WXException;
import com.taobao.weex.utils.WXLogUtils;
import com.taobao.weex.utils.WXViewUtils;
import com.uc.weex.DefaultSoLoaderAdapter;
import com.uc.weex.IEngineInitAdapter;
import com.uc.weex.IEngineInitListener;
import com.uc.weex.WeexInitConfig;
import com.uc.weex.page.WeexPageEngine;

import java.util.List;
import java.util.Map;

final class WeexEngineInitAdapter implements IEngineInitAdapter {

	final WeexManager manager;

	WeexEngineInitAdapter(WeexManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean hasIndependentEngine() {
		// Reports an independent engine. The dependent-engine hook below is empty and
		// getSoLoaderAdapter returns null; the so-loader is instead placed in WeexInitConfig
		// during onInitStart.
		return true;
	}

	@Override
	public void initDependentEngine(IEngineInitListener listener) {
	}

	@Override
	public IWXSoLoaderAdapter getSoLoaderAdapter(boolean independent) {
		return null;
	}

	@Override
	public void onInitStart() {

		WeexExtendManager extendManager = WeexExtendManager.getInstance();
		NorrirelExtConfig config = this.manager.config;
		// With no config the application is also null, and that null is written to both
		// WeexExtendManager and WXEnvironment.
		Application application = config == null ? null : config.application;
		WXLogUtils.d("[NorrirelWXSDKEngine] initSDKEngine");
		extendManager.application = application;
		// Replacing a null config with a default one keeps every later read of
		// extendManager.config from hitting null.
		if (config == null) {
			extendManager.config = new NorrirelExtConfig();
		} else {
			extendManager.config = config;
		}
		// These are static fields of the Weex SDK, so they take effect for the whole process.
		WXViewUtils.mUseDP = extendManager.config.useDP;
		WXEnvironment.sApplication = application;
		WXEnvironment.sDebugServerConnectable = true;
		WXSDKEngine.addCustomOptions("appGroup", "Playbox");
		WXSDKEngine.addCustomOptions("NorrirelExtVer", "0.0.0.7");
		WXSDKEngine.addCustomOptions("infoCollect", "false");
		WXSDKEngine.addCustomOptions("env_exclude_x86", "true");

		IWXImgLoaderAdapter imgLoaderAdapter;
		IWXHttpAdapter httpAdapter;
		IWXUserTrackAdapter userTrackAdapter;
		IDrawableLoader drawableLoader;
		IWXSoLoaderAdapter soLoaderAdapter;
		IWebSocketAdapterFactory webSocketAdapterFactory;
		List<String> soLibraryNames;
		IWXDebugAdapter debugAdapter;
		IActivityNavBarSetter activityNavBarSetter;
		// adapters come from the extension config unless it carries a Weex init config
		if (extendManager.config.getInitConfig() == null) {
			imgLoaderAdapter = extendManager.config.imgLoaderAdapter;
			httpAdapter = extendManager.config.httpAdapter;
			userTrackAdapter = extendManager.config.userTrackAdapter;
			drawableLoader = extendManager.config.drawableLoader;
			debugAdapter = extendManager.config.debugAdapter;
			webSocketAdapterFactory = extendManager.config.webSocketAdapterFactory;
			activityNavBarSetter = extendManager.config.activityNavBarSetter;
			soLoaderAdapter = extendManager.config.soLoaderAdapter;
			soLibraryNames = extendManager.config.soLibraryNames;
		} else {
			InitConfig initConfig = extendManager.config.getInitConfig();
			imgLoaderAdapter = initConfig.getImgAdapter();
			httpAdapter = initConfig.getHttpAdapter();
			userTrackAdapter = initConfig.getUtAdapter();
			drawableLoader = initConfig.getDrawableLoader();
			debugAdapter = initConfig.getDebugAdapter();
			webSocketAdapterFactory = initConfig.getWebSocketAdapterFactory();
			soLoaderAdapter = initConfig.getIWXSoLoaderAdapter();
			// This branch sets no nav-bar setter and no library names. If the InitConfig also has
			// no so-loader, DefaultSoLoaderAdapter is built with a null name list.
			activityNavBarSetter = null;
			soLibraryNames = null;
		}
		// Only the debug adapter, WebSocket factory and so-loader fall back to defaults. A null
		// image, HTTP, user-track, drawable or nav-bar adapter is passed on as null.
		IWXDebugAdapter debug = debugAdapter == null ? new DefaultDebugAdapter() : debugAdapter;
		IWebSocketAdapterFactory socketFactory = webSocketAdapterFactory == null
				? new ReflectiveWebSocketAdapterFactory() : webSocketAdapterFactory;
		IWXSoLoaderAdapter soLoader = soLoaderAdapter == null
				? new DefaultSoLoaderAdapter(extendManager.application, soLibraryNames) : soLoaderAdapter;
		WeexInitConfig weexInitConfig = WeexInitConfig.newInstance().setImgLoaderAdapter(imgLoaderAdapter)
				.setHttpAdapter(httpAdapter).setUserTrackAdapter(userTrackAdapter).setDrawableLoader(drawableLoader)
				.setDebugAdapter(debug).setActivityNavBarSetter(activityNavBarSetter)
				.setWebSocketAdapterFactory(socketFactory).setSoLoaderAdapter(soLoader);
		// The built config is published on the WeexPageEngine singleton before notifyInitFinished
		// reports that this step is done.
		WeexPageEngine.getInstance().initConfig = weexInitConfig;

		WeexExtendManager.notifyInitFinished();

	}

	@Override
	public void onWeexInitFinished(boolean asyncInit) {
	}

	@Override
	public void registerCustomComponent() throws WXException {

		// The loops run in order: strings, components, modules, entries. Any exception, such as a
		// ClassCastException from a non-String key or non-Class value, ends registration there.
		// It is logged and passed to the caller as a WXException.
		try {
			WXSDKEngine.addCustomOptions("NorrirelWeexVer", "1.1.0.7");

			// Unlike onInitStart, this reads manager.config with no default, so a null config
			// fails here and surfaces as a WXException.
			for (Map.Entry<String, String> info : this.manager.config.customStrings
					.entrySet()) {
				WXSDKEngine.addCustomOptions(info.getKey(), info.getValue());
			}

			for (Map.Entry comp : this.manager.config.customComponents
					.entrySet()) {
				WXSDKEngine.registerComponent((String) comp.getKey(), (Class) comp.getValue());
			}

			for (Map.Entry module : this.manager.config.customModules
					.entrySet()) {
				WXSDKEngine.registerModule((String) module.getKey(), (Class) module.getValue());
			}

			for (NorrirelExtConfig.ComponentEntry componentEntry : this.manager.config.componentEntries) {
				// Entries use the registration overload that takes a holder, an appendTree flag
				// and a set of names.
				WXSDKEngine.registerComponent(componentEntry.holder, componentEntry.appendTree,
						componentEntry.names);
			}
		} catch (Exception e) {
			WXLogUtils.e("[NorrirelWXSDKEngine] registerCustomComponent: " + e);
			throw new WXException(e.toString());
		}
	}

}
