/*
 * Fans each exception passed to handleException out to every non-null handler in the public list,
 * in list order, and checks available storage.
 */
package cn.brivovia.genericframework.basic;

import java.util.ArrayList;

import cn.brivovia.genericframework.tools.StorageUtils;

public class ExceptionManager {
	public ArrayList<IExceptionHandler> handlers = new ArrayList<IExceptionHandler>();

	/**
	 * 捕获自定义的异常
	 */
	public final void handleException(Exception e) {
		if (!handlers.isEmpty()) {
			for (IExceptionHandler handler : handlers) {
				if (handler != null) {
					handler.handleException(e);
				}
			}
		}
	}

	/**
	 * 返回sdcard是否空间不足
	 * 
	 * @return boolean true sdcard空间太小
	 */
	public static boolean isStorageLow() {
		// Only a value strictly below 204800 counts as low.
		return StorageUtils.getAvailableStorage() < 204800L;
	}
}
