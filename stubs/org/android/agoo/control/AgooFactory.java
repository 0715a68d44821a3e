package org.android.agoo.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Stand-in for the Agoo SDK's message handler. A vendor push carries the Agoo message as JSON
 * bytes: {"id": message id, "body": the app's message body, "source": where it came from,
 * "report": report string}. msgRecevie unpacks it into the extras the app's push service reads;
 * saveMsg records the message id with its status.
 */
public class AgooFactory {

    private Context context;
    private NotifManager notifManager;

    public void init(Context context, NotifManager notifManager, Object messageService) {
        this.context = context;
        this.notifManager = notifManager;
        notifManager.init(context);
    }

    public Bundle msgRecevie(byte[] data, String taskId, Object extraInfo, boolean fromCache) throws JSONException {
        JSONObject message = new JSONObject(new String(data, Charset.forName("UTF-8")));
        Bundle bundle = new Bundle();
        bundle.putString("id", message.optString("id", null));
        bundle.putString("body", message.optString("body", null));
        bundle.putString("message_source", message.optString("source", null));
        bundle.putString("report", message.optString("report", null));
        bundle.putString("task_id", taskId);
        return bundle;
    }

    public void saveMsg(byte[] data, String status) throws JSONException {
        String id = new JSONObject(new String(data, Charset.forName("UTF-8"))).optString("id", null);
        if (id != null) {
            SharedPreferences prefs = context.getSharedPreferences("agoo_msgs", Context.MODE_PRIVATE);
            prefs.edit().putString(id, status).apply();
        }
    }
}
