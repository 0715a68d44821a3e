package com.taobao.agoo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Agoo SDK's push service base. The SDK starts the app's subclass with an
 * intent of action ACTION_RECEIVE carrying the message ("body", "id", "task_id",
 * "message_source"); the base hands it to onMessage. Starting the service with such an intent is
 * how a message is delivered here.
 */
public abstract class TaobaoBaseIntentService extends IntentService {

    public static final String ACTION_RECEIVE = "org.agoo.android.intent.action.RECEIVE";

    public TaobaoBaseIntentService() {
        super("TaobaoBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(getApplicationContext(), intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);
}
