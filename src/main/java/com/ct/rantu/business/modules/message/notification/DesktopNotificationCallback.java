/*
 * Receives the confirm and cancel callbacks of a top-down notification view and commits an
 * analytics event for each, under the message module with item type msgid.
 */
package com.ct.rantu.business.modules.message.notification;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.libraries.notification.desktop.view.TopDownNotificationView;

/**
 * Logs confirm and dismiss of a desktop notification, keyed by its stat ID.
 */
final class DesktopNotificationCallback implements TopDownNotificationView.ActionCallback {
			final DesktopNotificationProcessor processor;
			final String statId;

			DesktopNotificationCallback(final DesktopNotificationProcessor processor, final String statId) {
					this.processor = processor;
					this.statId = statId;
			}

			@Override
			public final void onConfirm() {
					AcLog.newEvent("click_outshow")
							.setModule("message")
							.setItemType("msgid")
							.setItemId(statId)
							.commit();
			}

			@Override
			public final void onCancel(boolean autoClose) {
					// The manual key carries the autoClose flag exactly as the view passes it,
					// converted to a string.
					AcLog.newEvent("dismiss_outshow")
							.setModule("message")
							.setItemType("msgid")
							.put("manual", String.valueOf(autoClose))
							.setItemId(statId)
							.commit();
			}
}
