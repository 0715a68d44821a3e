/*
 * Forwards a page's set-title request by rebroadcasting the msg_common_set_title bundle unchanged
 * as the ntf_common_set_title notification; the callback is never answered.
 */
package com.ct.rantu.business.hybrid.controller;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.MessageService;

/**
 * 设置标题
 */
@RegisterMessages("msg_common_set_title")
public class NativeAppDisplayController extends MessageService {

    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener callback) {
        if ("msg_common_set_title".equals(msg) && bundle != null) {
            sendNotification("ntf_common_set_title", bundle);
        }
    }

}
