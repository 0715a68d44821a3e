package com.vellatia.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference工具类
 */
public final class SharedPrefsUtil {

	/**
	 * 返回context中名称为"app_module_" + name的SharedPreferences对象
	 * 
	 * @param context
	 * @param name
	 *            {@link String}
	 * @return {@link SharedPreferences}
	 */
	public static SharedPreferences getPrefs(Context context, String name) {
		// Mode 0 is Context.MODE_PRIVATE. The file name gets a prefix, so name "user" opens
		// "app_module_user", and equal names share one file.
		return context.getSharedPreferences("app_module_" + name, Context.MODE_PRIVATE);
	}
}
