/*
 * Runs small JavaScript bundles in a WXSDKInstance after WeexInitializer has registered the
 * jsbridge module, and watches the framework messages those bundles send. Each JS call passes a
 * JSON string holding the message name and its args, encoded as a second JSON string, plus a
 * callback. EchoController is added to a freshly built framework and answers msg_echo and
 * msg_done. It records what msg_done carries in the static answers list, which is how the tests
 * see what came back to the page.
 */
package com.ct.rantu.platformadapter.weex.module.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.RegisterMessages;

import com.alibaba.fastjson.JSON;
import com.ct.rantu.AppTestSupport;
import com.ct.rantu.platformadapter.weex.WeexInitializer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's JS calls the "jsbridge" module: the call reaches the framework message it names, and
 * the message's answer (or the not-found error) comes back to the page's JS callback.
 */
@RunWith(RobolectricTestRunner.class)
public class JSbridgeModuleTest {
    /**
     * The list is static so the controller, which the framework instantiates, and the test can
     * share it; setUp clears it for each test.
     */
    static final List<String> answers = new ArrayList<>();

    /** Answers a page's call with what reached it, and takes the page's reports. */
    @RegisterMessages({"msg_echo", "msg_done"})
    public static class EchoController extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            // The bridge hands the JS args over under "args" as a HashMap and the page's instance
            // id under "instanceId". The msg_done call from report carries, as its answer,
            // whatever the page's callback received.
            HashMap<String, String> jsArgs = (HashMap<String, String>) args.getSerializable("args");
            if ("msg_done".equals(msg)) {
                answers.add(jsArgs.get("answer"));
            }
            // Every message gets an echo of its value and the instance id. msg_done has no value,
            // so its echo reads null@ followed by the id.
            Bundle result = new Bundle();
            result.putString("echo", jsArgs.get("value") + "@" + args.getString("instanceId"));
            listener.onResult(result);
        }
    }

    @Before
    public void setUp() {
        answers.clear();
        AppTestSupport.freshFramework();
        AppTestSupport.addController("echo", EchoController.class);
        // the Weex start registers the "jsbridge" module
        WeexInitializer.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pageCallReachesTheNamedMessageAndGetsTheAnswer() {
        // The answer to msg_echo and the answer to msg_nobody, which no controller handles, both
        // go to report, which forwards each one to msg_done. So answers ends up holding two JSON
        // strings, one with data.echo and one with error.code.
        String bundle = "var bridge = weex.requireModule('jsbridge');\n"
                + "function send(message, args, then) {\n"
                + "  bridge.callNative(JSON.stringify({message: message, args: JSON.stringify(args)}), then);\n"
                + "}\n"
                + "function report(answer) { send('msg_done', {answer: answer}, function () {}); }\n"
                + "send('msg_echo', {value: 'hi'}, report);\n"
                + "send('msg_nobody', {}, report);\n";
        WXSDKInstance page = new WXSDKInstance(RuntimeEnvironment.getApplication());
        page.render("about", bundle, null, null, WXRenderStrategy.APPEND_ASYNC);

        assertEquals(2, answers.size());
        assertEquals("hi@" + page.getInstanceId(), JSON.parseObject(answers.get(0)).getJSONObject("data").getString("echo"));
        assertEquals("404", JSON.parseObject(answers.get(1)).getJSONObject("error").getString("code"));
    }

    @Test
    public void eventRegisteredThroughTheBridgeReachesThePageListener() {
        // The page listens for evt_score on globalEvent and asks msg_common_register_event to
        // deliver that event type to it; its listener then reports the event's score to msg_done.
        String bundle = "var bridge = weex.requireModule('jsbridge');\n"
                + "function send(message, args, then) {\n"
                + "  bridge.callNative(JSON.stringify({message: message, args: JSON.stringify(args)}), then);\n"
                + "}\n"
                + "weex.requireModule('globalEvent').addEventListener('evt_score', function (event) {\n"
                + "  send('msg_done', {answer: event.score}, function () {});\n"
                + "});\n"
                + "send('msg_common_register_event', {type: 'evt_score'}, function () {});\n";
        WXSDKInstance page = new WXSDKInstance(RuntimeEnvironment.getApplication());
        page.render("about", bundle, null, null, WXRenderStrategy.APPEND_ASYNC);

        // The trigger message names the event type in its args map, as the bridge would, and
        // carries score as a plain extra that reaches the listener as event.score.
        Bundle event = new Bundle();
        HashMap<String, String> args = new HashMap<>();
        args.put("type", "evt_score");
        event.putSerializable("args", args);
        event.putString("score", "42");
        // The trigger's answer is not needed here, so the result listener does nothing.
        Framework.getInstance().getEnvironment().sendMessageForResult("msg_common_trigger_event", event, new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals("42", answers.get(0));
    }
}
