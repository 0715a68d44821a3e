/*
 * Process-wide singleton that lazily creates and caches one instance each of StatManager,
 * ExceptionManager, DelegatingSecurityDelegate and CacheCleaner, each stored under a short name.
 */
package cn.brivovia.genericframework.basic;

import java.util.HashMap;

/**
 * 服务单例的注册中心
 */
public class ServiceRegistry {
	private static ServiceRegistry instance;
	/** 是否已经初始化 */
	public boolean initialized;

	private ServiceRegistry() {
	}

	/**
	 * Double-checked locking creates the registry on the first call.
	 */
	public static ServiceRegistry getInstance() {
		if (instance == null) {
			synchronized (ServiceRegistry.class) {
				if (instance == null) {
					instance = new ServiceRegistry();
				}
			}
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	public final <T> T getService(Class<T> serviceClazz) {

		Object object = null;

		String name = null;

		// Only these four classes map to a name; any other class gets null back. For example, the
		// first getService(StatManager.class) stores a new StatManager under stat, and later calls
		// return that same object.
		if (serviceClazz == StatManager.class) {
			name = "stat";
		} else if (serviceClazz == ExceptionManager.class) {
			name = "exception";
		} else if (serviceClazz == DelegatingSecurityDelegate.class) {
			name = "security";
		} else if (serviceClazz == CacheCleaner.class) {
			name = "cache";
		}

		if (name != null) {
			object = (T) services.get(name);
			if (object == null) {
				if ("stat".equals(name)) {
					object = new StatManager();
				} else if ("exception".equals(name)) {
					object = new ExceptionManager();
				} else if ("security".equals(name)) {
					object = new DelegatingSecurityDelegate();
				} else if ("cache".equals(name)) {
					object = new CacheCleaner();
				} else {
					throw new RuntimeException("services name not available");
				}

				this.services.put(name, object);
			}

		}

		return (T) object;
	}

	/** 服务清单map */
	private HashMap<String, Object> services = new HashMap<String, Object>();

}
