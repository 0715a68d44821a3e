/*
 * Process-wide holder of the Weex setup: a lazily created singleton whose public fields keep the
 * config, debug manager, render-client factory and application. Its engineInitAdapter reads config
 * when the engine initializes. WeexConfig adds render and debug hooks to NorrirelExtConfig, and
 * WeexConfigBuilder creates a new WeexConfig in its constructor.
 */
package com.zendavo.aligameweex;

import android.app.Application;

import com.zendavo.aligameweex.debug.IWXDebugManager;
import com.zendavo.aligameweex.extend.NorrirelExtConfig;
import com.zendavo.aligameweex.render.IRenderClientFactory;
import com.uc.weex.IEngineInitAdapter;

public class WeexManager {

	public static final class WeexConfig extends NorrirelExtConfig{
		public IRenderClientFactory renderClientFactory;
		public IWXDebugManager debugManager;
		
		public static final class WeexConfigBuilder extends NorrirelConfigBase<WeexConfigBuilder>{
			public WeexConfig config;

			public WeexConfigBuilder() {
				config = new WeexConfig();
			}

		}
	}

	private static volatile WeexManager instance;

	public static WeexManager getInstance() {
		// Double-checked locking: the volatile field lets threads skip the lock once the instance
		// exists.
		if (null == instance) {
			synchronized (WeexManager.class) {
				if (null == instance) {
					instance = new WeexManager();
				}
			}
		}
		return instance;
	}

	public WeexConfig config;
	public IWXDebugManager debugManager;
	public IRenderClientFactory renderClientFactory;
	public Application application;
	
	
	public IEngineInitAdapter engineInitAdapter = new WeexEngineInitAdapter(this);
}
