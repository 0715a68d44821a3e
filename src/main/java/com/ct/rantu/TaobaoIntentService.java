/*
 * Receives agoo push messages, reports each one as an "agoo_p_recev" statistics event and resends
 * the message body as a broadcast limited to the app's own package. onMessage reads the message
 * extras and records them with the package-running state, process name and device brand. It then
 * sends a "com.ct.rantu.agoopush" broadcast only if the body is not empty. onHandleIntent passes
 * every intent to the base class first and additionally relays ACTION_USER_PRESENT as a local
 * broadcast.
 */
package com.ct.rantu;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.DeviceInfoUtil;
import com.ct.rantu.libraries.agoo.AgooSdk;
import com.ct.rantu.platformadapter.setting.ProcessHelper;
import com.taobao.agoo.TaobaoBaseIntentService;

import java.util.HashMap;

/**
 * 接收agoo推送消息，统计后以应用内广播转发。
 */
public class TaobaoIntentService extends TaobaoBaseIntentService {

	/**
	 * construct method.
	 */
	public TaobaoIntentService() {
		if (AgooSdk.debug) {
			new StringBuilder("TaobaoIntentService(), show pid=").append(Process.myPid()).append(", this=")
					.append(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * 处理收到的推送消息：上报统计，并将消息内容转发为应用内广播。
	 */
	@Override
	protected final void onMessage(Context context, Intent intent) {
		String push = intent.getStringExtra("body");
		String msgId = intent.getStringExtra("id");
		String taskId = intent.getStringExtra("task_id");
		String msgSource = intent.getStringExtra("message_source");
		// The result of isPackageRunning becomes the apfg value: "1" when true, "0" otherwise.
		boolean appInForeground = ProcessHelper.getInstance().isPackageRunning(context);
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put("taskId", taskId);
		properties.put("msgSrc", msgSource);
		properties.put("msgId", msgId);
		properties.put("apfg", (appInForeground ? "1" : "0"));
		properties.put("ps_name", ProcessHelper.getInstance().getProcessName());
		properties.put("ag_brand", DeviceInfoUtil.getBrand());
		// The event is committed before the body is checked, so messages with an empty or absent
		// body are still counted.
		AcLog.newEvent("agoo_p_recev").setAction("notify").addParams(properties).commit();

		if (AgooSdk.debug) {
			new StringBuilder("push, show pid=").append(Process.myPid()).append(", recv pm, content:")
					.append(push);
		}
		// An absent or empty body produces no broadcast.
		if (!TextUtils.isEmpty(push)) {
			if (!TextUtils.isEmpty(push)) {
				Intent it = new Intent("com.ct.rantu.agoopush");
				it.putExtra("command", "message");
				it.putExtra("message", push);
				// 消息来源（notify/push）
				it.putExtra("msg_source", msgSource);
				// 消息id
				it.putExtra("msg_id", msgId);
				// 任务id
				it.putExtra("task_id", taskId);
				// setPackage limits delivery to receivers inside this app even though
				// sendBroadcast is a system-wide broadcast.
				it.setPackage(context.getPackageName());
				context.sendBroadcast(it);
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		// Runs after super.onHandleIntent, so the base class sees the intent first. The relayed
		// USER_PRESENT goes through LocalBroadcastManager and reaches only receivers registered
		// with it in this process.
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(
					new Intent(Intent.ACTION_USER_PRESENT));
		}
	}

}
