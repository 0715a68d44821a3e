package com.taobao.accs;

import java.util.Map;

/**
 * Stand-in for the ACCS push SDK: the callbacks an app hands to ACCSManager.bindApp.
 */
public interface IAppReceiver {

    void onBindApp(int errCode);

    void onBindUser(String userId, int errCode);

    void onSendData(String dataId, int errCode);

    String getService(String serviceId);

    Map<String, String> getAllServices();

    void onData(String dataId, String userId, byte[] bytes);

    void onUnbindApp(int errCode);

    void onUnbindUser(int errCode);
}
