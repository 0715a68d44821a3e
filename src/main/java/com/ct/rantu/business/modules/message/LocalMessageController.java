/*
 * Message service that registers for one notification and three message types. On init it
 * subscribes the shared MessageDispatcher in the local dispatcher's observer map for each type in
 * ModuleMessageDef.messageTypes, then registers the game-upgrade task under id 1 and the
 * install-remind task under id 2. Incoming messages and the game-identify-finish notification then
 * run those tasks by id.
 */
package com.ct.rantu.business.modules.message;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.RegisterNotifications;

import com.ct.rantu.business.modules.message.control.MessageDispatcher;
import com.ct.rantu.business.modules.message.local.GameInstallRemindTask;
import com.ct.rantu.business.modules.message.local.GameUpgradeNotifyTask;
import com.ct.rantu.business.modules.message.local.LocalMsgObserver;
import com.ct.rantu.business.modules.message.local.LocalNotifyDispatcher;

import java.util.ArrayList;

@RegisterNotifications({
        "notification_identify_game_finish"
})
@RegisterMessages({
        "msg_mc_game_install_remind",
        "msg_mc_game_upgrade_check",
        "msg_mc_local_msg_init"
})
public class LocalMessageController extends MessageService {

    /**
     * 本地消息派发器
     */
    private LocalNotifyDispatcher mDispatcher = new LocalNotifyDispatcher();

    // Observers must be wired and tasks registered here before any message or notification can run
    // a task.
    @Override
    public void onInit() {
        super.onInit();

        String[] messageType = ModuleMessageDef.messageTypes;
        MessageDispatcher messageDispatcher = MessageDispatcher.getInstance();

        // When either the type list or the dispatcher instance is null, subscription is skipped,
        // but the tasks are still registered.
        if (messageType != null && messageDispatcher != null) {

            for (int i = 0; i < messageType.length; i++) {

                // For a type already in the map, the dispatcher is added only if absent, so
                // repeated init does not subscribe it twice.
                if (mDispatcher.observers.containsKey(messageType[i])) {

                    ArrayList<LocalMsgObserver> localMsgListenerList = mDispatcher.observers.get(messageType[i]);

                    if (localMsgListenerList != null) {

                        if (!localMsgListenerList.contains(messageDispatcher)) {
                            localMsgListenerList.add(messageDispatcher);
                        }
                    }

                } else {
                    ArrayList<LocalMsgObserver> localMsgListenerArrayList = new ArrayList<>();

                    localMsgListenerArrayList.add(messageDispatcher);
                    mDispatcher.observers.put(messageType[i], localMsgListenerArrayList);
                }
            }
        }

        Context applicationContext = getContext();

        // Task ids 1 and 2 must match the ids passed to runTask in handleMessage and onNotify.
        mDispatcher.registerTask(1, new GameUpgradeNotifyTask(applicationContext));
        mDispatcher.registerTask(2, new GameInstallRemindTask(applicationContext));
    }

    @Override
    public void handleMessage(String type, Bundle data, IResultListener resultListener) {

        // Only the upgrade-check and install-remind messages run a task; any other type falls
        // through without action.
        if ("msg_mc_game_upgrade_check".equals(type)) {
            mDispatcher.runTask(1);

        } else if ("msg_mc_game_install_remind".equals(type)) {
            mDispatcher.runTask(2);

        }
    }

    @Override
    public void onNotify(Notification2 notification) {
        super.onNotify(notification);
        String name = notification.mId;

        // Finishing game identification triggers the same upgrade task, id 1, as the upgrade-check
        // message.
        if ("notification_identify_game_finish".equals(name)) {
            mDispatcher.runTask(1);
        }
    }

}
