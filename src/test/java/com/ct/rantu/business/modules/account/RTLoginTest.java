/*
 * Exercises RTLogin's static API, with the framework reset before each test. When signed out,
 * guarded actions take their failure branch and loginObservable yields code -106. After
 * AccountController.signIn, the login, runIfLoggedIn and logout callbacks fire in call order
 * before the assertion. TencentAssistProxyActivity passes on the request extra both from the
 * intent that starts it and from a later new intent.
 */
package com.ct.rantu.business.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountController;

import android.content.Intent;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.business.account.TencentAssistProxyActivity;
import com.ct.rantu.business.modules.account.model.LoginInfo;
import com.ct.rantu.business.modules.account.model.LoginResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Under the app's start, RTLogin's calls go through the framework messages to the sign-in stand-in;
 * a sign-in SDK's proxy page hands each request it gets to its target.
 */
@RunWith(RobolectricTestRunner.class)
public class RTLoginTest {

    /**
     * Collects callback labels in call order; JUnit builds a new instance per test method, so each
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test starts from a fresh framework, so that sign-in state does not carry from one
        // test into the next.
        AppTestSupport.freshFramework();
    }

    /**
     * Builds a Runnable that appends its label, so the recorded events show which branch ran.
     */
    private Runnable record(final String event) {
        return new Runnable() {
            @Override
            public void run() {
                events.add(event);
            }
        };
    }

    @Test
    public void signedOutLoginIsLeftAndGuardedActionsDoNotRun() {
        assertFalse(RTLogin.isLoggedIn());
        assertEquals(0, RTLogin.getUcid());
        assertNull(RTLogin.getLoginInfo());
        // With no one signed in, only the second runnable runs.
        RTLogin.runIfLoggedIn(record("run"), record("failed"));
        assertEquals("[failed]", events.toString());
        // toBlocking().single() waits for the observable's one result, which comes back as a
        // failure with code -106.
        LoginResult result = RTLogin.loginObservable().toBlocking().single();
        assertFalse(result.success);
        assertEquals(-106, result.code);
    }

    @Test
    public void signedInUserLogsInRunsGuardedActionsAndLogsOut() {
        AccountController.signIn(RuntimeEnvironment.getApplication());
        assertTrue(RTLogin.isLoggedIn());
        assertEquals(AccountController.LOCAL_UCID, RTLogin.getUcid());
        assertNotNull(RTLogin.getAst());
        RTLogin.login(new RTLogin.ILoginCallback() {
            @Override
            public void onLoginSuccess(LoginInfo info) {
                events.add("login " + info.ucid + " " + info.accountType);
            }

            @Override
            public void onLoginFailed(String errorCode, int errorCodeInt) {
                events.add("login failed " + errorCodeInt);
            }
        });
        RTLogin.runIfLoggedIn(record("run"), record("failed"));
        RTLogin.logout(new RTLogin.ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                events.add("logout");
            }

            @Override
            public void onLogoutFailed(String error, int errorCodeInt) {
                events.add("logout failed");
            }
        });
        // The exact list shows that the callbacks ran in call order before this assertion and that
        // the guarded action took its success branch.
        assertEquals("[login 10001 local, run, logout]", events.toString());
        assertFalse(RTLogin.isLoggedIn());
        // Logging out also leaves getAst returning null.
        assertNull(RTLogin.getAst());
    }

    @Test
    public void signInProxyHandsANewIntentsRequestToItsTarget() {
        ActivityController<TencentAssistProxyActivity> proxy = Robolectric.buildActivity(
                TencentAssistProxyActivity.class, new Intent().putExtra("request", "first")).setup();
        // On creation, the proxy starts its target for a result and passes the request extra
        // along.
        assertEquals("first", shadowOf(proxy.get()).getNextStartedActivityForResult().intent.getStringExtra("request"));
        proxy.newIntent(new Intent().putExtra("request", "second"));
        // A later intent reaches the proxy as a new intent, and its request is started as a plain
        // activity rather than for a result.
        assertEquals("second", shadowOf(proxy.get()).getNextStartedActivity().getStringExtra("request"));
    }
}
