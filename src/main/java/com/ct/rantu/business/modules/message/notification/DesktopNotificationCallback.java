package com.ct.rantu.business.modules.message.notification;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;

/**
 * Logs confirm and dismiss of a desktop notification, keyed by the stat ID passed in as msgId.
 */
final class DesktopNotificationCallback implements TopDownNotificationView.ActionCallback {
			final DesktopNotificationProcessor processor;
			final String msgId;

			DesktopNotificationCallback(final DesktopNotificationProcessor processor, final String msgId) {
					this.processor = processor;
					this.msgId = msgId;
			}

			@Override
			public final void onConfirm() {
					String message = msgId;
					AcLog.newEvent("click_outshow")
							.setModule("message")
							.setItemType("msgid")
							.setItemId(message)
							.commit();
			}

			@Override
			public final void onCancel(boolean autoClose) {
					String statId = msgId;
					AcLog.newEvent("dismiss_outshow")
							.setModule("message")
							.setItemType("msgid")
							.put("manual", String.valueOf(autoClose))
							.setItemId(statId)
							.commit();
			}
}
