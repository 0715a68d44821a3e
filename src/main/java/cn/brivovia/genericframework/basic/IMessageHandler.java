/*
 * Answers a message through a result listener, or synchronously as a returned Bundle.
 */
package cn.brivovia.genericframework.basic;

import android.os.Bundle;

public interface IMessageHandler {
    void handleMessage(String msg, Bundle args, IResultListener listener);

    Bundle handleMessageSync(String msg, Bundle args);
}
