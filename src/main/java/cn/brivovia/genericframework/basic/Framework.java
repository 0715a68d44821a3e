/*
 * Process-wide singleton that holds the debug and initialization flags, the controller registry,
 * the module manager and a flashbuild receiver, and exposes the environment through the registry.
 */
package cn.brivovia.genericframework.basic;

import cn.brivovia.genericframework.module.ModuleManager;
import cn.brivovia.genericframework.module.flashbuild.FlashbuildReceiver;

/**
 * Framework核心
 */
public final class Framework {
	/** debug开关 */
	public boolean debugEnabled = false;
	public ControllerRegistry controllerRegistry;
	public ModuleManager moduleManager;
	private static Framework instance = null;
	public boolean initialized = false;

	public FlashbuildReceiver flashbuildReceiver = null;

	private Framework() {
	}

	/**
	 * Double-checked locking creates the single instance lazily on the first call.
	 */
	public static Framework getInstance() {
		if (instance == null) {
			synchronized (Framework.class) {
				if (instance == null) {
					instance = new Framework();
				}
			}
		}
		return instance;
	}

	public final Environment getEnvironment() {
		// Returns null until controllerRegistry is set, so callers must check the result.
		return controllerRegistry != null ? controllerRegistry.environment : null;
	}

	public static void setStatDelegate(IStatDelegate statDelegate) {
		// Fetches the StatManager from ServiceRegistry, which creates it on first use, and
		// replaces its delegate.
		StatManager statManager = ServiceRegistry.getInstance().getService(StatManager.class);
		statManager.statDelegate = statDelegate;
	}
}
