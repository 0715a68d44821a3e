/*
 * Delegates getId to a single static RandomIdUtil created when the class loads.
 */
package com.vellatia.commonlibrary.util;

/** 产生唯一id工具类 */
public final class UniqueIdUtil {
	private static AbsIDUtil idUtil;
	static {
		idUtil = new RandomIdUtil();
	}
	
	/** 获取唯一id*/
	public static String getId() {
		return idUtil.getId();
	}
}
