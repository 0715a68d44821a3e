package com.ct.rantu.business.modules.message.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ct.rantu.business.modules.message.local.LocalMsgObserver;
import com.ct.rantu.business.modules.message.notification.NotificationProcessorRegistry;
import com.ct.rantu.libraries.agoo.model.StatInfo;
import com.ct.rantu.libraries.agoo.control.IAgooMsgObserver;

import java.util.LinkedList;

/**
 * 消息分发
 */
public final class MessageDispatcher implements LocalMsgObserver, IAgooMsgObserver {

    private MessageHandler handler = new MessageHandler(Looper.getMainLooper());

    public static MessageDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MessageDispatcher() {
    }

    @Override
    public void onAgooMessage(StatInfo msg) {
        final PendingMessage message = new PendingMessage(msg.bizType, msg.data, msg.statId);
        handler.sendMessage(handler.obtainMessage(MessageHandler.WHAT_MESSAGE, message));
    }

    @Override
    public void onLocalMessage(String bizType, String bizContent, String statId) {
        PendingMessage pendingMessage = new PendingMessage(bizType, bizContent, statId);
        Message msg = handler.obtainMessage(MessageHandler.WHAT_MESSAGE, pendingMessage);
        handler.sendMessage(msg);
    }

    private static final class InstanceHolder {

        private static MessageDispatcher INSTANCE = new MessageDispatcher();
    }

    private static final class PendingMessage {

        public String bizType;

        public String data;

        public String statId;

        public PendingMessage(String bizType, String data, String statId) {
            this.bizType = bizType;
            this.data = data;
            this.statId = statId;
        }
    }

    private static final class MessageHandler extends Handler {

        /**
         * 新消息入队
         */
        public static final int WHAT_MESSAGE = 1001;

        /**
         * 处理队首消息
         */
        public static final int WHAT_MESSAGE_REFRESH = 1002;

        public static final long DELAY_TIME_MAX = 5000;

        private LinkedList<PendingMessage> pendingQueue = new LinkedList<>();

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            /*消息排队依次分发处理，相邻两条之间延迟处理
             */
            switch (msg.what) {
                case WHAT_MESSAGE:
                    if (msg.obj instanceof PendingMessage) {
                        boolean isEmpty = pendingQueue.isEmpty();

                        pendingQueue.offer((PendingMessage) msg.obj);

                        if (isEmpty) {
                            sendEmptyMessage(WHAT_MESSAGE_REFRESH);
                        } else {
                            sendEmptyMessageDelayed(WHAT_MESSAGE_REFRESH, DELAY_TIME_MAX);
                        }
                    }
                    break;
                case WHAT_MESSAGE_REFRESH:
                    if (!pendingQueue.isEmpty()) {
                        PendingMessage pendingMessage = pendingQueue.pop();
                        NotificationProcessorRegistry.process(pendingMessage.bizType, pendingMessage.data, pendingMessage.statId);

                        if (!pendingQueue.isEmpty()) {
                            this.sendEmptyMessageDelayed(WHAT_MESSAGE_REFRESH, DELAY_TIME_MAX);
                        }
                    }
                    break;
                default:
            }
        }
    }
}
