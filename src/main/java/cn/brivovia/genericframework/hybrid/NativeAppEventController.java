/*
 * Message service that lets page code subscribe to named events. The event type comes from the
 * "type" key of the HashMap stored under "args", which is where NativeAppBridge puts the parsed
 * call args. Register stores the reply listener under that type and subscribes this service to
 * notifications with the same id, once per type. Cancel removes the listener and unsubscribes when
 * none remain; trigger sends a notification of that type; clean drops every listener and
 * subscription. onNotify passes each notification's extras, tagged with its type, to every
 * listener registered for that type.
 */
package cn.brivovia.genericframework.hybrid;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@RegisterMessages({NativeAppEventController.MSG_REGISTER_EVENT, NativeAppEventController.MSG_CANCEL_EVENT, NativeAppEventController.MSG_TRIGGER_EVENT, NativeAppEventController.MSG_CLEAN_EVENT})
public class NativeAppEventController extends MessageService {

    static final String MSG_REGISTER_EVENT = "msg_common_register_event";
    static final String MSG_CANCEL_EVENT = "msg_common_cancel_event";
    static final String MSG_TRIGGER_EVENT = "msg_common_trigger_event";
    static final String MSG_CLEAN_EVENT = "msg_common_clean_event";

    // Holds the listener lists per type. A list may be left empty after cancels, and a later
    // register reuses it.
    private Map<String, ArrayList<IResultListener>> listenersByEvent = new HashMap<>();
    // Types this service is subscribed to, so each type is registered for notifications only once.
    private List<String> registeredEvents = new LinkedList<>();

    @Override
    public void handleMessage(String msg, Bundle args, IResultListener listener) {
        String type = null;
        Map arg = null;
        if (args != null) {
            try {
                // A missing or differently typed "args" entry leaves arg null, so no type is
                // found.
                arg = (HashMap) args.getSerializable("args");
            } catch (Exception e) {
            }
        }
        if (arg != null) {
            type = (String)arg.get("type");
        }
        ArrayList<IResultListener> list = listenersByEvent.get(type);
        // Checked before the message kind, so a clean or trigger that arrives with no listener is
        // ignored as well.
        if (listener == null) {
            return;
        } else if (MSG_CLEAN_EVENT.equals(msg)) {
            Iterator<String> it = listenersByEvent.keySet().iterator();
            while(it.hasNext()) {
                unregisterNotification(it.next(), this);
            }
            listenersByEvent.clear();
            registeredEvents.clear();
        } else if (!TextUtils.isEmpty(type)) {
            if (MSG_REGISTER_EVENT.equals(msg)) {
                if (list == null) {
                    list = new ArrayList<>();
                    listenersByEvent.put(type, list);
                }
                // The duplicate guard relies on equals, which is why the bridge reuses one
                // forwarder per view.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
                if (!registeredEvents.contains(type)) {
                    registerNotification(type, this);
                    registeredEvents.add(type);
                }
            } else if (MSG_CANCEL_EVENT.equals(msg)) {
                if (list != null) {
                    list.remove(listener);
                    if (list.isEmpty()) {
                        registeredEvents.remove(type);
                        unregisterNotification(type, this);
                    }
                }
            } else if (MSG_TRIGGER_EVENT.equals(msg)) {
                sendNotification(type, args);
            }
        }
    }

    @Override
    public void onNotify(Notification2 notification) {
        super.onNotify(notification);
        ArrayList<IResultListener> list = listenersByEvent.get(notification.mId);
        if (list != null) {
            for (IResultListener listener : list) {
                notification.extras.putString("type", notification.mId);
                listener.onResult(notification.extras);
            }
        }
    }
}
