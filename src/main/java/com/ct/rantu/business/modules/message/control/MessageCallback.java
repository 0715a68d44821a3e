package com.ct.rantu.business.modules.message.control;

public interface MessageCallback {

    void onNewMessage(String bizType, String content);
}
