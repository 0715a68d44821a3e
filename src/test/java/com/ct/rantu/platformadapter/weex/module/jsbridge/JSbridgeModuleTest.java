package com.ct.rantu.platformadapter.weex.module.jsbridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.DefaultFragmentDispatcher;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.TestFramework;
import cn.brivovia.genericframework.module.ControllerModule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXModuleManager;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page's call of the "jsbridge" module reaches the framework message it names, and the
 * message's answer (or the not-found error) comes back through the page's JSCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSbridgeModuleTest {

    @RegisterMessages({"msg_echo"})
    public static class EchoController extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            HashMap<String, String> jsArgs = (HashMap<String, String>) args.getSerializable("args");
            Bundle result = new Bundle();
            result.putString("echo", jsArgs.get("value") + "@" + args.getString("instanceId"));
            listener.onResult(result);
        }
    }

    public static class Controllers extends ControllerModule {
        @Override
        public String[] getControllerIds() {
            return new String[]{EchoController.class.getName()};
        }
    }

    static final class Answers implements JSCallback {
        final List<Object> answers = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    }

    private WXSDKInstance page;

    @Before
    public void setUp() {
        TestFramework.start(RuntimeEnvironment.getApplication(), new DefaultFragmentDispatcher(), new Controllers());
        WXSDKEngine.registerModule("jsbridge", JSbridgeModule.class);
        page = new WXSDKInstance(RuntimeEnvironment.getApplication());
        page.render("page", "// bundle", null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    private JSONObject call(String message) {
        Answers answers = new Answers();
        String request = "{\"message\":\"" + message + "\",\"args\":\"{\\\"value\\\":\\\"hi\\\"}\",\"callbackId\":7}";
        JSONArray args = new JSONArray();
        args.add(request);
        args.add(answers);
        WXModuleManager.callModuleMethod(page.getInstanceId(), "jsbridge", "callNative", args);
        assertEquals(1, answers.answers.size());
        return JSON.parseObject((String) answers.answers.get(0));
    }

    @Test
    public void callReachesTheNamedMessageAndAnswers() {
        assertEquals("hi@" + page.getInstanceId(), call("msg_echo").getJSONObject("data").getString("echo"));
        assertEquals("404", call("msg_nobody").getJSONObject("error").getString("code"));
    }
}
