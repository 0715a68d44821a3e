/*
 * Shows NGToast instances one at a time through a main-looper Handler. NGToast.show adds a toast
 * to the shared queue and calls processQueue, which posts SHOW for the head toast. SHOW passes the
 * toast to a lazily chosen ToastDisplay and schedules ON_TIME. ON_TIME polls the queue, dismisses
 * the toast, notifies its listener and posts NEW_TOAST to start the next one. CANCEL_CERTAIN_GROUP
 * removes matching toasts and restarts processing.
 */
package com.norrirel.uikit.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norrirel.uikit.tool.ScreenUtil;
import com.norrirel.uikit.widget.toast.display.DisplayPlaceholder;
import com.norrirel.uikit.widget.toast.display.SystemToastDisplay;
import com.norrirel.uikit.widget.toast.display.ToastDisplay;
import com.norrirel.uikit.widget.toast.display.WindowToastDisplay;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues NGToast instances and shows them one after another on the main thread.
 */
public class ToastQueueHandler extends Handler {
	/**
	 * 队列消息类型
	 */
	private static final class MessageType {
		static final int NEW_TOAST = 0x100001;
		static final int SHOW = 0x100002;
		static final int ON_TIME = 0x100003;
		static final int CANCEL_CERTAIN_GROUP = 0x100004;
	}

	/**
	 * 多线程阻塞队列
	 */
	final Queue<NGToast> queue = new LinkedBlockingQueue<NGToast>();
	/**
	 *特殊类型的lock对象
	 */
	private final static Object lock = new Object();

	private DisplayPlaceholder displayPlaceholder;

	/**
	 * 显示Toast的位置实例
	 */
	private ToastDisplay toastDisplay;
	/**
	 * 单例的Toast队列呈现类
	 */
	private volatile static ToastQueueHandler instance;

	/**
	 * 单例模式
	 * @return HandlerSingleton对象
	 */
	public static ToastQueueHandler getInstance() {
		// Double-checked locking on the volatile field yields a single instance, whose queue every
		// NGToast shares.
		if (instance == null){
			synchronized (ToastQueueHandler.class){
				if(instance == null){
					instance = new ToastQueueHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * 保证队列消息在主线程处理
	 */
	private ToastQueueHandler() {super(Looper.getMainLooper()); }

	/**
	 * 完成 ToastDisplay的初始化
	 */
	private ToastDisplay getToastDisplay() {
		if(displayPlaceholder==null){
			displayPlaceholder = new DisplayPlaceholder();
		}

		// The display kind is chosen once from a system property and then reused for every later
		// toast.
		if(toastDisplay==null){
			// MIUI V8 uses the system Toast
			if ("V8".equals(ScreenUtil.getSystemProperty("ro.miui.ui.version.name"))){
				toastDisplay = new SystemToastDisplay();
			}else {
				toastDisplay = new WindowToastDisplay();
			}
		}
		return toastDisplay;
	}

	/**
	 * Acquire a new position from the queue
	 */
	final void processQueue() {
		if (!queue.isEmpty()) {
			final NGToast msg = queue.peek();
			// Only the head is considered; if it is already on screen, a NEW_TOAST retry is
			// scheduled after duration + 1000 ms, for example 3000 ms for a 2000 ms toast.
			if (!msg.isShown()) {

				Message message = obtainMessage(MessageType.SHOW);
				message.obj = msg;
				sendMessage(message);
				//sendMessage是安排插入到消息队列的末尾，无延迟

			} else {//已经显示则在msg.duration + 1000后重新处理队列
				postMessageDelayed(msg, MessageType.NEW_TOAST, msg.duration + 1000);
			}
		}
	}

	private void postMessageDelayed(NGToast msg, int messageType, long delayMillis) {
		Message message = obtainMessage(messageType);
		message.obj = msg;
		sendMessageDelayed(message, delayMillis);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case MessageType.NEW_TOAST:
				processQueue();
				break;
			case MessageType.SHOW:
				NGToast msg = (NGToast) message.obj;
				// Prevents a second SHOW for the same toast from adding its view twice.
				if (!msg.isShown()) {
					getToastDisplay().show(msg);
					// ON_TIME fires 500 ms after the nominal duration, for example at 2500 ms for
					// the 2000 ms default.
					postMessageDelayed(msg, MessageType.ON_TIME, msg.duration + 500);
				}
				break;
			case MessageType.ON_TIME:
				msg = (NGToast) message.obj;
				if (queue.contains(msg)) {
					queue.poll();
					dismissToast(msg);

					// The next toast starts 500 ms after this one is dismissed, which leaves a gap
					// between consecutive toasts.
					postMessageDelayed(msg, MessageType.NEW_TOAST, 500);
					if (msg.dismissListener != null) {
						msg.dismissListener.onDismiss(msg.view);
					}
				}
				break;
			case MessageType.CANCEL_CERTAIN_GROUP:
				String[] groupTags = (String[]) message.obj;
				Iterator<NGToast> iterator = queue.iterator();
				while (iterator.hasNext()) {
					msg = iterator.next();
					for (String key : groupTags) {
						// Empty keys never match, so toasts that keep the default empty group tag
						// are not cancelled here.
						if (!TextUtils.isEmpty(key) && key.equals(msg.groupTag)) {
							if (msg.isShown()) {
								dismissToast(msg);
							}
							iterator.remove();
						}
					}
				}
				// Clearing every pending message also drops the ON_TIME for the toast on screen;
				// processQueue then reschedules from the new head.
				removeCallbacksAndMessages(null);//移除所有消息
				processQueue();
				break;
			default:
				super.handleMessage(message);
				break;
		}

	}

	/**
	 * 消失这个Toast
	 */
	private void dismissToast(NGToast msg) {
		getToastDisplay().dismiss(msg);
	}
}
