package com.vellatia.commonlibrary.util;

import android.text.TextUtils;

import com.vellatia.commonlibrary.setting.UtilSetting;

import java.util.UUID;

final class RandomIdUtil extends AbsIDUtil {

	/**
	 * synchronized makes the read of the saved uuid and the write of a new one happen as one step
	 * on this instance.
	 */
	@Override
	protected final synchronized String fetchId() {
		String uuid = UtilSetting.getUtilSetting()
				.getSavedUuid();
		if (TextUtils.isEmpty(uuid)) {
			// A fresh random UUID is used only when getSavedUuid returns null or empty.
			uuid = UUID.randomUUID().toString();
			UtilSetting.getUtilSetting().saveUuid(uuid);
		}
		return uuid;
	}

}
