/*
 * Tests the bridge from a page to native code. handleCalls takes a JSON array of calls, each with
 * a message name, a JSON string of args and a callback id. It sends each call to a controller or
 * to the built-in event messages and answers by evaluating script on the WebView. The Robolectric
 * shadow keeps the last script evaluated, and the tests read it back.
 */
package cn.brivovia.genericframework.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.MessageService;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.ui.NativeWebView;

import com.ct.rantu.AppTestSupport;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app's start, calls from the page's NativeApp.prompt reach controllers and answer through
 * NativeApp.onCallback / onEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAppBridgeTest {

    @RegisterMessages({"msg_hello"})
    public static class HelloController extends MessageService {
        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            // The bridge hands the page's args over as a serializable map under "args", so
            // {"name":"js"} arrives as a map from name to js.
            Map<String, String> jsArgs = (Map<String, String>) args.getSerializable("args");
            Bundle result = new Bundle();
            result.putString("greeting", "hello " + jsArgs.get("name"));
            listener.onResult(result);
        }
    }

    private Environment env;
    private NativeWebView webView;

    @Before
    public void setUp() {
        AppTestSupport.freshFramework();
        env = Framework.getInstance().getEnvironment();
        AppTestSupport.addController("test.hello", HelloController.class);
        webView = new NativeWebView(RuntimeEnvironment.getApplication());
    }

    private String lastScript() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void callAnswersThroughOnCallback() {
        // The args field is itself a JSON string inside the JSON array, hence the double escaping;
        // callbackId 3 must come back as the first argument of onCallback.
        NativeAppBridge.handleCalls(webView, "[{\"message\":\"msg_hello\",\"args\":\"{\\\"name\\\":\\\"js\\\"}\",\"callbackId\":3}]");
        String script = lastScript();
        assertTrue(script, script.startsWith("if(window.NativeApp && NativeApp.onCallback) NativeApp.onCallback(3,'"));
        assertTrue(script, script.contains("\"greeting\":\"hello js\""));

        NativeAppBridge.handleCalls(webView, "[{\"message\":\"msg_unknown\",\"args\":\"{}\",\"callbackId\":4}]");
        // A message that no controller answers still gets a callback, and its payload mentions
        // "method not found".
        assertTrue(lastScript(), lastScript().contains("method not found"));
    }

    @Test
    public void registeredEventIsFiredUntilCancelled() {
        // msg_common_register_event with type evt_login subscribes the page, so a later evt_login
        // notification is passed to NativeApp.onEvent with its extras as JSON.
        NativeAppBridge.handleCalls(webView, "[{\"message\":\"msg_common_register_event\",\"args\":\"{\\\"type\\\":\\\"evt_login\\\"}\",\"callbackId\":1}]");
        Bundle extras = new Bundle();
        extras.putString("user", "u1");
        env.sendNotification(Notification2.create("evt_login", extras));
        String script = lastScript();
        assertTrue(script, script.startsWith("if(window.NativeApp && NativeApp.onEvent) NativeApp.onEvent('evt_login',"));
        assertTrue(script, script.contains("\"user\":\"u1\""));

        NativeAppBridge.handleCalls(webView, "[{\"message\":\"msg_common_cancel_event\",\"args\":\"{\\\"type\\\":\\\"evt_login\\\"}\",\"callbackId\":2}]");
        // A marker script is evaluated first: if the cancelled event still fired, the last script
        // would be an onEvent call and not the marker.
        webView.evaluateJavascript("marker", null);
        env.sendNotification(Notification2.create("evt_login", new Bundle()));
        assertEquals("marker", lastScript());
    }
}
