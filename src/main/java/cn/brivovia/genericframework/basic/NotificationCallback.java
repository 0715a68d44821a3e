/*
 * Routes Handler messages whose what is 2 to NotificationCenter.dispatchNotification, casting
 * message.obj to Notification2.
 */
package cn.brivovia.genericframework.basic;

import android.os.Handler;
import android.os.Message;

public final class NotificationCallback implements Handler.Callback {
	final NotificationCenter center;

	public NotificationCallback(NotificationCenter center) {
		this.center = center;
	}

	@Override
	public final boolean handleMessage(Message message) {
		boolean result = false;

		switch (message.what) {
		case 2:
			center.dispatchNotification((Notification2) message.obj);
			result = true;
			break;
		default:
			break;
		}

		// Returns true only for code 2, which stops Handler from also calling its own
		// handleMessage; any other code is left to the Handler.
		return result;
	}
}
