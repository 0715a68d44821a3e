/*
 * Carries the delegates and listeners the framework is set up with. A Builder's fields are filled
 * in directly and then copied over by the Builder constructor.
 */
package cn.brivovia.genericframework.basic;

import cn.brivovia.genericframework.module.ILoadModuleListener;

/**
 * 框架配置
 * 
 */
public final class FrameworkConfig {
	/** 是否为debug模式 */
	public static boolean debugMode;
	/** 安全检查代理 */
	public ISecurityDelegate securityDelegate;
	/** 缓存代理 */
	public ICacheDelegate cacheDelegate;

	public IExceptionHandler exceptionHandler;

	public ILoadModuleListener loadModuleListener;

	public FragmentDispatcher fragmentDispatcher;

	/**
	 * Has no build method; pass it to FrameworkConfig(Builder). Its cacheDelegate is
	 * package-private, so only this package can set it.
	 */
	public static final class Builder {
		/** 是否为debug模式 */
		public boolean debugMode;
		/** 安全检查代理 */
		public ISecurityDelegate securityDelegate;
		/** 缓存代理 */
		ICacheDelegate cacheDelegate;

		public IExceptionHandler exceptionHandler;

		public ILoadModuleListener loadModuleListener;

		public FragmentDispatcher fragmentDispatcher;
	}

	public FrameworkConfig() {
	}

	public FrameworkConfig(Builder builder) {
		// debugMode is static, so each config built from a Builder overwrites the flag for every
		// FrameworkConfig.
		this.debugMode = builder.debugMode;
		this.securityDelegate = builder.securityDelegate;
		this.cacheDelegate = builder.cacheDelegate;
		this.exceptionHandler = builder.exceptionHandler;
		this.loadModuleListener = builder.loadModuleListener;
		this.fragmentDispatcher = builder.fragmentDispatcher;
	}
}
