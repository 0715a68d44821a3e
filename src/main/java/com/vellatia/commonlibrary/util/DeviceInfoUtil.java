/*
 * Reads device identifiers and display size from Android system services and turns lookup failures
 * into empty strings or null instead of exceptions. IMEI and IMSI are kept in static fields after
 * the first non-empty read, so later calls skip TelephonyManager. The MAC and Bluetooth addresses
 * are read on every call. getImsi takes its Context from UtilSetting, while the other
 * Context-based lookups use the one passed in.
 */
package com.vellatia.commonlibrary.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.vellatia.commonlibrary.setting.UtilSetting;

/**
 * 设备信息工具类
 */
public final class DeviceInfoUtil {

	/**
	 * 移动设备国际身份码
	 */
	private static String imei = "";

	/**
	 * 用户的ISMI信息
	 */
	private static String imsi;

	/**
	 * 通过 {@link TelephonyManager}返回 IMEI码,如果出现异常则返回为空字符串
	 *
	 * @param context 上下文
	 * @return IMEI码
	 */
	public static String getImei(Context context) {
		try {
			// Queries only while the cached value is empty, so a failed or empty read is retried
			// on the next call.
			if (TextUtils.isEmpty(imei)) {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			// 忽略异常，返回空字符串
		}
		// A null from getDeviceId becomes "", so callers never receive null.
		if (TextUtils.isEmpty(imei)) {
			imei = "";
		}
		return imei;
	}

	/**
	 * 获取用户的ISMI信息
	 *
	 * @return ISMI信息
	 */
	public static String getImsi() {
		try {
			if (TextUtils.isEmpty(imsi)) {
				TelephonyManager tm = (TelephonyManager) UtilSetting
						.getUtilSetting().getContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				imsi = tm.getSubscriberId();
			}
		} catch (Exception e) {
			// 忽略异常，返回空字符串
		}
		if (TextUtils.isEmpty(imsi)) {
			imsi = "";
		}
		return imsi;
	}

	/**
	 * 获取Mac地址
	 *
	 * @param context 上下文
	 * @return mac地址
	 */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = null;
			if (wifi != null) {
				info = wifi.getConnectionInfo();
			}
			if (info != null) {
				// Returns whatever WifiInfo reports. Only a missing service, missing info or an
				// exception leads to "".
				return info.getMacAddress();
			}
		} catch (Exception e) {
			// 忽略异常，返回空字符串
		}
		return "";
	}

	/**
	 * 获取蓝牙地址
	 *
	 * @return 蓝牙地址
	 */
	public static String getBluetoothAddress() {
		try {
			final BluetoothAdapter bta = BluetoothAdapter
					.getDefaultAdapter();
			if (bta != null) {
				// Unlike the other lookups, failures here give null, not "".
				return bta.getAddress();
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * 获取手机模型
	 *
	 * @return 手机模型
	 */
	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/**
	 * 获取手机厂商
	 *
	 * @return 手机厂商
	 */
	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * 获取移动设备屏幕宽度。
	 *
	 * @param context 上下文
	 * @return 屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		return getDisplaySize(context).x;
	}

	/**
	 * 获取移动设备屏幕高度
	 *
	 * @param context 上下文
	 * @return 屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		return getDisplaySize(context).y;
	}

	/**
	 * 获取移动设备屏幕大小
	 *
	 * @param context The context.
	 * @return 屏幕尺寸
	 */
	@SuppressWarnings("deprecation")
	private static Point getDisplaySize(Context context) {
		final Point point = new Point();
		final WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		final Display d = wm.getDefaultDisplay();
		// Uses getSize above HONEYCOMB_MR2 and the deprecated width and height getters on that
		// release and below.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			d.getSize(point);
		} else {
			point.set(d.getWidth(), d.getHeight());
		}
		return point;
	}

}
