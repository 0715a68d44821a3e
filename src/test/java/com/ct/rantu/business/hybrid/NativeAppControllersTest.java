/*
 * Sends the bridge a JSON batch the way a page would. The first call, msg_common_check_api, is
 * answered later through a javascript onCallback for callbackId 7. The second,
 * msg_common_get_env_sync, is answered directly as handleCalls' return value.
 */
package com.ct.rantu.business.hybrid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import cn.brivovia.genericframework.hybrid.NativeAppBridge;
import cn.brivovia.genericframework.ui.NativeWebView;

import com.ct.rantu.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page asks which NativeApp calls exist, then reads an environment value synchronously. */
@RunWith(RobolectricTestRunner.class)
public class NativeAppControllersTest {

    @Test
    public void pageLearnsSupportedApisAndEnvironment() throws Exception {
        AppTestSupport.freshFramework();
        NativeWebView webView = new NativeWebView(RuntimeEnvironment.getApplication());

        // The args value is a JSON string holding apiList, which is itself a JSON string, hence
        // the three levels of escaping.
        NativeAppBridge.handleCalls(webView, "[{\"message\":\"msg_common_check_api\",\"args\":"
                + "\"{\\\"apiList\\\":\\\"[\\\\\\\"msg_common_set_title\\\\\\\",\\\\\\\"msg_common_open_window\\\\\\\",\\\\\\\"msg_pay\\\\\\\"]\\\"}\",\"callbackId\":7}]");
        String script = null;
        // Polls up to 200 times at 10 ms, draining the main looper each time, because the callback
        // script is evaluated only after queued main-looper work runs.
        for (int i = 0; i < 200 && (script == null || !script.contains("onCallback(7")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(script, script != null && script.contains("onCallback(7"));
        // Each listed api maps to 1 when it is supported and to 0 when it is not, so msg_pay is
        // reported as absent.
        assertTrue(script, script.contains("\"msg_common_set_title\":1"));
        assertTrue(script, script.contains("\"msg_common_open_window\":1"));
        assertTrue(script, script.contains("\"msg_pay\":0"));

        String answer = NativeAppBridge.handleCalls(webView,
                "[{\"message\":\"msg_common_get_env_sync\",\"args\":\"{\\\"key\\\":\\\"model\\\"}\"}]");
        assertTrue(answer, answer.contains(Build.MODEL));
    }
}
