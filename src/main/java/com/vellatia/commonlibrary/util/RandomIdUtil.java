package com.vellatia.commonlibrary.util;

import android.text.TextUtils;

import com.vellatia.commonlibrary.setting.UtilSetting;

import java.util.UUID;

final class RandomIdUtil extends AbsIDUtil {

	/**
	 * synchronized makes the read of the device id and the write of a new tag happen as one step
	 * on this instance.
	 */
	@Override
	protected final synchronized String fetchId() {
		String tag = UtilSetting.getUtilSetting()
				.getDeviceId();
		if (TextUtils.isEmpty(tag)) {
			// A fresh random UUID is used only when getDeviceId returns null or empty.
			tag = UUID.randomUUID().toString();
			UtilSetting.getUtilSetting().setTag(tag);
		}
		return tag;
	}

}
