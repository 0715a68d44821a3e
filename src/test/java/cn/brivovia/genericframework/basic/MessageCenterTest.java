/*
 * Tests message routing through the framework's Environment. setUp resets the framework, registers
 * EchoController under a controller id and records every exception the ExceptionManager receives.
 * Each test then sends messages by name, asynchronously or synchronously, and checks the replies,
 * the default reply and how a failing controller is handled. The static counters show how often
 * the controller was built and initialised.
 */
package cn.brivovia.genericframework.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.brivovia.genericframework.module.ControllerModule;

import com.ct.rantu.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app's start, messages reach the controller a ControllerModule registers, through
 * MessageCenter.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Static because the framework, not the test, constructs the controller; setUp zeroes both so
     * each test counts from nothing.
     */
    static int created;
    static int inits;

    @RegisterMessages({"msg_echo", "msg_fail"})
    public static class EchoController extends MessageService {
        public EchoController() {
            created++;
        }

        @Override
        public void onInit() {
            inits++;
        }

        @Override
        public void handleMessage(String msg, Bundle args, IResultListener listener) {
            if ("msg_fail".equals(msg)) {
                // Thrown on purpose: the test expects the framework to pass it to the
                // ExceptionManager handlers and never call the listener.
                throw new IllegalStateException("boom");
            }
            Bundle result = new Bundle();
            // The reply joins the sent value and the context's package name, so value "a" becomes
            // "a@" plus the package, which the test compares with the application's package name.
            result.putString("echo", args.getString("value") + "@" + getContext().getPackageName());
            listener.onResult(result);
        }

        @Override
        public Bundle handleMessageSync(String msg, Bundle args) {
            // Only msg_echo has a synchronous answer; msg_fail goes to the base class, whose reply
            // carries handle_by_default, as the second test checks.
            if (!"msg_echo".equals(msg)) {
                return super.handleMessageSync(msg, args);
            }
            Bundle result = new Bundle();
            result.putString("echo", "sync:" + args.getString("value"));
            return result;
        }
    }

    static final class Collect extends IResultListener {
        final List<Bundle> results = new ArrayList<>();

        @Override
        public void onResult(Bundle bundle) {
            results.add(bundle);
        }
    }

    private Environment env;
    private final List<Exception> handled = new ArrayList<>();

    @Before
    public void setUp() {
        created = 0;
        inits = 0;
        AppTestSupport.freshFramework();
        env = Framework.getInstance().getEnvironment();
        AppTestSupport.addController("test.echo", EchoController.class);
        // Records each exception so a test can count and inspect what the framework reported.
        ServiceRegistry.getInstance().getService(ExceptionManager.class).handlers.add(new IExceptionHandler() {
            @Override
            public void handleException(Exception e) {
                handled.add(e);
            }
        });
    }

    private static Bundle value(String v) {
        Bundle b = new Bundle();
        b.putString("value", v);
        return b;
    }

    @Test
    public void registeredControllerAnswersAndIsCreatedOnce() {
        Collect listener = new Collect();
        env.sendMessageForResult("msg_echo", value("a"), listener);
        env.sendMessageForResult("msg_echo", value("b"), listener);
        assertEquals(2, listener.results.size());
        assertEquals("a@" + RuntimeEnvironment.getApplication().getPackageName(), listener.results.get(0).getString("echo"));
        assertEquals("sync:c", env.sendMessageSync("msg_echo", value("c")).getString("echo"));
        // Two asynchronous sends and one synchronous send produce one instance and one onInit
        // call, so the controller is built once and reused.
        assertEquals(1, created);
        assertEquals(1, inits);
    }

    @Test
    public void unansweredMessagesGetTheDefaultReply() {
        Collect listener = new Collect();
        env.sendMessageForResult("msg_nobody", null, listener);
        assertTrue(listener.results.get(0).getBoolean("handle_by_default"));
        assertTrue(env.sendMessageSync("msg_nobody").getBoolean("handle_by_default"));
        // a registered controller that does not answer a sync message also replies by default
        assertTrue(env.sendMessageSync("msg_fail").getBoolean("handle_by_default"));
        // Sent to a name with no controller and no listener; the test only requires that this does
        // not throw.
        env.sendMessage("msg_nobody");
    }

    @Test
    public void controllerExceptionGoesToExceptionManager() {
        Collect listener = new Collect();
        env.sendMessageForResult("msg_fail", null, listener);
        // The throwing controller never reaches onResult, so nothing is collected, and exactly one
        // exception reaches the recording handler.
        assertTrue(listener.results.isEmpty());
        assertEquals(1, handled.size());
        assertEquals("boom", handled.get(0).getMessage());
        // A controller that threw once still answers later messages.
        assertFalse(env.sendMessageSync("msg_echo", value("x")).isEmpty());
        assertNull(listener.resultBundle);
    }
}
