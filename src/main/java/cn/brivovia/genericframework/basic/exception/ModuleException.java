/*
 * Checked exception that can name the ModuleInfo it concerns; module stays null unless the
 * two-argument constructor is used.
 */
package cn.brivovia.genericframework.basic.exception;

import cn.brivovia.genericframework.module.ModuleInfo;

public final class ModuleException extends Exception {
	public ModuleInfo module;

	public ModuleException() {
	}

	public ModuleException(String msg) {
		super(msg);
	}

	public ModuleException(ModuleInfo module, String msg) {
		super(msg);
		this.module = module;
	}
}
