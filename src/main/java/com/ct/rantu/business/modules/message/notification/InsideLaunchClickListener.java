/*
 * Handles a tap on an in-app alert. It routes to the notification's action through PageRouter with
 * a null first argument, then logs click_inshow with the business type and stat ID.
 */
package com.ct.rantu.business.modules.message.notification;

import android.view.View;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.business.modules.message.notification.pojo.InsideLaunchNotification;
import com.ct.rantu.libraries.router.PageRouter;

/**
 * 游戏内点击回调
 */
final class InsideLaunchClickListener implements View.OnClickListener {

			final InsideLaunchNotificationProcessor processor;
			final InsideLaunchNotification insideLaunchInfo;
			final String statId;

			InsideLaunchClickListener(final InsideLaunchNotificationProcessor processor, final InsideLaunchNotification insideLaunchInfo, final String statId) {
					this.processor = processor;
					this.insideLaunchInfo = insideLaunchInfo;
					this.statId = statId;
			}

			@Override
			public final void onClick(View v) {
					// Routing runs before logging, so an exception thrown by the router skips the
					// click event.
					PageRouter.routeTo(null, insideLaunchInfo.action);

					AcLog.newEvent("click_inshow")
							//  类型
							.put("biztype", insideLaunchInfo.bizType)
							.setItemType("statId")
							.setItemId(statId)
							.commit();
			}
}
